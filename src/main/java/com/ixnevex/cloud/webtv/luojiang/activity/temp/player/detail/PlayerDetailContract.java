/*
 * Declares the three roles of the player detail screen: the view shows outcomes, the presenter
 * routes requests and replies, and the model makes the network calls. The int type given to the
 * presenter's onError selects which view error method runs.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.player.detail;

import com.ixnevex.cloud.webtv.luojiang.entity.PlayerVOBean;

public class PlayerDetailContract {
    interface PlayerDetailView {

        void onError(String msg);

        void onVoteError(String msg);

        void onSuccess(PlayerVOBean data);

        void voteSuccess();
    }

    interface PlayerDetailPresenter {
        void onError(int type, String msg);

        void onSuccess(PlayerVOBean data);

        void getPlayerDeatil(String playerId);

        void vote(Integer actId, String phoneNum, Integer playerId);

        void onVoteSuccess();
    }

    interface PlayerDetailModel {
        void getPlayerDetail(String playerId);

        void vote(Integer actId, String phoneNum, Integer playerId);
    }

}
