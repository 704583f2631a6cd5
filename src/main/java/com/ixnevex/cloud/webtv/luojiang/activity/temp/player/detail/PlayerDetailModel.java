/*
 * Makes the two network requests of the player detail screen with OkHttpUtils and reports each
 * outcome to the presenter given to the constructor. Detail failures are reported with type 1 and
 * vote failures with type 2, which the presenter uses to pick the view's error method. Results
 * arrive later through the request callbacks.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.player.detail;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.base.Url;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonPlayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PlayerDetailModel implements PlayerDetailContract.PlayerDetailModel{
    private final PlayerDetailContract.PlayerDetailPresenter mPresenter;

    PlayerDetailModel(PlayerDetailContract.PlayerDetailPresenter playerDetailPresenter) {
        mPresenter = playerDetailPresenter;
    }

    /**
     * Sends playerId as a query parameter and parses the body into JsonPlayer. Only code 200
     * passes the data on; any other code, or a failed call, reports the generic error string.
     */
    @Override
    public void getPlayerDetail(final String playerId) {
        OkHttpUtils.get().url(Url.ACTIVITY_PLAYER_DETAIL)
                .addParams("playerId", playerId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPlayer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is not reported at all, so stopping a request produces
                        // no error callback.
                        if (!call.isCanceled())
                            mPresenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                    }

                    @Override
                    public void onResponse(JsonPlayer response, int id) {
                        if (response.getCode() == 200)
                            mPresenter.onSuccess(response.getData());
                        else
                            mPresenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                    }
                });
    }

    @Override
    public void vote(Integer actId, String phoneNum, Integer playerId) {
        OkHttpUtils.get().url(Url.ACTIVITY_VOTE)
                .addParams("actId", "" + actId)
                .addParams("userName", "" + phoneNum)
                .addParams("playerId", "" + playerId)
                .addParams("number", "1")
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled())
                            mPresenter.onError(2, "投票失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BaseBean data = gson.fromJson(response, BaseBean.class);

                        // Codes 206, 207 and 208 pass the server's own message to the view. Any
                        // other code other than 200 gets the fixed failure text.
                        switch (data.getCode()) {
                            case 200:
                                mPresenter.onVoteSuccess();
                                break;
                            case 206:
                            case 207:
                            case 208:
                                mPresenter.onError(2, data.getMessage());
                                break;
                            default:
                                mPresenter.onError(2, "投票失败");
                                break;
                        }
                    }
                });
    }
}
