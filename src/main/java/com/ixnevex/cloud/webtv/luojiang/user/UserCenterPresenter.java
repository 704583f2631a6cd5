/*
 * Connects UserCenterFragment with UserCenterModel. Requests from the view go to the model, and
 * the model's results go back to the view unchanged. The constructor creates the model with this
 * presenter, pairing the two one to one.
 */
package com.ixnevex.cloud.webtv.luojiang.user;

import com.ixnevex.cloud.webtv.luojiang.entity.VersionBean;

public class UserCenterPresenter implements UserCenterContract.UserCenterPresenter {
    private UserCenterFragment mView;
    private UserCenterModel mModel;

    public UserCenterPresenter(UserCenterFragment view) {
        this.mView = view;
        mModel = new UserCenterModel(UserCenterPresenter.this);
    }

    @Override
    public void sendCode(String code) {
        mModel.sendCode(code);
    }

    @Override
    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }

    @Override
    public void compareVersion() {
        mModel.compareVersion();
    }

    @Override
    public void versionSuccess(VersionBean bean) {
        mView.versionSuccess(bean);
    }

    @Override
    public void versionError(String msg) {
        mView.versionError(msg);
    }
}
