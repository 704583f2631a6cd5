/*
 * The newest version as the server reports it. UserCenterFragment compares versionCode with the
 * installed build and shows versionName and content in its dialog.
 */
package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * The latest app version.
 */
public class VersionBean {
    private int versionCode;
    private String versionName;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
