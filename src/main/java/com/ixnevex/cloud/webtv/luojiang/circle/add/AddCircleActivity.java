/*
 * Lets the user compose and publish a circle topic. onCreate asks the presenter for the tag list
 * and an upload token. Each picker result adds files and their kinds to two lists, and a video
 * pick is followed by a cover pick. send either posts text directly or uploads the files with the
 * stored token and passes the results to the presenter as a picture or video post.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleTopicBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.UploadUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Composes a circle topic: text, location and tags, with pictures or one video and its cover.
 */
@Route("circle_messages")
public class AddCircleActivity extends BaseActivity implements AddCircleContract.AddCircleView, View.OnClickListener {
    /** The pickers' request codes are the UploadBean kinds of what they pick. */
    private static final int PICK_PICTURE = 2;
    private static final int PICK_VIDEO = 3;
    private static final int PICK_COVER = 4;

    private AddCirclePresenter mPresenter;
    private EditText content;
    private EditText position;
    private LinearLayout tagLayout;
    private TextView picked;
    private UpTokenBean token;
    /**
     * files and kinds go together to UploadUtils.addWorks and upload, and nothing here clears
     * them, so each pick adds to what earlier picks left.
     */
    private final List<File> files = new ArrayList<>();
    /** The UploadBean kind of each picked file: 2 picture, 3 video, 4 video cover. */
    private final List<Integer> kinds = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        content = findViewById(R.id.content);
        position = findViewById(R.id.position);
        tagLayout = findViewById(R.id.tag_layout);
        picked = findViewById(R.id.picked);
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.pick_picture).setOnClickListener(this);
        findViewById(R.id.pick_video).setOnClickListener(this);
        mPresenter = new AddCirclePresenter(this);
        mPresenter.getTagList();
        mPresenter.getToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_picture:
                UploadUtils.pick(this, "image/*", PICK_PICTURE, true);
                break;
            case R.id.pick_video:
                UploadUtils.pick(this, "video/*", PICK_VIDEO, false);
                break;
            case R.id.send:
                send();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // The request code is passed as the kind, so a cover picked after a video is recorded
            // as kind 4.
            UploadUtils.addWorks(this, UploadUtils.picked(data), requestCode, files, kinds);
        } catch (IOException e) {
            showToast("文件读取失败！", ERROR);
        }
        // By operator precedence the choice is between the video label and the picture label with
        // its count; once any kind 3 is listed, no count is shown.
        picked.setText(kinds.contains(3) ? "已选视频" : "已选图片" + files.size() + "张");
        // A video pick opens the cover picker at once, so the cover returns as a second result
        // under PICK_COVER.
        if (requestCode == PICK_VIDEO) {
            UploadUtils.pick(this, "image/*", PICK_COVER, false);
        }
    }

    private void send() {
        final String text = content.getText().toString().trim();
        // Sending is refused only when both the trimmed text and the file list are empty; either
        // one alone is enough.
        if (StringUtils.isEmpty(text) && files.isEmpty()) {
            Toasty.warning(this, "说点什么吧！").show();
            return;
        }
        final StringBuffer tagIds = new StringBuffer();
        // Every child is cast to CheckBox, as getTagSuccess adds them; checked ids are joined with
        // commas, e.g. tags 5 and 9 give 5,9.
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            CheckBox tag = (CheckBox) tagLayout.getChildAt(i);
            if (tag.isChecked()) {
                tagIds.append(tagIds.length() == 0 ? "" : ",").append(tag.getTag());
            }
        }
        final String postion = position.getText().toString().trim();
        // With no files the post goes out as type 1, text only, needing no upload and no token.
        if (files.isEmpty()) {
            showSimpleLoading("发布中...");
            mPresenter.postData(text, tagIds, postion, 1);
            return;
        }
        // Without a token the send stops: the error toast shows and a fresh token is requested, so
        // the user must press send again.
        if (token == null) {
            getTokenError();
            mPresenter.getToken();
            return;
        }
        showHorizontalSimpleLoading(UploadUtils.TAG);
        UploadUtils.upload(token, files, kinds, new UploadUtils.UploadListener() {
            @Override
            public void onProgress(int percent) {
                setPro(percent);
            }

            @Override
            public void onSuccess(List<UploadBean> result) {
                // One picked video makes the whole post type 3, even alongside pictures; otherwise
                // it is type 2.
                if (kinds.contains(3)) {
                    mPresenter.combinationVideoData(text, tagIds.toString(), postion, 3, result);
                } else {
                    mPresenter.combinationData(text, tagIds.toString(), postion, 2, result);
                }
            }

            @Override
            public void onError(String msg) {
                // Only failure dismisses the dialog here; on success it is left open for
                // postSuccess or postError to dismiss.
                dismissLoading();
                showToast(msg, ERROR);
            }
        });
    }

    @Override
    public void getTagError() {
        showToast("话题获取失败！", ERROR);
    }

    @Override
    public void getTagSuccess(List<CircleTopicBean> data) {
        // Clearing first stops a repeated load from duplicating boxes; each box keeps the topic id
        // as its tag for send to read.
        tagLayout.removeAllViews();
        for (CircleTopicBean bean : data) {
            CheckBox tag = new CheckBox(this);
            tag.setText("#" + bean.getName() + "#");
            tag.setTag(bean.getId());
            tagLayout.addView(tag);
        }
    }

    @Override
    public void postError() {
        dismissLoading();
        showToast("发布失败！", ERROR);
    }

    @Override
    public void postSuccess() {
        dismissLoading();
        showToast("发布成功！", SUCCESS);
        finish();
    }

    @Override
    public void getTokenError() {
        showToast("上传凭证获取失败！", ERROR);
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, boolean isUp) {
        // isUp is ignored; each successful token replaces the previous one.
        token = data;
    }
}
