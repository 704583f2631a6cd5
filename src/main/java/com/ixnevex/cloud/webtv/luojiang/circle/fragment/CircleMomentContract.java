/*
 * Declares the three roles behind the topic list: the model runs the list and comment requests,
 * the view renders their outcomes, and the presenter relays between the two. Both data paths go
 * through the presenter, and the presenter's error call takes a numeric code where the view has
 * one method per outcome.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.fragment;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.List;

public interface CircleMomentContract {
    interface CircleMomentModel{
        void getContent(String userName,String lastTopId);

        void sendComment(String topicId, String comment, String dstName);
    }

    interface CircleMomentView{
        void setContent(List<CircleHomeBean> beanList, boolean isMore);

        void setNetError(String message);

        void setError(String message);

        void setEmpty(String message);

        void setLog(String message);

        void showMessage(String message);

        void commentSuccess(String message, int type);

        void commentError(String message);
    }

    interface CircleMomentPresenter{
        void getContent(String userName,String lastTopId);

        void setContent(List<CircleHomeBean> beanList, boolean isMore);

        void sendComment(String topicId, String content,String dstName);

        void commentSuccess(String message, int type);

        void commentError(String message);

        /**
         * The code decides which view method shows the message, so a model and presenter must
         * agree on its values.
         */
        void setError(int code, String message);
    }
}
