/*
 * Declares the three roles of the activity sign-up screen: a model that issues the network
 * requests, a view that shows their outcomes, and a presenter that sits between them. The
 * presenter is called from both sides. It forwards the view's requests to the model and relays the
 * model's asynchronous results to the view.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.signup;

import com.ixnevex.cloud.webtv.luojiang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.luojiang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.luojiang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

/**
 * mvp 契约类
 */

public interface SignUpActContract {

    interface SignUpActModel {

        //获取具体活动需要的活动项目
        void getActView(int actId);

        //获取七牛云token
        void getQiuniuToken();

        //提交数据
        void uploadData(HashMap<String,String> map);

        //检查是否报名
        void checkSign(String actId);
    }

    interface SignUpActView {

        void onError(String error);

        void onSuccess(List<ActivityViewBean> list);

        void onEmpty();

        void getTokenSuccess(QiniuTokenBean token);

        void getTokenError();

        void uplaodError(String error);

        void signSuccess();

        void checkSuccess();

        void checkError(String error);
    }

    interface SignUpActPresenter {

        /**
         * code is 1 when the request itself failed and 2 when the server answered with a non-200
         * code; the shown presenter drops it and passes only msg on.
         */
        void onError(int code, String msg);

        void onSuccess(List<ActivityViewBean> list);

        //获取活动详情列表
        void getActViews(int actId);

        String getOptionStr(List<String> optioins);

        /**
         * Maps each checked option name to the id of the option with that name and joins the ids
         * with commas.
         */
        String getOptioinIds(List<String> optioins, List<ActivityViewOptionBean> options);

        void getTokenSuccess(QiniuTokenBean token);

        void getToken();

        /**
         * Turns the filled-in answers and uploaded files into one sign-up request; result is read
         * by type, and list may be appended to.
         */
        void combinationData(List<PlayerResultBean> list, List<UploadBean> result, int actId);

        void getTokenError();

        void uplodError(String error);

        void signSuccess();

        void checkSign(String actId);

        void checkError(String msg);

        void checkSuccess();
    }

}
