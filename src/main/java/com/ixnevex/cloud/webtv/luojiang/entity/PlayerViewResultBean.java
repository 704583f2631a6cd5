package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * One sign-up answer of a player: the form row's text and the answer (type 5: an image URL).
 */
public class PlayerViewResultBean {
    private String viewText;
    private String resultText;
    private int type;

    public String getViewText() {
        return viewText;
    }

    public String getResultText() {
        return resultText;
    }

    public int getType() {
        return type;
    }
}
