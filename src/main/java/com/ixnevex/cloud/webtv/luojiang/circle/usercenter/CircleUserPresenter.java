/*
 * Sits between CircleUserActivity and CircleUserModel. It creates the model with itself as the
 * callback target, forwards requests down and results up unchanged, and holds the activity
 * directly rather than the view interface. The one exception is getError, which turns the model's
 * numeric code into one of three view methods.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.usercenter;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleUCenterBean;

public class CircleUserPresenter implements CircleUserContract.CircleUserPresenter {
    private CircleUserModel mModel;
    private CircleUserActivity mView;

    public CircleUserPresenter(CircleUserActivity activity) {
        mView = activity;
        mModel = new CircleUserModel(this);
    }

    @Override
    public void getCenterInfo(String username, String dstUserName, String lastId) {
        mModel.getCenterInfo(username, dstUserName, lastId);
    }

    @Override
    public void getSuccess(CircleUCenterBean bean, boolean isMore) {
        mView.getSuccess(bean, isMore);
    }

    @Override
    public void getError(int code, String msg) {
        // Codes 0 and 2 are first-page failures and replace the content with the no-network or
        // error mask. Codes 1 and 3 are load-more failures and only show a toast, keeping the
        // loaded list. Any other code reaches no view method, so the refresh spinners are not
        // stopped.
        switch (code) {
            case 0:
                mView.getNetError(msg);
                break;
            case 1:
                mView.showMessage(msg);
                break;
            case 2:
                mView.getError(msg);
                break;
            case 3:
                mView.showMessage(msg);
                break;
        }
    }

    @Override
    public void doFollow(String dstUserName) {
        mModel.doFollow(dstUserName);
    }

    @Override
    public void undoFollow(String dstUserName) {
        mModel.undoFollow(dstUserName);
    }

    @Override
    public void followSuccess(String msg) {
        mView.followSuccess(msg);
    }

    @Override
    public void followError(String msg) {
        mView.followError(msg);
    }

    @Override
    public void unFollowSuccess(String msg) {
        mView.unFollowSuccess(msg);
    }

    @Override
    public void unFollowError(String msg) {
        mView.unFollowError(msg);
    }
}
