/*
 * Mediates the sign-up screen: the view calls into it, it forwards requests to a model it creates
 * itself, and the model's asynchronous results come back through this same object to be relayed to
 * the view. It also shapes data. It joins checked options into comma-separated strings. In
 * combinationData it sorts uploaded files by type into answer entries, work entries and request
 * parameters, serializes them with Gson, and hands the finished map to the model to post.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.signup;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.luojiang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerResultWorkBean;
import com.ixnevex.cloud.webtv.luojiang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter
 */

public class SignUpActPresenter implements SignUpActContract.SignUpActPresenter {

    private final SignUpActContract.SignUpActView view;
    private final SignUpActModel model;
    Gson gson = new Gson();

    SignUpActPresenter(SignUpActContract.SignUpActView view) {
        this.view = view;
        // Passing this gives the model its callback target; each presenter owns its own model.
        model = new SignUpActModel(this);
    }

    /**
     * The numeric code is dropped; the view only sees the message.
     */
    @Override
    public void onError(int code, String msg) {
        view.onError(msg);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        // Only a non-null empty list counts as empty; a null list falls through and reaches
        // view.onSuccess as null.
        if (data != null && data.size() == 0) {
            view.onEmpty();
        } else {
            view.onSuccess(data);
        }
    }

    @Override
    public void getActViews(int mActId) {
        model.getActView(mActId);
    }

    @Override
    public String getOptionStr(List<String> checks) {
        // Each value is followed by a comma, so ["A","B"] gives "A,B," and an empty list gives "".
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < checks.size(); i++) {
            str.append(checks.get(i) + ",");
        }
        return str.toString();
    }

    @Override
    public String getOptioinIds(List<String> checks, List<ActivityViewOptionBean> viewOptions) {
        // The outer loop over options keeps ids in option order, not check order: options red (id
        // 3) and blue (id 7) with checks [blue, red] give "3,7,". A name checked twice or shared
        // by two options adds one id per match.
        StringBuffer str = new StringBuffer();
        for (ActivityViewOptionBean option : viewOptions) {
            for (String s : checks) {
                if (s.equals(option.getOptionName())) {
                    str.append(option.getId() + ",");
                }
            }
        }
        return str.toString();
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean token) {
        view.getTokenSuccess(token);
    }

    @Override
    public void getToken() {
        model.getQiuniuToken();
    }

    /**
     * Adds to the caller's results list: each type 1 image is appended there before the list is
     * serialized.
     */
    @Override
    public void combinationData(List<PlayerResultBean> results, List<UploadBean> files, int actId) {
        HashMap<String, String> params = new HashMap<>();
        List<PlayerResultWorkBean> workBeans = new ArrayList<>();
        // One shared video entry: type 3 sets its url and type 4 its cover, so with several such
        // files only the last of each survives.
        PlayerResultWorkBean videoResultWorkBean = new PlayerResultWorkBean();
        for (int i = 0; i < files.size(); i++) {
            UploadBean uploadBean = files.get(i);
            // Files whose type is not 1 to 5 are skipped.
            switch (uploadBean.getType()) {
                case 1:
                    //选手自填报名图片信息
                    PlayerResultBean playerResultBean = new PlayerResultBean();
                    playerResultBean.setResultText(uploadBean.getUrl());
                    playerResultBean.setType(5);
                    playerResultBean.setViewId(uploadBean.getViewId());
                    playerResultBean.setViewText(uploadBean.getViewText());
                    results.add(playerResultBean);
                    break;
                case 2:
                    //选手图片作品
                    PlayerResultWorkBean playerResultWorkBean = new PlayerResultWorkBean();
                    playerResultWorkBean.setUrl(uploadBean.getUrl());
                    playerResultWorkBean.setType("0");
                    workBeans.add(playerResultWorkBean);
                    break;
                case 3:
                    videoResultWorkBean.setType("1");
                    videoResultWorkBean.setUrl(uploadBean.getUrl());
                    break;
                case 4:
                    videoResultWorkBean.setVideoCover(uploadBean.getUrl());
                    break;
                case 5:
                    //报名图片
                    params.put("applyUrl", uploadBean.getUrl());
                    break;
            }
        }
        // The video entry is added only if a type 3 file gave it a url; a cover without a video is
        // dropped.
        if (!StringUtils.isEmpty(videoResultWorkBean.getUrl())) {
            workBeans.add(videoResultWorkBean);
        }
        //作品信息
        params.put("playerWorkString", gson.toJson(workBeans));
        //选手自填信息
        params.put("playerViewString", gson.toJson(results));
        //活动id
        params.put("actId", actId+"");
        //站点
        params.put("siteId","178");
        //用户头像
        params.put("userAvatar",MyConfig.headicon);
        //用户username
        params.put("userName", MyConfig.userName);
        //用户昵称
        params.put("nickName", MyConfig.nickName);
        model.uploadData(params);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    /**
     * The remaining methods only relay model callbacks to the view; uplodError maps to
     * view.uplaodError.
     */
    @Override
    public void uplodError(String msg) {
        view.uplaodError(msg);
    }

    @Override
    public void signSuccess() {
        view.signSuccess();
    }

    @Override
    public void checkSign(String actId) {
        model.checkSign(actId);
    }

    @Override
    public void checkError(String msg) {
        view.checkError(msg);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }


}
