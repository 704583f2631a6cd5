/*
 * Relays calls between CircleMomentFragment and CircleMomentModel. The fragment creates it with
 * itself, and it builds the model with the fragment's method name. Requests pass straight to the
 * model, while the model's setError codes are mapped to the view's separate outcome methods.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.fragment;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.List;

public class CircleMomentPresenter implements CircleMomentContract.CircleMomentPresenter {
    private CircleMomentFragment mView;
    private CircleMomentModel mModel;

    public CircleMomentPresenter(CircleMomentFragment mView) {
        this.mView = mView;
        this.mModel = new CircleMomentModel(this, mView.getMethod());
    }

    @Override
    public void getContent(String userName, String lastTopId) {
        mModel.getContent(userName,lastTopId);
    }

    @Override
    public void setContent(List<CircleHomeBean> beanList, boolean isMore) {
        mView.setContent(beanList,isMore);
    }

    @Override
    public void sendComment(String topicId, String content, String dstName) {
        mModel.sendComment(topicId,content,dstName);
    }

    /**
     * @param code 0网络异常，1获取更多网络异常，2无内容，3无更多，4解析异常，5获取更多解析异常
     * @param message 异常描述
     */
    @Override
    public void setError(int code, String message) {
        // First-page outcomes change the loading mask: 0 shows no network, 2 empty and 4 error.
        // Load-more failures 1 and 5 only show a toast, and 3 only logs. Any other code does
        // nothing.
        switch (code){
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.showMessage(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
            case 3:
                mView.setLog(message);
                break;
            case 4:
                mView.setError(message);
                break;
            case 5:
                mView.showMessage(message);
                break;
        }
    }

    @Override
    public void commentSuccess(String message, int type) {
        mView.commentSuccess(message,type);
    }

    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }

}
