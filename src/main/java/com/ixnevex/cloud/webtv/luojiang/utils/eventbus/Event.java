package com.ixnevex.cloud.webtv.luojiang.utils.eventbus;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

/**
 * Events on BusFactory's bus.
 */
public class Event {

    /** A request to comment on the topic in row postion; uPos is the reply answered, -1 the topic itself. */
    public static class CommentEvent {
        private final CircleHomeBean bean;
        private final int postion;
        private final int uPos;

        public CommentEvent(CircleHomeBean bean, int postion, int uPos) {
            this.bean = bean;
            this.postion = postion;
            this.uPos = uPos;
        }

        public CircleHomeBean getBean() {
            return bean;
        }

        public int getPostion() {
            return postion;
        }

        public int getuPos() {
            return uPos;
        }
    }
}
