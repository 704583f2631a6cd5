/*
 * Fetches circle data over HTTP with OkHttpUtils and reports results to CircleHomePresenter.
 * getTopic turns each outcome into either topicSuccess or a topicError code: 0 for a failed
 * request, 1 for an empty list, 2 for a non-200 reply code. getMessage forwards only non-null
 * message data from a 200 reply and otherwise just logs, so a failed poll never reaches the view.
 */
package com.ixnevex.cloud.webtv.luojiang.circle;

import android.util.Log;

import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonCircleMessage;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonCircleTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CircleHomeModel implements CircleHomeContract.CircleModel {

    private CircleHomePresenter mPresenter;

    public CircleHomeModel(CircleHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTopic() {
        OkHttpUtils
                .get()
                .url("http://circle-api.example/api")
                .addParams("method", "tagList")
                .addParams("siteId", "178")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled request is dropped without a report, so canceling never puts
                        // the page into the no-network state.
                        if (call.isCanceled()) return;
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.topicError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleTopic response, int id) {
                        // For example, a 200 reply with an empty data array reaches topicEmpty
                        // through code 1, while a 500 reply reaches topicError through code 2.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0)
                                mPresenter.topicSuccess(response.getData());
                            else
                                mPresenter.topicError(1, "暂无任何话题！");
                        }
                        else
                            mPresenter.topicError(2, "解析异常，加载失败！");

                    }
                });
    }

    @Override
    public void getMessage(String username) {
        OkHttpUtils
                .get()
                .url("http://circle-api.example/api")
                .addParams("method", "messageNotice")
                .addParams("siteId", "178")
                .addParams("username", username)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCircleMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Message failures are only logged, so the badge keeps whatever state it
                        // had.
                        if (call.isCanceled()) return;
                        Log.e("error_http", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(JsonCircleMessage response, int id) {
                        // A 200 reply with data goes to setMessage, where the view decides from
                        // the new-message flag whether to show the dot.
                        if (response.getCode() == 200) {
                            if (response.getData() != null)
                                mPresenter.setMessage(response.getData());
                            else
                                Log.i("message", "do not have any new msg");
                        } else
                            Log.e("error", "circle msg is empty or error");
                    }
                });
    }
}
