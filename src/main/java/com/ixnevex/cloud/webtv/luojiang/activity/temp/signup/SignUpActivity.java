/*
 * Builds a sign-up form for one campaign from field definitions that the presenter returns,
 * collects the answers and picked files, uploads the files, and submits everything. The sequence
 * is checkSign, then getActViews on success, whose result onSuccess turns into views: type 1 is
 * text, 2 a single choice, 3 multiple choice and 4 an image row. Answers are kept in sparse arrays
 * keyed by field position, and picked files arrive in onActivityResult by request code. submit
 * checks required fields and gathers results plus files with kind codes; if any files exist, a
 * token is fetched and getTokenSuccess uploads them before the presenter combines results and
 * uploads.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.inter.ActCheckBoxCallBack;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.inter.ActImageCallBack;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.inter.ActRadioButtonCallBack;
import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.luojiang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.luojiang.entity.UploadBean;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.UploadUtils;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Signs the user up for a campaign (int extra "actId"): the campaign's form, a sign-up photo and
 * the works (pictures, or a video with its cover).
 */
public class SignUpActivity extends BaseActivity implements SignUpActContract.SignUpActView,
        ActRadioButtonCallBack, ActCheckBoxCallBack, ActImageCallBack {
    /**
     * Request codes for the pickers; addWorks receives the code, and 2 to 4 are the same numbers
     * as the work kinds.
     */
    private static final int PICK_PHOTO = 1;
    private static final int PICK_PICTURES = 2;
    private static final int PICK_VIDEO = 3;
    private static final int PICK_COVER = 4;
    /** A form image row picks with this plus its position. */
    private static final int PICK_ROW_IMAGE = 100;

    private SignUpActPresenter mPresenter;
    private int mActId;
    private LoadingLayout mLoading;
    private LinearLayout mForm;
    private TextView mPicked;
    /**
     * Field definitions of the current form by position; submit and the upload callback walk them
     * in the order the views were built.
     */
    private List<ActivityViewBean> mViews = new ArrayList<>();
    /**
     * These answer stores are keyed by field position: text fields, the chosen radio label, the
     * checked labels and the picked file of each type 4 row.
     */
    private final SparseArray<EditText> mTexts = new SparseArray<>();
    private final SparseArray<String> mRadios = new SparseArray<>();
    private final SparseArray<List<String>> mChecks = new SparseArray<>();
    private final SparseArray<File> mRowImages = new SparseArray<>();
    /**
     * The sign-up photo; a new pick replaces it, and submit sends it with kind 5.
     */
    private File mPhoto;
    /** The works: kind 2 pictures, or a kind 3 video and its kind 4 cover. */
    private final List<File> mWorks = new ArrayList<>();
    private final List<Integer> mWorkKinds = new ArrayList<>();
    /**
     * Filled by submit and read by getTokenSuccess once the token arrives; mFiles and mKinds are
     * parallel, each file with its kind at the same index.
     */
    private List<PlayerResultBean> mResults;
    private List<File> mFiles;
    private List<Integer> mKinds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Defaults to 0 if the extra is missing.
        mActId = getIntent().getIntExtra("actId", 0);
        mLoading = findViewById(R.id.sign_loading);
        mForm = findViewById(R.id.sign_form);
        mPicked = findViewById(R.id.sign_picked);
        findViewById(R.id.sign_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadUtils.pick(SignUpActivity.this, "image/*", PICK_PHOTO, false);
            }
        });
        findViewById(R.id.sign_work_pictures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadUtils.pick(SignUpActivity.this, "image/*", PICK_PICTURES, true);
            }
        });
        findViewById(R.id.sign_work_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadUtils.pick(SignUpActivity.this, "video/*", PICK_VIDEO, false);
            }
        });
        findViewById(R.id.sign_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mPresenter = new SignUpActPresenter(this);
        // Form fields are requested only after this check passes; a failing check closes the
        // screen.
        mPresenter.checkSign(String.valueOf(mActId));
    }

    @Override
    public void checkSuccess() {
        mPresenter.getActViews(mActId);
    }

    @Override
    public void checkError(String error) {
        showToast(error, ERROR);
        finish();
    }

    @Override
    public void onSuccess(List<ActivityViewBean> list) {
        mLoading.setStatus(LoadingLayout.Success);
        mViews = list;
        // Position i ties each view's listener and stored answer to list entry i.
        mForm.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Captured by the listeners below so each one reports its own field position.
            final int position = i;
            ActivityViewBean bean = list.get(i);
            TextView label = new TextView(this);
            label.setText(bean.getViewText() + (bean.isRequired() ? "（必填）" : ""));
            mForm.addView(label);
            switch (bean.getType()) {
                case 1:
                    EditText text = new EditText(this);
                    mTexts.put(i, text);
                    mForm.addView(text);
                    break;
                case 2:
                    RadioGroup group = new RadioGroup(this);
                    for (int j = 0; j < bean.getOptions().size(); j++) {
                        final RadioButton radio = new RadioButton(this);
                        radio.setText(bean.getOptions().get(j).getOptionName());
                        radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                                // The stored answer is the option label; the presenter later maps
                                // labels to option ids.
                                onRadioCheck(position, radio.getText().toString(), isChecked);
                            }
                        });
                        // Inside a RadioGroup, checking one button unchecks the others, so one
                        // label per field stays recorded.
                        group.addView(radio);
                    }
                    mForm.addView(group);
                    break;
                case 3:
                    for (int j = 0; j < bean.getOptions().size(); j++) {
                        final CheckBox check = new CheckBox(this);
                        check.setText(bean.getOptions().get(j).getOptionName());
                        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                                onCheck(position, check.getText().toString(), isChecked);
                            }
                        });
                        mForm.addView(check);
                    }
                    break;
                case 4:
                    LinearLayout row = new LinearLayout(this);
                    Button choose = new Button(this);
                    choose.setText("选择图片");
                    choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passed as the type argument, which choiceImage adds to
                            // PICK_ROW_IMAGE.
                            choiceImage(position);
                        }
                    });
                    Button delete = new Button(this);
                    delete.setText("删除");
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteImage(position);
                        }
                    });
                    row.addView(choose);
                    row.addView(delete);
                    mForm.addView(row);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRadioCheck(int position, String desc, boolean isCheck) {
        // An uncheck is ignored because the group's new check writes its label over the old one.
        if (isCheck) {
            mRadios.put(position, desc);
        }
    }

    @Override
    public boolean onCheck(int position, String desc, boolean isCheck) {
        // Gets or creates the list for this field and stores it back; e.g. checking "A", then "B",
        // then unchecking "A" leaves ["B"], since one matching label is removed.
        List<String> checks = mChecks.get(position, new ArrayList<String>());
        if (isCheck) {
            checks.add(desc);
        } else {
            checks.remove(desc);
        }
        mChecks.put(position, checks);
        return isCheck;
    }

    @Override
    public void choiceImage(int type) {
        // E.g. the field at position 3 picks with code 103, which onActivityResult maps back to
        // row 3.
        UploadUtils.pick(this, "image/*", PICK_ROW_IMAGE + type, false);
    }

    @Override
    public void deleteImage(int type) {
        mRowImages.remove(type);
        showPicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data changes nothing, and a cancelled video pick also
        // skips the cover pick.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = UploadUtils.picked(data);
        try {
            // Codes of 100 and up are form image rows, the row being the code minus 100; rows and
            // the photo keep only the first picked URI.
            if (requestCode >= PICK_ROW_IMAGE) {
                mRowImages.put(requestCode - PICK_ROW_IMAGE, UploadUtils.copy(this, uris.get(0)));
            } else if (requestCode == PICK_PHOTO) {
                mPhoto = UploadUtils.copy(this, uris.get(0));
            } else {
                // Work pictures, the video and its cover go through addWorks with their request
                // code, which decides how they join mWorks and mWorkKinds.
                UploadUtils.addWorks(this, uris, requestCode, mWorks, mWorkKinds);
            }
        } catch (IOException e) {
            // A failed copy only shows a toast; the counts below still refresh.
            showToast("文件读取失败！", ERROR);
        }
        showPicked();
        // A successful video pick chains straight into picking its cover image, which comes back
        // as PICK_COVER.
        if (requestCode == PICK_VIDEO) {
            UploadUtils.pick(this, "image/*", PICK_COVER, false);
        }
    }

    private void showPicked() {
        // Any kind 3 among the works shows as video instead of a picture count; e.g. two row
        // images, a photo and three pictures give counts 2, 1 and 3.
        mPicked.setText("表单图片" + mRowImages.size() + "张，报名照" + (mPhoto == null ? 0 : 1) + "张，作品"
                + (mWorkKinds.contains(3) ? "视频" : "图片" + mWorks.size() + "张"));
    }

    private void submit() {
        // Fresh lists on each attempt, so an aborted submit leaves nothing behind for the next
        // one.
        mResults = new ArrayList<>();
        mFiles = new ArrayList<>();
        mKinds = new ArrayList<>();
        for (int i = 0; i < mViews.size(); i++) {
            ActivityViewBean bean = mViews.get(i);
            List<String> answers = new ArrayList<>();
            // Text answers are trimmed, so blank text counts as no answer.
            if (bean.getType() == 1 && StringUtils.isNotEmpty(mTexts.get(i).getText().toString().trim())) {
                answers.add(mTexts.get(i).getText().toString().trim());
            } else if (bean.getType() == 2 && mRadios.get(i) != null) {
                answers.add(mRadios.get(i));
            } else if (bean.getType() == 3) {
                answers.addAll(mChecks.get(i, Collections.<String>emptyList()));
            }
            // Image rows count as empty without a picked file, other types when no answer was
            // collected.
            boolean empty = bean.getType() == 4 ? mRowImages.get(i) == null : answers.isEmpty();
            // The first required field that is empty stops submit with a warning before any
            // loading or upload starts.
            if (bean.isRequired() && empty) {
                Toasty.warning(this, "请填写" + bean.getViewText() + "！").show();
                return;
            }
            if (bean.getType() == 4) {
                if (!empty) {
                    mFiles.add(mRowImages.get(i));
                    // Form images go first with kind 1 in form order; the upload callback relies
                    // on that order to match them back to rows.
                    mKinds.add(1);
                }
            } else if (!empty) {
                PlayerResultBean result = new PlayerResultBean();
                result.setViewId(bean.getId());
                result.setViewText(bean.getViewText());
                result.setType(bean.getType());
                // Text keeps its answer, while choices are joined by the presenter and their
                // labels mapped to option ids.
                result.setResultText(bean.getType() == 1 ? answers.get(0) : mPresenter.getOptionStr(answers));
                if (bean.getType() != 1) {
                    result.setOptionIds(mPresenter.getOptioinIds(answers, bean.getOptions()));
                }
                mResults.add(result);
            }
        }
        if (mPhoto != null) {
            mFiles.add(mPhoto);
            // The photo follows the form images as kind 5, then the works with their own kinds.
            mKinds.add(5);
        }
        mFiles.addAll(mWorks);
        mKinds.addAll(mWorkKinds);
        showSimpleLoading("报名中...");
        // Without files no token is needed, and the answers go out with an empty upload list.
        if (mFiles.isEmpty()) {
            mPresenter.combinationData(mResults, new ArrayList<UploadBean>(), mActId);
        } else {
            mPresenter.getToken();
        }
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean token) {
        dismissLoading();
        // The simple loading is swapped for a horizontal one that onProgress advances by percent.
        showHorizontalSimpleLoading(UploadUtils.TAG);
        UploadUtils.upload(token, mFiles, mKinds, new UploadUtils.UploadListener() {
            @Override
            public void onProgress(int percent) {
                setPro(percent);
            }

            @Override
            public void onSuccess(List<UploadBean> result) {
                // Each kind 1 upload is matched to the next type 4 row that has a picked image,
                // the same order submit added them; e.g. images on rows 2 and 5 give the first
                // kind 1 upload row 2 and the second row 5.
                int row = 0;
                for (UploadBean upload : result) {
                    if (upload.getType() == 1) {
                        // the form image rows, in form order
                        while (mViews.get(row).getType() != 4 || mRowImages.get(row) == null) {
                            row++;
                        }
                        upload.setViewId(mViews.get(row).getId());
                        upload.setViewText(mViews.get(row).getViewText());
                        row++;
                    }
                }
                mPresenter.combinationData(mResults, result, mActId);
            }

            @Override
            public void onError(String msg) {
                uplaodError(msg);
            }
        });
    }

    @Override
    public void getTokenError() {
        uplaodError("上传凭证获取失败！");
    }

    @Override
    public void uplaodError(String error) {
        // Shared failure path for token and upload errors: the loading is dismissed and the form
        // stays for another try.
        dismissLoading();
        showToast(error, ERROR);
    }

    @Override
    public void signSuccess() {
        dismissLoading();
        showToast("报名成功！", SUCCESS);
        finish();
    }

    @Override
    public void onEmpty() {
        // The campaign has no fields to fill, which the loading layout shows as its empty state.
        mLoading.setEmptyText("该活动无需填写报名信息");
        mLoading.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void onError(String error) {
        errorLoad(error, mLoading);
    }
}
