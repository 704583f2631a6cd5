/*
 * Performs the two HTTP GET requests of the detail screen and turns each outcome into a presenter
 * call. getDetail fetches the topic with its first comments and reports either the data or an
 * error whose type is 0 for a failed call and 1 for a reply whose code is not 200. getComment
 * fetches the page after a given comment id and answers with a list in every case, empty on
 * failure, so the view's load-more can always end.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonCircleDetail;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonCirclePost;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class CircleDetailModel implements CircleDetailContract.CircleDetailModel {

    /**
     * Receives every result; the model keeps no other state between requests.
     */
    private CircleDetailPresenter mPresenter;

    public CircleDetailModel(CircleDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(String topicId) {
        OkHttpUtils.get().
                url("http://api.example/api").
                addParams("method", "topicInfo").
                addParams("siteId", "178").
                addParams("username", MyConfig.userName).
                addParams("topicId", topicId).
                tag(AppContext.getContext()).
                build().
                execute(new GenericsCallback<JsonCircleDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so the screen's state is left
                        // untouched.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setError(0, "网络异常，解析失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleDetail response, int id) {
                        // Only code 200 counts as success; any other code becomes error type 1,
                        // shown as the general error state.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError(1, "解析异常，获取失败！");
                        }

                    }
                });
    }

    @Override
    public void getComment(String topicId, String lastId) {
        OkHttpUtils.get().
                url("http://api.example/api").
                addParams("method", "getPostInfo").
                addParams("siteId", "178").
                addParams("username", MyConfig.userName).
                addParams("topicId", topicId).
                addParams("lastPostId", lastId).
                build().
                execute(new GenericsCallback<JsonCirclePost>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed page adds nothing; the view still ends its load.
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.setComment(new ArrayList<CircleHomeBean.PostList>());
                    }

                    @Override
                    public void onResponse(JsonCirclePost response, int id) {
                        // Missing data is treated like a failure and answered with an empty list.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setComment(response.getData());
                        } else {
                            mPresenter.setComment(new ArrayList<CircleHomeBean.PostList>());
                        }
                    }
                });
    }
}
