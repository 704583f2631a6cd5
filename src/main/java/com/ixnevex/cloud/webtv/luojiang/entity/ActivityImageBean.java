/*
 * Carries one picture of a player's works: a nullable boxed id, the picture's url and its creation
 * time kept as an unparsed string.
 */
package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * A picture of a player's works.
 */
public class ActivityImageBean {
    private Long id;
    private String url;
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
