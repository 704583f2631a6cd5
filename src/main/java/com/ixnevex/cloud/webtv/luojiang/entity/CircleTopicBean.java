package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * A circle topic (tag): its id, name and cover picture.
 */
public class CircleTopicBean {
    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
