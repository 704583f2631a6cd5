/*
 * Holds a campaign player's page, the data a JsonPlayer answer carries: the player's id, the vote
 * count, the sign-up answers and the works. Only the vote count has a setter, so it alone can
 * change after the answer is read.
 */
package com.ixnevex.cloud.webtv.luojiang.entity;

import java.util.List;

/**
 * A campaign player's page: the player, their votes, sign-up answers and works.
 */
public class PlayerVOBean {
    private Player player;
    private int voteNumber;
    /**
     * Each entry can be drawn as a row by ViewUtils.createShowView.
     */
    private List<PlayerViewResultBean> results;
    private List<PlayerWorkVOBean> playerWorksList;

    public Player getPlayer() {
        return player;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    public void setVoteNumber(int voteNumber) {
        this.voteNumber = voteNumber;
    }

    public List<PlayerViewResultBean> getResults() {
        return results;
    }

    public List<PlayerWorkVOBean> getPlayerWorksList() {
        return playerWorksList;
    }

    public static class Player {
        private Integer id;

        public Integer getId() {
            return id;
        }
    }
}
