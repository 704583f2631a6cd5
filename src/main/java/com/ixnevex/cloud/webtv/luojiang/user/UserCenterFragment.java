/*
 * Shows the "mine" page. On each resume it reads the stored login through LoginUtils, which also
 * refreshes MyConfig, and then fills in either the name, hint and round avatar or the signed-out
 * prompt. A tap on the user area opens the login route when signed out. The invite button sends a
 * trimmed, non-empty code, and the version row asks the presenter for the latest version. The
 * presenter, made once for each created view, answers through the four UserCenterView callbacks,
 * which clear the field, show a toast or open an update dialog.
 */
package com.ixnevex.cloud.webtv.luojiang.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseFragment;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.VersionBean;
import com.ixnevex.cloud.webtv.luojiang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.RouterManager;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideCircleTransform;

import es.dmoral.toasty.Toasty;

/**
 * The "mine" page: the signed-in user, the invite code and the version check.
 */
public class UserCenterFragment extends BaseFragment implements UserCenterContract.UserCenterView {
    @BindView(R.id.to_edit)
    TextView toEdit;
    @BindView(R.id.head_icon)
    DIYImageView headIcon;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_tip)
    TextView userTip;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.user_my_scoop)
    LinearLayout userMyScoop;
    @BindView(R.id.user_scoop_follow)
    LinearLayout userScoopFollow;
    @BindView(R.id.user_my_collection)
    LinearLayout userMyCollection;
    @BindView(R.id.user_my_activity)
    LinearLayout userMyActivity;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.check_version)
    LinearLayout checkVersion;
    @BindView(R.id.user_setting)
    LinearLayout userSetting;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.commit_code_button)
    TextView commitCodeButton;
    @BindView(R.id.user_invite_code)
    LinearLayout userInviteCode;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.user_my_scoop_txt)
    TextView userMyScoopTxt;
    @BindView(R.id.user_my_follow_txt)
    TextView userMyFollowTxt;
    /**
     * Created in onCreateView with this view as its target, so a new one replaces it each time the
     * view is inflated.
     */
    private UserCenterPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Binding must come before any bound field is used, such as mVersionName two lines below.
        ButterKnife.bind(this, view);
        mPresenter = new UserCenterPresenter(this);
        // Shows the installed versionName; getPackageInfo throws an unchecked exception if the
        // package lookup fails.
        mVersionName.setText(getPackageInfo().versionName);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the screen opened for login shows the new state.
        initUser();
    }

    private void initUser() {
        // isTokenValid also writes the user's name, nickname and avatar into MyConfig, or empties
        // them, so the reads below see current values.
        if (LoginUtils.isTokenValid(mContent)) {
            userNickname.setText(MyConfig.nickName);
            userTip.setText(MyConfig.userName);
            // The avatar is cropped by GlideCircleTransform, and the default head shows both while
            // it loads and when the load fails.
            Glide.with(this).load(MyConfig.headicon).apply(new RequestOptions()
                    .error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)
                    .transform(new GlideCircleTransform(mContent))).into(headIcon);
        } else {
            // Signed-out texts: "tap to log in" and "log in to try more features".
            userNickname.setText("点击登录");
            userTip.setText("登录后可体验更多功能");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flag 0 asks for no extra package details; only versionName and versionCode are read
            // from the result.
            return mContent.getPackageManager().getPackageInfo(mContent.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Turns the checked exception into an unchecked one, so the caller ends with it
            // instead of getting null.
            throw new IllegalStateException(e);
        }
    }

    @OnClick({R.id.user_layout, R.id.commit_code_button, R.id.check_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_layout:
                // Signed-in users get no action here; only signed-out ones are routed to
                // "login_normal".
                if (!LoginUtils.isTokenValid(mContent)) {
                    RouterManager.router("login_normal", mContent);
                }
                break;
            case R.id.commit_code_button:
                // Trimmed first, so a code made only of spaces counts as empty and gets the
                // warning instead of a request.
                String code = inviteCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    Toasty.warning(mContent, "邀请码不能为空！").show();
                } else {
                    mPresenter.sendCode(code);
                }
                break;
            case R.id.check_version:
                // No local check is made first; the result arrives later in versionSuccess or
                // versionError.
                mPresenter.compareVersion();
                break;
            default:
                break;
        }
    }

    @Override
    public void sendSuccess(String msg) {
        // The field is cleared only on success, so a rejected code stays in place for another try.
        inviteCode.setText("");
        showToast(msg, SUCCESS);
    }

    @Override
    public void sendError(String msg) {
        showToast(msg, ERROR);
    }

    @Override
    public void versionSuccess(VersionBean bean) {
        // Compares build numbers, not names. For example, a server code of 12 against an installed
        // 11 opens the dialog, while 11 or lower shows the "already the latest version" toast.
        if (bean.getVersionCode() > getPackageInfo().versionCode) {
            // The title adds versionName and the message is the server's content; the single
            // button only closes the dialog.
            new AlertDialog.Builder(mContent)
                    .setTitle("发现新版本：" + bean.getVersionName())
                    .setMessage(bean.getContent())
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            showToast("已经是最新版本了！", INFO);
        }
    }

    @Override
    public void versionError(String msg) {
        showToast(msg, ERROR);
    }
}
