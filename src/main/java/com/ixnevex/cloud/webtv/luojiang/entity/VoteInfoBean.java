package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * The answer to a vote: its message and the player's count after it.
 */
public class VoteInfoBean {
    private String message;
    private int playerId;
    private int voteCount;

    public String getMessage() {
        return message;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getVoteCount() {
        return voteCount;
    }
}
