/*
 * Sends the circle-posting screen's three requests to the circle API with OkHttpUtils and reports
 * each outcome to the presenter given at construction. getTagList and getUpToken are GET calls
 * that carry a method name and a site id, while postData POSTs whatever map the presenter built.
 * Each callback treats a parsed response with code 200 as success, and any other code or a
 * transport error as failure, then calls the matching presenter method. Nothing is returned
 * directly; all results arrive through those callbacks.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.add;

import android.util.Log;

import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonUpToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class AddCircleModel implements AddCircleContract.AddCircleModel {

    /**
     * Receives every result; the model holds no other state, so calls can overlap and each one
     * reports independently.
     */
    private final AddCircleContract.AddCirclePresenter presenter;

    AddCircleModel(AddCircleContract.AddCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTagList() {
        // Tagging each request with the application context lets it be cancelled by that tag;
        // cancelled calls are then filtered out in onError.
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
                        // A cancelled call is not reported, so the presenter never sees an error
                        // for a request that was dropped on purpose.
                        if (!call.isCanceled()) {
                            presenter.getTagError();
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleTopic response, int id) {
                        // A 200 code hands the topic list on without checking it, so an empty list
                        // is still reported as success.
                        if (response.getCode() == 200) {
                            presenter.getTagSuccess(response.getData());
                        } else {
                            presenter.getTagError();
                        }
                    }
                });


    }

    @Override
    public void postData(HashMap<String, String> params) {
        OkHttpUtils
                .post()
                .url("http://circle-api.example/api")
                .params(params)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("addcircle", "提交失败1");
                            presenter.postError();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            Log.e("addcircle", "提交成功");
                            presenter.postSuccess();
                        } else {
                            Log.e("addcircle", "提交失败2" + response.getCode());
                            presenter.postError();
                        }

                    }
                });
    }

    @Override
    public void getUpToken(final boolean isUp) {
        OkHttpUtils
                .get()
                .url("http://circle-api.example/api")
                .addParams("method", "getUpToken")
                .addParams("siteId", "178")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUpToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.getTokenError();
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            presenter.getTokenSuccess(response.getData(),isUp);
                        } else {
                            presenter.getTokenError();
                        }
                    }
                });


    }
}
