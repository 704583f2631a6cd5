/*
 * Sits between CircleDetailActivity and CircleDetailModel, passing the activity's requests to the
 * model unchanged and the model's results back to the activity. The constructor creates its own
 * model bound to this presenter, so the activity only has to create the presenter.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.detail;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.List;

public class CircleDetailPresenter implements CircleDetailContract.CircleDetailPresenter {

    private CircleDetailActivity mView;
    private CircleDetailModel mModel;


    public CircleDetailPresenter(CircleDetailActivity mView) {
        this.mView = mView;
        mModel = new CircleDetailModel(this);
    }

    @Override
    public void getDetail(String topicId) {
        mModel.getDetail(topicId);
    }

    @Override
    public void getComment(String topicId, String lastId) {
        mModel.getComment(topicId, lastId);
    }

    @Override
    public void setComment(List<CircleHomeBean.PostList> list) {
        mView.setComment(list);
    }

    @Override
    public void setDetail(CircleHomeBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(int type, String msg) {
        // Type 0 goes to the no-network state and 1 to the general error state; any other value is
        // ignored and the view stays as it was.
        switch (type) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
        }

    }
}
