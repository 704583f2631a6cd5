package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * A player in a campaign's list, with the votes counted so far.
 */
public class VotePlayerBean {
    private int id;
    private String name;
    private String applyImage;
    private int voteCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getApplyImage() {
        return applyImage;
    }

    public int getVoteCount() {
        return voteCount;
    }
}
