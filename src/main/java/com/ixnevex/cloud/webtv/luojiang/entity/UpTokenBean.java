package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * An upload token: the files go to uploadUrl with it and are then served under domain.
 */
public class UpTokenBean {
    private String token;
    private String uploadUrl;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getDomain() {
        return domain;
    }
}
