/*
 * Passes requests from the fragment to a CircleHomeModel it creates itself, and passes model
 * results back to the fragment. Its only logic is topicError, which picks a view method from the
 * error code.
 */
package com.ixnevex.cloud.webtv.luojiang.circle;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleMessageBean;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleTopicBean;

import java.util.List;

public class CircleHomePresenter implements CircleHomeContract.CirclePresenter {

    private CircleHomeFragment mView;
    private CircleHomeModel mModel;
    public CircleHomePresenter(CircleHomeFragment view) {
        this.mView = view;
        mModel = new CircleHomeModel(this);
    }

    @Override
    public void getTopic() {
        mModel.getTopic();
    }

    @Override
    public void getMessage(String username) {
        mModel.getMessage(username);
    }

    @Override
    public void topicSuccess(List<CircleTopicBean> beanList) {
        mView.topicSuccess(beanList);
    }

    @Override
    public void setMessage(CircleMessageBean bean) {
        mView.setMessage(bean);
    }

    @Override
    public void topicError(int errorCode, String error) {
        // 0 means the request failed, 1 means no topics and 2 means a bad reply code; any other
        // code is ignored, so the mask stays as it was.
        switch (errorCode) {
            case 0:
                mView.topicNetError(error);
                break;
            case 1:
                mView.topicEmpty(error);
                break;
            case 2:
                mView.topicError(error);
                break;
            default:
                break;
        }
    }
}
