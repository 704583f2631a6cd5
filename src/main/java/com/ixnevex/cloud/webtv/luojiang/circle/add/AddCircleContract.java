/*
 * Declares the three sides of the add-topic screen: the model's requests for tags, posting and an
 * upload token; the view's success and error callbacks for those; and the presenter, which carries
 * the same callbacks plus the screen's calls, including building a post from upload results.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.add;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleTopicBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

public interface AddCircleContract {
    interface AddCircleModel {
        void getTagList();

        void postData(HashMap<String, String> params);

        void getUpToken(boolean isUp);
    }

    interface AddCircleView {
        void getTagError();

        void getTagSuccess(List<CircleTopicBean> data);

        void postError();

        void postSuccess();

        void getTokenError();

        void getTokenSuccess(UpTokenBean data, boolean isUp);
    }

    interface AddCirclePresenter {
        void getTagError();

        void getTagSuccess(List<CircleTopicBean> data);

        void postError();

        void postSuccess();

        void getTagList();

        void postData(HashMap<String, String> data);

        void getTokenError();

        void getTokenSuccess(UpTokenBean data, boolean isUp);

        /**
         * Both combination methods take the post type and the uploaded files; the activity passes
         * 2 for pictures and 3 for video.
         */
        void combinationData(String content, String tagIds, String postion, int type, List<UploadBean> files);

        void combinationVideoData(String content, String tagIds, String postionStr, int type, List<UploadBean> files);

        void getToken();

        void postData(String content, StringBuffer tagIds, String postionStr, int type);
    }
}
