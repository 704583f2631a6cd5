package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * A work as it is sent: type "0" a picture, "1" a video with its cover.
 */
public class PlayerResultWorkBean {
    private String url;
    private String type;
    private String videoCover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
