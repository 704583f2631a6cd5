/*
 * Supplies shared behaviour for the app's activities: launching other screens with optional
 * transitions and request codes, three kinds of loading dialog, typed toasts, hiding and detecting
 * the soft keyboard, network-state tracking, and LoadingLayout error and empty states. onCreate
 * registers the instance with AppContext, the static evevt slot and AppManager, and onDestroy
 * undoes these and cancels OkHttp requests tagged with the AppContext context. The loading dialogs
 * use the same cancellation path, so cancelling or dismissing them also stops requests tagged with
 * that object. Keyboard detection depends on keyHeight, set in onCreate, and on an InputListener
 * being set before layout changes arrive.
 */
package com.ixnevex.cloud.webtv.luojiang.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.common.AppManager;
import com.ixnevex.cloud.webtv.luojiang.utils.NetBroadcastReceiver;
import com.ixnevex.cloud.webtv.luojiang.utils.NetUtil;
import com.ixnevex.cloud.webtv.luojiang.utils.PendingUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvevt, View.OnLayoutChangeListener {

    /**
     * Last network state code, taken from NetUtil in inspectNet or pushed through onNetChange;
     * isNetConnect reads only this field.
     */
    private int netMobile;
    /**
     * Static slot holding the most recently created activity as the network-event listener; only
     * the instance stored here clears it in onDestroy.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    private ProgressDialog dialog;
    /**
     * Kept so dismissLoading can close the simple loading dialog; each showSimpleLoading call
     * replaces it and drops the previous reference.
     */
    private LoadingDialog.Builder builder;
    private Dialog mDialog;
    /**
     * Display height in pixels, read in onCreate; it stays 0 when the activity finishes on the
     * brought-to-front path.
     */
    public int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * Horizontal upload dialog; dismissLoading nulls it, after which setPro does nothing.
     */
    private ProgressDialog pd;
    /**
     * Type codes for showToast; any other value falls back to an info toast.
     */
    public static final int ERROR = 1;
    public static final int INFO = 2;
    public static final int SUCCESS = 3;
    private Dialog tipDialog;
    private InputListener inputListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These registrations happen before the brought-to-front check, so even an instance that
        // finishes at once briefly becomes the shared listener and context.
        evevt = this;
        AppContext.setContext(this);
        inspectNet();
        // Finishing here and returning skips the screen measurement and the AppManager
        // registration.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //从已有任务栈被带到前台时直接结束自己
            finish();
            return;
        } else {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            screenHeight = size.y;
            // A third of the screen height is the threshold for keyboard detection; for example a
            // 1920-pixel display gives 640.
            keyHeight = screenHeight / 3;
            AppManager.getAppManager().addActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // The identity check keeps a newer activity's registration from being wiped when an older
        // one is destroyed.
        if (evevt == this) evevt = null;
        // Cancels every OkHttp request tagged with the AppContext context, which onCreate set to
        // the latest created activity.
        OkHttpUtils.getInstance().cancelTag(AppContext.getContext());
        EventBus.getDefault().unregister(this);
    }

    /**
     * 启动Activity
     *
     * @param pClass
     */
    public void openActivity(Class<?> pClass) {
        // 1000 is the sentinel for "no result wanted"; for that reason a caller can never ask for
        // a result with request code 1000.
        openActivity(pClass, null, null, 1000);
    }

    /**
     * 启动Activity
     *
     * @param pClass
     */
    public void openActivity(Class<?> pClass, int code) {
        openActivity(pClass, null, null, code);
    }

    /**
     * 启动Activity
     *
     * @param pClass
     * @param pBundle
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        openActivity(pClass, pBundle, null, 1000);
    }

    /**
     * 启动Activity
     *
     * @param pClass
     * @param pBundle
     * @param type    启动动画
     */
    public void openActivity(Class<?> pClass, Bundle pBundle, PendingUtils.PendingType type) {
        openActivity(pClass, pBundle, type, 1000);
    }

    /**
     * 启动Activity
     *
     * @param pClass
     * @param type   启动动画
     */
    public void openActivity(Class<?> pClass, PendingUtils.PendingType type) {
        openActivity(pClass, null, type, 1000);
    }

    /**
     * 启动Activity
     *
     * @param pClass
     * @param pBundle
     * @param type
     * @param code    resultCode
     */
    public void openActivity(Class<?> pClass, Bundle pBundle, PendingUtils.PendingType type, int code) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // null or MOVE goes through PendingUtils' default start, ALPHA through its alpha start,
        // and any other type uses the plain framework call with no PendingUtils transition. For
        // example, openActivity(X, 5) has a null type and ends in
        // PendingUtils.startActivityForResult(this, intent, 5).
        if (type != null && type != PendingUtils.PendingType.MOVE) {
            if (type == PendingUtils.PendingType.ALPHA) {
                if (code == 1000) {
                    PendingUtils.startAlphaActivity(this, intent);
                } else {
                    PendingUtils.startAlphaActivityForResult(this, intent, code);
                }
            } else if (code == 1000) {
                this.startActivity(intent);
            } else {
                this.startActivityForResult(intent, code);
            }
        } else {
            if (code == 1000) {
                PendingUtils.startActivity(this, intent);
            } else {
                PendingUtils.startActivityForResult(this, intent, code);
            }
        }
    }

    public void showLoading(String msg) {
        // A new dialog is built only when none is showing, so a second call while one is visible
        // keeps the first message.
        if (null == dialog || !dialog.isShowing()) {
            dialog = new ProgressDialog(this);
            //无标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(msg);
            dialog.show();
            // Cancelling the spinner with the back key stops requests tagged with the AppContext
            // context.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    OkHttpUtils.getInstance().cancelTag(AppContext.getContext());
                }
            });
        }
    }

    public void dismissLoading() {
        // Closes all three dialog kinds; only pd is nulled, so builder can be dismissed again on
        // later calls.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != pd) {
            pd.dismiss();
            pd = null;
        }
        if (null != builder) {
            builder.dismiss();
        }
    }

    public void showSimpleLoading(String title) {
        builder = new LoadingDialog.Builder(this);
        builder.setCanceledOnTouchOutside(false);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Unlike the titled variant, this one cancels tagged requests whenever the dialog is
     * dismissed, including through dismissLoading.
     */
    public void showSimpleLoading() {
        builder = new LoadingDialog.Builder(this);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(AppContext.getContext());
            }
        });
        builder.show();
    }

    public void showHorizontalSimpleLoading(final String httpTag) {
        pd = new ProgressDialog(this);// 创建进度条对话框
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("上传中……");
        pd.setProgress(0);
        // Not cancelable by back key or outside touch, so the negative button or dismissLoading
        // are the only ways to close it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pd.dismiss();
                OkHttpUtils.getInstance().cancelTag(httpTag);
            }
        }); //点击取消按钮；如果不设置的话，是没有按钮显示的
        // Runs on every dismissal, including the one from the button and from dismissLoading, so
        // httpTag is cancelled even when the upload has already finished.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(httpTag);
            }
        });
        pd.show();    // 显示进度条对话框
    }

    /**
     * pre is on ProgressDialog's default scale of 0 to 100 unless the maximum is changed
     * elsewhere.
     */
    public void setPro(int pre) {
        if (null != pd) {
            pd.setProgress(pre);
        }
    }

    public void showToast(String msg, int type) {
        // Empty messages produce no toast.
        if (StringUtils.isNotEmpty(msg)) {
            switch (type) {
                case ERROR:
                    Toasty.error(this, msg).show();
                    break;
                case INFO:
                    Toasty.info(this, msg).show();
                    break;
                case SUCCESS:
                    Toasty.success(this, msg).show();
                    break;
                default:
                    Toasty.info(this, msg).show();
                    break;
            }
        }
    }

    public boolean inspectNet() {
        // Refreshes the cached state from NetUtil and reports connectivity from it.
        this.netMobile = NetUtil.getNetWorkState(this);
        return isNetConnect();
    }

    @Override
    public void onNetChange(int netMobile) {
        // Only updates the cached state; the result of isNetConnect is discarded.
        this.netMobile = netMobile;
        isNetConnect();
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetConnect() {
        // Codes 1 and 0 count as connected; -1 and any other code count as disconnected.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else if (netMobile == -1) {
            return false;
        }
        return false;
    }

    /**
     * 获取View的顶部Y轴坐标
     *
     * @return View顶部Y轴坐标
     */
    public static int getScreenViewTopHeight(View v) {
        // View.getTop and the three getters below return positions relative to the parent view,
        // not the screen.
        return v.getTop();
    }

    /**
     * 获取View的底部Y轴坐标
     *
     * @return View底部Y轴坐标
     */
    public static int getScreenViewBottomHeight(View v) {
        return v.getBottom();
    }

    /**
     * 获取View的左X轴坐标
     *
     * @return View左X轴坐标
     */
    public static int getScreenViewLeftHeight(View v) {
        return v.getLeft();
    }

    /**
     * 获取View的右X轴坐标
     *
     * @return View右X轴坐标
     */
    public static int getScreenViewRightHeight(View v) {
        return v.getRight();
    }

    public void errorLoad(String message, LoadingLayout mLoading) {
        mLoading.setErrorText(message);
        mLoading.setErrorImage(R.drawable.error_content);
        // Sets text and image before switching the layout to the error state.
        mLoading.setStatus(LoadingLayout.Error);
    }

    public void emptyLoad(LoadingLayout mLoading) {
        mLoading.setEmptyText("暂无内容");
        mLoading.setEmptyImage(R.drawable.empty_comment);
        mLoading.setStatus(LoadingLayout.Empty);
    }

    public interface InputListener {
        void showkeyboard();

        void hideKeyboard();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped. With keyHeight 640, a bottom that drops from 1800 to 1000 (800
        // > 640) reports the keyboard shown; the reverse change reports it hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            inputListener.showkeyboard();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            inputListener.hideKeyboard();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void intoImage(ImageView imageView, String url, RequestOptions requestOptions) {
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(url).apply(requestOptions).into(imageView);
    }
}
