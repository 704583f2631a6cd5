/*
 * Sends the user-page, follow and unfollow requests as HTTP GETs through OkHttpUtils and turns
 * each reply into a presenter callback. getCenterInfo uses lastId both as the paging cursor and to
 * tell the first page from load-more. With "0", success is reported with isMore false and failures
 * with codes 0 and 2; any other value gives isMore true and codes 1 and 3. doFollow and undoFollow
 * take the requesting user from MyConfig.userName rather than from a parameter.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.usercenter;

import android.util.Log;

import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonCircleUCenter;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CircleUserModel implements CircleUserContract.CircleUserModel {
    /**
     * This is the target of every reply; the model never talks to the view directly.
     */
    private CircleUserPresenter mPresenter;

    public CircleUserModel(CircleUserPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCenterInfo(String username, String dstUserName, final String lastId) {
        Log.i("@@", username + "," + dstUserName + "," + lastId);
        OkHttpUtils
                .get()
                .url("http://circle-api.example/api")
                .addParams("method", "ucenter")
                .addParams("siteId", "178")
                .addParams("username", username)
                .addParams("dstUserName", dstUserName)
                .addParams("lastTopicId", lastId)
                .build()
                .execute(new GenericsCallback<JsonCircleUCenter>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // Code 0 means a network failure on the first page and 1 a network failure
                        // on a later page. The presenter turns these into the no-network mask and
                        // a toast.
                        if (lastId.equals("0")) {
                            mPresenter.getError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.getError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleUCenter response, int id) {
                        // Only code 200 counts as success. Any other code becomes 2 on the first
                        // page or 3 on a later page, which the presenter maps to the error mask
                        // and a toast.
                        if (response.getCode() == 200) {
                            if (lastId.equals("0")) {
                                // The payload is passed on without checks; the activity reads its
                                // user and topic list directly.
                                mPresenter.getSuccess(response.getData(), false);
                            } else {
                                mPresenter.getSuccess(response.getData(), true);
                            }
                        } else {
                            if (lastId.equals("0")) {
                                mPresenter.getError(2, "解析异常，加载失败！");
                            } else {
                                mPresenter.getError(3, "解析异常，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void doFollow(String dstUserName) {
        // Here the query key is dstUsername, spelled differently from the dstUserName used by
        // getCenterInfo, because each request builds its own keys.
        OkHttpUtils
                .get()
                .url("http://circle-api.example/api")
                .addParams("method", "follow")
                .addParams("username", MyConfig.userName)
                .addParams("siteId", "178")
                .addParams("dstUsername", dstUserName)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Any code other than 200 is reported as a failure with the parse-failure
                        // text. The view only shows a toast and leaves the button image as it was.
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！");
                        } else {
                            mPresenter.followError("解析异常，关注失败！");
                        }
                    }
                });
    }

    @Override
    public void undoFollow(String dstUserName) {
        OkHttpUtils
                .get()
                .url("http://circle-api.example/api")
                .addParams("method", "unfollow")
                .addParams("username", MyConfig.userName)
                .addParams("siteId", "178")
                .addParams("dstUsername", dstUserName)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.unFollowError("网络异常，取关失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Same rule as doFollow: only 200 switches the button to follow-off,
                        // through unFollowSuccess.
                        if (response.getCode() == 200) {
                            mPresenter.unFollowSuccess("取关成功！");
                        } else {
                            mPresenter.unFollowError("解析异常，取关失败！");
                        }
                    }
                });
    }
}
