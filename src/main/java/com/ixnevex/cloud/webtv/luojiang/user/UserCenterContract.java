/*
 * Declares the user-center screen's model, view and presenter for two actions: sending an invite
 * code and checking the version. The presenter has both the requests and the view's four result
 * callbacks, so results can come back through it.
 */
package com.ixnevex.cloud.webtv.luojiang.user;

import com.ixnevex.cloud.webtv.luojiang.entity.VersionBean;

public interface UserCenterContract {
    interface UserCenterModel {
        void sendCode(String code);

        void compareVersion();
    }

    interface UserCenterView {
        void sendSuccess(String msg);

        void sendError(String msg);

        void versionSuccess(VersionBean bean);

        void versionError(String msg);
    }

    interface UserCenterPresenter {
        void sendCode(String code);

        void sendSuccess(String msg);

        void sendError(String msg);

        void compareVersion();

        void versionSuccess(VersionBean bean);

        void versionError(String msg);
    }
}
