/*
 * Declares the vote campaign screen's view and presenter. The presenter's calls fetch a campaign's
 * detail, catalog and player list by id, vote for a player and record a view. The view has a
 * success and an error callback each for detail, catalog, player list and vote, plus an empty
 * state.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.votecampaign;

import com.ixnevex.cloud.webtv.luojiang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VotePlayerBean;

import java.util.List;

public interface VoteCampaignContract {
    interface VoteCampaignView {
        void init();

        void detailSuccess(OffLineCampaignDetailBean bean);

        void detailError();

        void showEmpty();

        void showCatalog(List<VoteCampaignCatalogBean> list);

        void catalogError();

        void showPlayerList(List<VotePlayerBean> list);

        void playerListError();

        void showVoteInfo(VoteInfoBean bean);

        void voteError();
    }

    interface VoteCampaignPresenter {
        void start();

        void getDetailHttpInvoke(String id);

        void getCatalogHttpInvoke(String id);

        void getPlayerListHttpInvoke(String id);

        /**
         * A vote names the campaign by id and the player by both name and id.
         */
        void voteForPlayer(String activityId, String playerName, String playerId);

        void scanActivity(String id);
    }
}
