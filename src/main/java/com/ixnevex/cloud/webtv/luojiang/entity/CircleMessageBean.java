package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * Whether the user has unread circle messages.
 */
public class CircleMessageBean {
    private boolean hasNew;

    public boolean isHasNew() {
        return hasNew;
    }
}
