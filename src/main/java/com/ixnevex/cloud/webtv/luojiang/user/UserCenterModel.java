/*
 * Runs two network requests for the user center, submitting an invite code and fetching version
 * information, and reports each outcome to the presenter given at construction. Each method
 * returns at once. Results arrive later through OkHttpUtils callbacks, which call the presenter's
 * sendSuccess or sendError for the code and versionSuccess or versionError for the version.
 */
package com.ixnevex.cloud.webtv.luojiang.user;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.VersionBean;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserCenterModel implements UserCenterContract.UserCenterModel {

    /**
     * Receives every result. It is set once in the constructor and never null-checked, so a null
     * presenter fails only when a callback runs.
     */
    private UserCenterPresenter mPresenter;

    public UserCenterModel(UserCenterPresenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void sendCode(String code) {
        // Sends MyConfig.userName and the code as query parameters. The app context tag lets
        // requests be cancelled by that tag.
        OkHttpUtils
                .get()
                .url("http://config.example/App_Config/user/submitInviteCode")
                .addParams("username", MyConfig.userName)
                .addParams("code", code)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so cancelling by tag does not show an
                        // error message.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.sendError("网络异常，提交失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Only a body code of 200 counts as success. Any other code is reported
                        // through sendError even when the HTTP request itself succeeded.
                        if (response.getCode() == 200) {
                            mPresenter.sendSuccess("提交成功！");
                        } else {
                            mPresenter.sendError("信息出错，提交失败！");
                        }
                    }
                });
    }


    @Override
    public void compareVersion() {
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "versionUpdate")
                .addParams("siteId", String.valueOf(178))
                .build()
                .execute(new VersionCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.versionError("网络异常，版本信息获取失败！");
                    }

                    @Override
                    public void onResponse(List<VersionBean> response, int id) {
                        // Only the first entry is passed on. For example, a body of "[]" parses to
                        // an empty list and is reported through versionError with a fixed message,
                        // as is a null list or a null first entry.
                        if (response != null && response.size() > 0 && response.get(0) != null) {
                            mPresenter.versionSuccess(response.get(0));
                        } else {
                            mPresenter.versionError("已经是最新版本了！");
                        }
                    }
                });
    }

    /**
     * Reads the whole body as a string and parses it with Gson as a list of VersionBean. The
     * TypeToken keeps the element type that erasure would otherwise lose.
     */
    abstract class VersionCallBack extends Callback<List<VersionBean>> {
        @Override
        public List<VersionBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            com.umeng.socialize.utils.Log.i("@@@@版本信息", result);
            Type type = new TypeToken<ArrayList<VersionBean>>() {
            }.getType();
            return new Gson().fromJson(result, type);
        }
    }
}
