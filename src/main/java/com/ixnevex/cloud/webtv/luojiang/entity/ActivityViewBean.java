/*
 * Describes one row of a campaign sign-up form as read-only data: its id, label text, type code,
 * whether an answer is required, and the options a choice row offers.
 */
package com.ixnevex.cloud.webtv.luojiang.entity;

import java.util.List;

/**
 * A campaign sign-up form row. type: 1 text, 2 single choice, 3 multiple choice, 4 image.
 */
public class ActivityViewBean {
    private int id;
    private String viewText;
    private int type;
    private boolean required;
    private List<ActivityViewOptionBean> options;

    public int getId() {
        return id;
    }

    public String getViewText() {
        return viewText;
    }

    public int getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public List<ActivityViewOptionBean> getOptions() {
        return options;
    }
}
