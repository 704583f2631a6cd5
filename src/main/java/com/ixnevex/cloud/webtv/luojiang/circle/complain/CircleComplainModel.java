/*
 * Sends a report about a circle topic as a single GET request through OkHttpUtils and passes a
 * fixed success or failure message to the presenter. The reporting user is read from MyConfig when
 * the request is built. The target topic, target user, type and text come from the caller.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.complain;

import android.util.Log;

import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CircleComplainModel implements CircleComplainContract.ComplainModel{

    private CircleComplainPresenter mPresenter;

    public CircleComplainModel(CircleComplainPresenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void doComplain(String topicId, String dstUsername, String type, String content) {
        OkHttpUtils
                .get()
                .url("http://circle-api.example/api")
                .addParams("method","report")
                .addParams("siteId","178")
                .addParams("username", MyConfig.userName)
                .addParams("objectId",topicId)
                .addParams("type",type)
                .addParams("content",content)
                .addParams("dstUsername",dstUsername)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // String.valueOf turns a missing exception message into "null", so
                            // logging cannot fail on it.
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.complainError("网络异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Transport errors and non-200 codes get different messages, so the user
                        // can tell a network failure from a rejected report.
                        if(response.getCode()==200){
                            mPresenter.complainSuccess("举报成功！");
                        }else{
                            mPresenter.complainError("解析异常，举报失败！");
                        }
                    }
                });

    }
}
