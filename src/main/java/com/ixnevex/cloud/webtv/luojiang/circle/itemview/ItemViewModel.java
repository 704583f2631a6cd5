/*
 * Sends like and unlike requests for one post as HTTP GETs and reports each outcome to the
 * presenter. Both requests send a method name, a fixed site id, the logged-in user name and the
 * post id. A response code of 200 counts as success; any other code, or a transport error, goes to
 * the matching error callback.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.itemview;

import android.util.Log;
import android.widget.TextView;

import com.like.LikeButton;
import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ItemViewModel implements ItemViewContract.ItemModel {

    /**
     * Results go back through this presenter, which passes them on to its view.
     */
    private ItemViewPresenter mPresenter;

    public ItemViewModel(ItemViewPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void doLove(String topicId, final LikeButton likeBtn, final TextView likeNumTxt, final CircleHomeBean bean) {
        // The user name is read from MyConfig when the request is built, so it is whoever is
        // logged in at the moment of the tap.
        OkHttpUtils.get().url("http://testsocietyapi.example/api")
                .addParams("method", "loveTopic")
                .addParams("siteId", "178")
                .addParams("username", MyConfig.userName)
                .addParams("topicId", topicId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf keeps a null exception message from breaking the log
                        // call; the user sees only the fixed network-error text.
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.doLoveError("网络异常，点赞失败！", likeBtn);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only code 200 is success; for any other response the code and message
                        // are logged before the error callback runs.
                        if (response.getCode() == 200) {
                            mPresenter.doLoveSuccess(likeBtn, likeNumTxt, bean);
                        } else {
                            Log.e("error_love", response.getCode() + ","+ response.getMessage());
                            mPresenter.doLoveError("解析异常，取消失败！", likeBtn);
                        }
                    }
                });
    }

    @Override
    public void undoLove(String topicId, final LikeButton likeBtn, final TextView likeNumTxt, final CircleHomeBean bean) {
        // Builds the same request as doLove with a different method value, so the two differ only
        // in the server action they call.
        OkHttpUtils.get().url("http://testsocietyapi.example/api")
                .addParams("method", "cancleLove")
                .addParams("siteId", "178")
                .addParams("username", MyConfig.userName)
                .addParams("topicId", topicId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.undoLoveError("网络异常，取消失败！", likeBtn);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.undoLoveSuccess(likeBtn, likeNumTxt, bean);
                        } else {
                            Log.e("error_love", response.getCode() + ","+ response.getMessage());
                            mPresenter.undoLoveError("解析异常，取消失败！", likeBtn);
                        }
                    }
                });
    }
}
