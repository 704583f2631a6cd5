/*
 * Holds a vote campaign's detail as read-only fields; start and end times stay unparsed strings,
 * and images holds the album's pictures as strings.
 */
package com.ixnevex.cloud.webtv.luojiang.entity;

import java.util.List;

/**
 * A vote campaign: title, time, digest, cover, album pictures and its number of players.
 */
public class OffLineCampaignDetailBean {
    private int id;
    private String title;
    private String startTime;
    private String endTime;
    private String digest;
    private String cover;
    private List<String> images;
    private int playerCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDigest() {
        return digest;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getImages() {
        return images;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    /**
     * Only id and title are shown, so log lines stay short and leave out the digest, times, cover
     * and images.
     */
    @Override
    public String toString() {
        return "OffLineCampaignDetailBean{id=" + id + ", title=" + title + "}";
    }
}
