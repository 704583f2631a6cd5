package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * An uploaded file: its URL and kind (1 a form row's image, 2 a work picture, 3 a video,
 * 4 a video cover, 5 the sign-up photo) and, for kind 1, the form row it answers.
 */
public class UploadBean {
    private final String url;
    private final int type;
    private int viewId;
    private String viewText;

    public UploadBean(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getViewText() {
        return viewText;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }
}
