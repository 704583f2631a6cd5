/*
 * Performs the sign-up network calls through OkHttpUtils and reports their outcomes to the
 * presenter given at construction. Each request is tagged with the application context and parsed
 * from JSON by GenericsCallback. A response code of 200 counts as success, and any other code goes
 * to the matching error method. Failures of cancelled calls are dropped, so the presenter hears
 * nothing for them. All calls are asynchronous, and results arrive later through the presenter's
 * callback methods.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.signup;

import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;
import com.ixnevex.cloud.webtv.luojiang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.luojiang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonActivityView;
import com.ixnevex.cloud.webtv.luojiang.entity.json.JsonQiniuToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Model 层
 */

public class SignUpActModel implements SignUpActContract.SignUpActModel {

    /**
     * Sole receiver of every result; the model never reaches the view directly.
     */
    private final SignUpActContract.SignUpActPresenter presenter;

    SignUpActModel(SignUpActContract.SignUpActPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fetches the items a player must fill in for activity actId; the data list goes to
     * presenter.onSuccess, which decides between the empty and filled views.
     */
    @Override
    public void getActView(int actId) {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8080/act/playerView")
                .addParams("actId", String.valueOf(actId))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonActivityView>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is not reported as an error, so nothing reaches the
                        // presenter for it.
                        if (!call.isCanceled()) {
                            // Code 1 marks a transport failure and code 2 below a non-200 server
                            // answer; both show the same generic error string.
                            presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                        }
                    }

                    @Override
                    public void onResponse(JsonActivityView response, int id) {
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData());
                        } else {
                            presenter.onError(2, AppContext.getContext().getString(R.string.error_str));
                        }
                    }
                });

    }

    /**
     * Requests an upload token for the fixed site id. Network failure and non-200 both end in
     * getTokenError with no message, so the view can't tell them apart.
     */
    @Override
    public void getQiuniuToken() {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8080/media/token")
                .addParams("siteId", "178")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonQiniuToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.getTokenError();
                        }
                    }

                    @Override
                    public void onResponse(JsonQiniuToken response, int id) {
                        if (response.getCode() == 200) {
                            QiniuTokenBean token = response.getData();
                            presenter.getTokenSuccess(token);
                        } else {
                            presenter.getTokenError();
                        }
                    }
                });
    }

    /**
     * Posts the map built by presenter.combinationData as form parameters; a non-200 answer shows
     * the server's own message, while a network failure uses a local sign-up error string.
     */
    @Override
    public void uploadData(HashMap<String, String> map) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/player/joinAct")
                .params(map)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.uplodError(AppContext.getContext().getString(R.string.error_sign));
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            presenter.signSuccess();
                        } else {
                            presenter.uplodError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks about the current user, read from MyConfig.userName when this runs, for activity actId;
     * 200 leads to checkSuccess, any other code passes the server message to checkError.
     */
    @Override
    public void checkSign(String actId) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/player/isSign")
                .addParams("userName", MyConfig.userName)
                .addParams("actId", actId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.checkError(AppContext.getContext().getString(R.string.error_str));
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            presenter.checkSuccess();
                        } else {
                            presenter.checkError(response.getMessage());
                        }
                    }
                });
    }

}
