/*
 * Relays between the player detail view and a model it creates for itself, passing requests down
 * and results up unchanged. The model holds this presenter, so its replies come back through
 * onSuccess, onVoteSuccess and onError.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.player.detail;

import com.ixnevex.cloud.webtv.luojiang.entity.PlayerVOBean;

public class PlayerDetailPresenter implements PlayerDetailContract.PlayerDetailPresenter{
    private final PlayerDetailModel model;
    private final PlayerDetailContract.PlayerDetailView mView;

    PlayerDetailPresenter(PlayerDetailContract.PlayerDetailView view) {
        mView = view;
        model = new PlayerDetailModel(this);
    }


    /**
     * Type 1, the detail load, goes to the view's onError, which also dismisses loading. Every
     * other type, which is 2 for voting here, goes to onVoteError.
     */
    @Override
    public void onError(int code, String msg) {
        if (code == 1)
            mView.onError(msg);
        else
            mView.onVoteError(msg);
    }

    @Override
    public void onSuccess(PlayerVOBean data) {
        mView.onSuccess(data);
    }

    @Override
    public void getPlayerDeatil(String playerId) {
        model.getPlayerDetail(playerId);
    }

    @Override
    public void vote(Integer actId, String userName, Integer playerId) {
        model.vote(actId, userName, playerId);
    }

    @Override
    public void onVoteSuccess() {
        mView.voteSuccess();
    }
}
