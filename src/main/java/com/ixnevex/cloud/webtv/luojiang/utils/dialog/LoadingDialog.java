/*
 * Builds a dialog without a title bar whose content, made in code, is a centred spinner above a
 * text line. The Builder holds that one dialog and passes each setting straight to it.
 */
package com.ixnevex.cloud.webtv.luojiang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and an optional title.
 */
public class LoadingDialog {

    public static class Builder {
        private final Dialog mDialog;
        private final TextView title;

        public Builder(Context context) {
            mDialog = new Dialog(context);
            // Must come before setContentView, because window features can only be requested
            // before content is added.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(context));
            title = new TextView(context);
            // Stays empty until setTitle is called, so by default the spinner shows alone.
            layout.addView(title);
            mDialog.setContentView(layout);
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
        }

        public void setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }

        /**
         * Returns the dialog itself, so callers can set listeners or options the Builder does not
         * offer.
         */
        public Dialog getmDialog() {
            return mDialog;
        }

        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            mDialog.dismiss();
        }
    }
}
