package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * A sign-up answer as it is sent: the row, its text, the answer, its type and the chosen option ids.
 */
public class PlayerResultBean {
    private int viewId;
    private String viewText;
    private String resultText;
    private int type;
    private String optionIds;

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }
}
