/*
 * Gives fragments the loading-dialog, toast, keyboard-hiding and LoadingLayout helpers of the
 * activity base, working through the host activity captured in onAttach. mContent must be set,
 * meaning the fragment is attached, before showLoading, showToast or hideInput run; the
 * simple-loading variants use getActivity() instead. Here the spinner dialog has no cancel
 * listener and there is no horizontal progress dialog.
 */
package com.ixnevex.cloud.webtv.luojiang.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

public class BaseFragment extends Fragment {
    private ProgressDialog dialog;
    private LoadingDialog.Builder builder;
    public Activity mContent;
    public static final int ERROR = 1;
    public static final int INFO = 2;
    public static final int SUCCESS = 3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise it throws
        // ClassCastException.
        mContent = (Activity) context;
    }

    public void showLoading(String msg) {
        // As in the activity version, a visible dialog is reused and keeps its original message.
        if (null == dialog || !dialog.isShowing()) {
            dialog = new ProgressDialog(mContent);
            //无标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    public void showSimpleLoading(String title) {
        builder = new LoadingDialog.Builder(getActivity());
        builder.setCanceledOnTouchOutside(false);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.show();
    }

    public void showSimpleLoading() {
        builder = new LoadingDialog.Builder(getActivity());
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal cancels requests tagged with the AppContext context, which the
                // activity base sets to the most recently created activity.
                OkHttpUtils.getInstance().cancelTag(AppContext.getContext());
            }
        });
        builder.show();
    }

    public void dismissLoading() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // builder is not cleared, so later calls dismiss the same dialog again.
        if (null != builder) {
            builder.dismiss();
        }
    }

    public void showToast(String msg, int type) {
        // Empty messages are skipped; unknown type codes show an info toast.
        if (StringUtils.isNotEmpty(msg)) {
            switch (type) {
                case ERROR:
                    Toasty.error(mContent, msg).show();
                    break;
                case INFO:
                    Toasty.info(mContent, msg).show();
                    break;
                case SUCCESS:
                    Toasty.success(mContent, msg).show();
                    break;
                default:
                    Toasty.info(mContent, msg).show();
                    break;
            }
        }
    }
    public void hideInput() {
        // Uses the host window's decor view token, so it works regardless of which view has focus.
        InputMethodManager imm = (InputMethodManager) mContent.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mContent.getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
    }

    public void errorLoad(String message, LoadingLayout mLoading) {
        mLoading.setErrorText(message);
        mLoading.setErrorImage(R.drawable.error_content);
        mLoading.setStatus(LoadingLayout.Error);
    }

    public void emptyLoad(LoadingLayout mLoading) {
        mLoading.setEmptyText("暂无内容");
        mLoading.setEmptyImage(R.drawable.empty_comment);
        mLoading.setStatus(LoadingLayout.Empty);
    }
}
