/*
 * Bridges the posting view and AddCircleModel: it creates its own model, forwards the view's
 * requests to it, and passes each model callback straight to the view. The three builder methods
 * assemble the createTopic form for text, URL-list and urls/videoThumb posts and send it through
 * model.postData. The user name is read from MyConfig each time a form is built.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.add;

import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleTopicBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

public class AddCirclePresenter implements AddCircleContract.AddCirclePresenter {


    private final AddCircleContract.AddCircleView view;
    private final AddCircleModel model;

    AddCirclePresenter(AddCircleContract.AddCircleView view) {
        this.view = view;
        // Passing this lets the model's asynchronous callbacks find their way back to this
        // presenter.
        this.model = new AddCircleModel(this);
    }

    @Override
    public void getTagError() {
        view.getTagError();
    }

    @Override
    public void getTagSuccess(List<CircleTopicBean> data) {
        view.getTagSuccess(data);
    }

    @Override
    public void postError() {
        view.postError();
    }

    @Override
    public void postSuccess() {
        view.postSuccess();
    }

    @Override
    public void getTagList() {
        model.getTagList();
    }

    @Override
    public void postData(HashMap<String, String> data) {
        model.postData(data);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void getTokenSuccess(UpTokenBean data,boolean isUp) {
        view.getTokenSuccess(data,isUp);
    }

    @Override//纯图片上传
    public void combinationData(String content, String tagIds, String postion, int type, List<UploadBean> files) {
        // Each uploaded URL is followed by a comma, so URLs "a" and "b" give "a,b," with a
        // trailing comma; an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < files.size(); i++) {
            UploadBean uploadBean = files.get(i);
            String path = uploadBean.getUrl();
            stringBuffer.append(path + ",");
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("method", "createTopic");
        data.put("siteId", "178");
        data.put("username", MyConfig.userName);
        data.put("content", content);
        data.put("position", postion);
        data.put("type", type + "");
        data.put("tags", tagIds);
        data.put("urls", stringBuffer.toString());
        model.postData(data);
    }

    @Override//纯视频上传
    public void combinationVideoData(String content, String tagIds, String postionStr, int type, List<UploadBean> files) {
        HashMap<String, String> data = new HashMap<>();
        // Type 3 items fill urls and type 4 items fill videoThumb; any other type is skipped, a
        // later item of the same type overwrites an earlier one, and if a type is absent its key
        // is left out of the form.
        for (int i = 0; i < files.size(); i++) {
            UploadBean uploadBean = files.get(i);
            String path = uploadBean.getUrl();
            if (uploadBean.getType() == 3) {
                data.put("urls", path);
            } else if (uploadBean.getType() == 4) {
                data.put("videoThumb", path);
            }
        }
        data.put("method", "createTopic");
        data.put("siteId", "178");
        data.put("username", MyConfig.userName);
        data.put("content", content);
        data.put("position", postionStr);
        data.put("type", type + "");
        data.put("tags", tagIds);
        model.postData(data);

    }

    @Override

    public void getToken() {
        // This path always asks with isUp false, so getTokenSuccess reaches the view with false.
        model.getUpToken(false);
    }

    @Override//纯文本上传
    public void postData(String content, StringBuffer tagIds, String postionStr, int type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("method", "createTopic");
        data.put("siteId", "178");
        data.put("username", MyConfig.userName);
        data.put("content", content);
        data.put("position", postionStr);
        data.put("type", type + "");
        // Unlike the other two builders, this one adds no urls key, and the tag buffer is
        // flattened with toString.
        data.put("tags", tagIds.toString());
        model.postData(data);
    }


}
