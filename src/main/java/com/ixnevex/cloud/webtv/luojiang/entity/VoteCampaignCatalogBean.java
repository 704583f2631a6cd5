package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * A catalog entry of a campaign.
 */
public class VoteCampaignCatalogBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
