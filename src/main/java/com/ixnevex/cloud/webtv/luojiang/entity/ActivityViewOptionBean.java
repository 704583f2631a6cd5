package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * An option of a choice row.
 */
public class ActivityViewOptionBean {
    private int id;
    private String optionName;

    public int getId() {
        return id;
    }

    public String getOptionName() {
        return optionName;
    }
}
