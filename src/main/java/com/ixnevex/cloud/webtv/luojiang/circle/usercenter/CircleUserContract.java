/*
 * Declares the three roles of the user-page screen. The view asks its presenter, the presenter
 * passes requests to the model, and the model reports back through presenter callbacks that the
 * presenter forwards to the view. Only the presenter's getError carries an int code. The view
 * instead has separate getError, getNetError and showMessage methods, and the presenter chooses
 * among them.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.usercenter;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleUCenterBean;

public interface CircleUserContract {
    interface CircleUserModel {
        void getCenterInfo(String username, String dstUserName, String lastId);

        void doFollow(String dstUserName);

        void undoFollow(String dstUserName);
    }

    interface CircleUserPresenter {
        void getCenterInfo(String username, String dstUserName, String lastId);

        void getSuccess(CircleUCenterBean bean, boolean isMore);

        /**
         * The code tells first-page failures apart from load-more failures and network errors from
         * bad replies; the model sets it from 0 to 3.
         */
        void getError(int code, String msg);

        void doFollow(String dstUserName);

        void undoFollow(String dstUserName);

        void followSuccess(String msg);

        void followError(String msg);

        void unFollowSuccess(String msg);

        void unFollowError(String msg);
    }

    interface CircleUserView {
        void getSuccess(CircleUCenterBean bean, boolean isMore);

        void getError(String msg);

        void getNetError(String msg);

        void showMessage(String msg);

        void followSuccess(String msg);

        void followError(String msg);

        void unFollowSuccess(String msg);

        void unFollowError(String msg);
    }
}
