/*
 * Loads and acts on a voting activity: details, catalog, player list, casting a vote and a visit
 * request. Each is a GET to MyConfig.HttpCodeUrl, and a method parameter picks the server
 * operation. Each response body is parsed with Gson in one of the inner callback classes, and the
 * result is reported to the view supplied at construction. Error messages are logged, with a
 * placeholder when the exception has none. start() only asks the view to initialise itself.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.votecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VotePlayerBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VoteCamPaignPresenter implements VoteCampaignContract.VoteCampaignPresenter {


    /**
     * Receives every outcome except the visit request, whose result is only logged.
     */
    private VoteCampaignContract.VoteCampaignView voteCampaignView;

    public VoteCamPaignPresenter(VoteCampaignContract.VoteCampaignView voteCampaignView) {
        this.voteCampaignView = voteCampaignView;
    }

    @Override
    public void start() {
        voteCampaignView.init();
    }

    /**
     * Sends the current MyConfig.userName with the activity id. A body that Gson parses to null,
     * such as an empty one, shows the empty state instead of an error.
     */
    @Override
    public void getDetailHttpInvoke(String id) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(178))
                .addParams("ActivityID", id)
                .addParams("UserName", MyConfig.userName)
                .build()
                .execute(new VoteCampaignDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage() can be null, so a placeholder keeps the log line non-null.
                        Log.i("VoteCampagin", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.detailError();
                    }

                    @Override
                    public void onResponse(OffLineCampaignDetailBean response, int id) {
                        if (response == null) {
                            voteCampaignView.showEmpty();
                        } else {
                            Log.i("投票报名活动", response.toString());
                            voteCampaignView.detailSuccess(response);
                        }
                    }
                });
    }

    /**
     * Only a non-empty list is shown; null and empty both count as a catalog error, unlike the
     * player list below.
     */
    @Override
    public void getCatalogHttpInvoke(String id) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("siteID", String.valueOf(178))
                .addParams("ActivityID", id)
                .build()
                .execute(new VoteCampaignCatalogCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("投票现场栏目出错信息;", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.catalogError();
                    }

                    @Override
                    public void onResponse(List<VoteCampaignCatalogBean> response, int id) {
                        if (response != null && response.size() > 0) {
                            voteCampaignView.showCatalog(response);
                        } else {
                            voteCampaignView.catalogError();
                        }
                    }
                });

    }

    /**
     * An empty player list is still passed to showPlayerList; only null is treated as an error.
     */
    @Override
    public void getPlayerListHttpInvoke(String id) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityPlayerList")
                .addParams("siteID", String.valueOf(178))
                .addParams("activityId", id)
                .build()
                .execute(new VoteCampaignPlayerCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("参赛选手信息获取错误", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.playerListError();
                    }

                    @Override
                    public void onResponse(List<VotePlayerBean> response, int id) {
                        if (response != null) {
                            voteCampaignView.showPlayerList(response);
                        } else {
                            voteCampaignView.playerListError();
                        }
                    }
                });
    }

    /**
     * Votes as the current MyConfig.userName for the given player; the parsed response goes to
     * showVoteInfo unchecked, so it is null when the body is empty.
     */
    @Override
    public void voteForPlayer(String activityId, String playerName, String playerId) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "voteActivityPlayer")
                .addParams("SiteID", String.valueOf(178))
                .addParams("ActivityID", activityId)
                .addParams("PlayerID", playerId)
                .addParams("PlayerName", playerName)
                .addParams("UserName", MyConfig.userName)
                .build()
                .execute(new VoteInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@投票出错信息：", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.voteError();
                    }

                    @Override
                    public void onResponse(VoteInfoBean response, int id) {
                        voteCampaignView.showVoteInfo(response);
                    }
                });
    }

    /**
     * The result is only logged, and the view is never told of success or failure.
     */
    @Override
    public void scanActivity(String id) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", id)
                .addParams("siteId", String.valueOf(178))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@投票活动访问计数出错", e.getMessage() == null ? "空" : e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@线下活动", response);
                    }
                });

    }

    /**
     * Non-static abstract callbacks share the parsing here while each call site supplies
     * onResponse and onError. parseNetworkResponse reads the body with string(), which consumes
     * it, so the body can be read only once.
     */
    public abstract class VoteCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {

        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@投票活动", result);
            return new Gson().fromJson(result, OffLineCampaignDetailBean.class);

        }
    }

    public abstract class VoteCampaignCatalogCallBack extends Callback<List<VoteCampaignCatalogBean>> {

        @Override
        public List<VoteCampaignCatalogBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            // The TypeToken keeps the generic element type, so Gson builds VoteCampaignCatalogBean
            // items rather than untyped maps.
            Type type = new TypeToken<ArrayList<VoteCampaignCatalogBean>>() {
            }.getType();
            return new Gson().fromJson(result, type);

        }
    }

    public abstract class VoteCampaignPlayerCallBack extends Callback<List<VotePlayerBean>> {

        @Override
        public List<VotePlayerBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@@@参赛选手信息", result);
            // Same TypeToken approach as the catalog, giving VotePlayerBean items; the raw body is
            // logged first.
            Type type = new TypeToken<ArrayList<VotePlayerBean>>() {
            }.getType();
            return new Gson().fromJson(result, type);

        }
    }

    /**
     * Parses the vote reply as a single object; any error reply must fit VoteInfoBean's JSON shape
     * to reach onResponse.
     */
    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean> {

        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@投票信息：", result);
            return new Gson().fromJson(result, VoteInfoBean.class);

        }
    }
}
