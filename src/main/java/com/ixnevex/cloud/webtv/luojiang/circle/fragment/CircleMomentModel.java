/*
 * Sends the circle API's list and comment requests as HTTP GETs through OkHttpUtils and turns each
 * reply into a presenter call. getContent asks for topics after lastTopId, with the method name
 * chosen by the view. Whether lastTopId is "0" decides between a first-page outcome and a
 * load-more outcome for every result, and each outcome is sent as a setError code. sendComment
 * creates a post on a topic and reports success with a type that depends on whether a reply name
 * was given.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.fragment;

import android.util.Log;

import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CircleMomentModel implements CircleMomentContract.CircleMomentModel{
    private CircleMomentPresenter mPresenter;
    /**
     * API method name taken from the view's getMethod, such as "homePage".
     */
    private String method;

    public CircleMomentModel(CircleMomentPresenter mPresenter, String method) {
        this.mPresenter = mPresenter;
        this.method = method;
    }

    @Override
    public void getContent(String userName, final String lastTopId) {
        OkHttpUtils.get().url("http://circle-api.example/api")
                .addParams("method", method).addParams("siteId", "178")
                .addParams("username", userName)
                .addParams("lastTopicId", lastTopId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCircleHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Canceled requests end here silently. A network failure gives code 0 on
                        // the first page and code 1 on load-more.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            if (lastTopId.equals("0")){
                                mPresenter.setError(0,"网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1,"网络异常，获取失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        // With code 200 and data, the list is replaced on the first page and
                        // extended afterwards. With code 200 and no data, the result is code 2
                        // (empty) on the first page or 3 (no more) later. Any other code gives 4
                        // or 5.
                        if (response.getCode()==200){
                            if (response.getData()!=null&&response.getData().size()>0){
                                if (lastTopId.equals("0")){
                                    mPresenter.setContent(response.getData(),false);
                                } else {
                                    mPresenter.setContent(response.getData(),true);
                                }
                            } else {
                                if (lastTopId.equals("0")){
                                    mPresenter.setError(2,"暂无任何内容！");
                                }else {
                                    mPresenter.setError(3,"no more");
                                }
                            }
                        } else {
                            if (lastTopId.equals("0")){
                                mPresenter.setError(4,"解析异常，加载失败！");
                            } else {
                                mPresenter.setError(5,"解析异常，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void sendComment(String topicId, String comment, final String dstName) {
        Log.i("@@",topicId+","+comment+","+dstName);
        OkHttpUtils.get().url("http://circle-api.example/api")
                .addParams("method","createPost")
                .addParams("username",MyConfig.userName)
                .addParams("siteId","178")
                .addParams("topicId",topicId)
                .addParams("content",comment)
                .addParams("reply",dstName)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Type 1 means a reply, because a reply name was given, and type 0 means a
                        // comment on the topic. The view uses the type to pick whom the local copy
                        // addresses.
                        if (response.getCode() == 200){
                            if (StringUtils.isNotEmpty(dstName)){
                                mPresenter.commentSuccess("评论成功！",1);
                            } else {
                                mPresenter.commentSuccess("评论成功！",0);
                            }
                        } else {
                            mPresenter.commentError("解析失败，评论失败！");
                        }
                    }
                });
    }
}
