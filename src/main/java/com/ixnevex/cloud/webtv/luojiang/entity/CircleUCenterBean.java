package com.ixnevex.cloud.webtv.luojiang.entity;

import java.util.List;

/**
 * A circle user page: the user, whether the viewer follows them, their counts and a page of topics.
 */
public class CircleUCenterBean {
    private CircleHomeBean.User user;
    private boolean follow;
    private int followCount;
    private int fansCount;
    private List<CircleHomeBean> topicList;

    public CircleHomeBean.User getUser() {
        return user;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public List<CircleHomeBean> getTopicList() {
        return topicList;
    }
}
