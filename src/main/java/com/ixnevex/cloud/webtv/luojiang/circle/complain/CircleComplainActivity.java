/*
 * Screen for reporting a circle topic or user: it reads the target from the launching intent, lets
 * the user pick a reason from a radio group and optionally add text, then sends the report through
 * CircleComplainPresenter. A loading dialog covers the request and is closed by either view
 * callback. On success a toast is shown and the screen finishes; on failure an error toast is
 * shown and the screen stays open for another try. Page start and end are reported to two
 * analytics services in onResume and onPause.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.complain;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

@Route("circle_complain")
public class CircleComplainActivity extends BaseActivity implements CircleComplainContract.ComplainView{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.btn_layout)
    RadioGroup btnLayout;
    @BindView(R.id.content)
    EditText content;
    /**
     * option holds the text of the last checked radio button and stays null until one is picked,
     * which is what the submit check relies on.
     */
    private CircleComplainPresenter mPresenter;
    private String type = "";
    private String option;
    private String summary;
    private String topicId = "";
    private String dstUserName = "";

    private LoadingDialog.Builder builder;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_complain);
        // The light status bar flag exists from API 23; on older versions the default status bar
        // is kept.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        mPresenter = new CircleComplainPresenter(this);
        // getStringExtra gives null for a missing extra, which replaces the empty-string defaults
        // declared above.
        type=getIntent().getStringExtra("type");
        topicId=getIntent().getStringExtra("id");
        dstUserName=getIntent().getStringExtra("username");
        initView();
        setListener();
    }

    private void initView() {
        title.setText("举报");
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("登录中...");
        builder.setCanceledOnTouchOutside(false);
        // The dialog is cancelable but ignores touches outside it, so only the back key can close
        // it before a callback does.
        builder.setCancelable(true);
    }

    private void setListener() {
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isNotEmpty(option)){
                    if(StringUtils.isNotEmpty(content.getText().toString())){
                        // The reason and the free text are joined with a comma: reason "Spam" and
                        // text "ads" give "Spam,ads"; with no text only the reason is sent.
                        summary=option+","+content.getText().toString();
                    }else{
                        summary=option;
                    }
                    builder.show();
                    mPresenter.doComplain(topicId,dstUserName,type,summary);
                }else{
                    Toasty.warning(CircleComplainActivity.this,"请选择举报类型！").show();
                }
            }
        });
        btnLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // The checked button's text, not its id, becomes the report reason.
               int btnId= group.getCheckedRadioButtonId();
               RadioButton radioButton=findViewById(btnId);
               option=radioButton.getText().toString();
            }
        });
    }

    @Override
    public void complainSuccess(String msg) {
        builder.dismiss();
        Toasty.success(this,msg).show();
        finish();
    }

    @Override
    public void complainError(String msg) {
        builder.dismiss();
        Toasty.error(this,msg).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子举报");
        MobclickAgent.onPageStart("圈子举报");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子举报");
        MobclickAgent.onPageEnd("圈子举报");
        MobclickAgent.onPause(this);
    }
}
