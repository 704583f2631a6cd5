/*
 * Declares the three roles of the topic detail screen: the view shows results, the presenter
 * forwards requests and results, and the model performs the detail and comment fetches.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.detail;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.List;

public interface CircleDetailContract {
    interface CircleDetailView {
        void setDetail(CircleHomeBean bean);

        void setError(String msg);

        void setNetError(String msg);

        void setComment(List<CircleHomeBean.PostList> list);
    }

    interface CircleDetailPresenter {

        void getDetail(String topicId);

        void getComment(String topicId, String lastId);

        void setDetail(CircleHomeBean bean);

        /**
         * type picks which view error callback receives msg.
         */
        void setError(int type, String msg);

        void setComment(List<CircleHomeBean.PostList> list);
    }

    interface CircleDetailModel {

        void getDetail(String topicId);

        void getComment(String topicId, String lastId);
    }

}
