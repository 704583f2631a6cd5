package com.ixnevex.cloud.webtv.luojiang.entity.event;

/**
 * Posted on EventBus's default bus after a vote from the player screen: "updateAct" for the
 * campaign screen, "updatePlayerList" for a players list.
 */
public class PlayerMessageEvent {
    private final String message;
    private final Integer playerId;

    public PlayerMessageEvent(String message, Integer playerId) {
        this.message = message;
        this.playerId = playerId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPlayerId() {
        return playerId;
    }
}
