/*
 * Declares the three roles of the circle home screen: the model fetches topics and messages, the
 * presenter relays results and sorts topic failures by code, and the view shows topics, the
 * message badge and each failure state.
 */
package com.ixnevex.cloud.webtv.luojiang.circle;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleMessageBean;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleTopicBean;

import java.util.List;

public interface CircleHomeContract {

    interface CircleView {
        void topicSuccess(List<CircleTopicBean> beanList);
        void setMessage(CircleMessageBean bean);
        void topicError(String msg);
        void topicEmpty(String msg);
        void topicNetError(String msg);
    }

    interface CirclePresenter {
        void getTopic();
        void getMessage(String username);
        /**
         * The model reports back through these three methods; errorCode picks which failure state
         * the view shows.
         */
        void topicSuccess(List<CircleTopicBean> beanList);
        void topicError(int errorCode, String error);
        void setMessage(CircleMessageBean bean);
    }

    interface CircleModel {
        void getTopic();
        void getMessage(String username);
    }

}
