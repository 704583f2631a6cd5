package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the LoadingLayout library: wraps its content and lays a state panel over it.
 * Status 0 shows the content; 1 empty, 2 error and 3 no network show an image, a text and a
 * reload button calling the OnReloadListener; 4 shows a spinner.
 */
public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final LinearLayout panel;
    private final ImageView image;
    private final TextView text;
    private final Button reload;
    private final ProgressBar progress;
    private String emptyText = "暂无数据";
    private String errorText = "加载失败";
    private String noNetworkText = "无网络连接";
    private int emptyImage;
    private int errorImage;
    private int status = Success;
    private OnReloadListener listener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setClickable(true);
        progress = new ProgressBar(context);
        image = new ImageView(context);
        text = new TextView(context);
        reload = new Button(context);
        reload.setText("点击重试~~");
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onReload(v);
            }
        });
        panel.addView(progress);
        panel.addView(image);
        panel.addView(text);
        panel.addView(reload);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
        if (panel.getParent() == null) return;
        panel.setVisibility(status == Success ? GONE : VISIBLE);
        progress.setVisibility(status == Loading ? VISIBLE : GONE);
        // No_Network shows no image in this stub, unlike LoadingLayout, whose no-network page
        // carries its own image; here only its text changes.
        image.setVisibility(status == Empty || status == Error ? VISIBLE : GONE);
        text.setVisibility(status == Loading ? GONE : VISIBLE);
        reload.setVisibility(status == Loading ? GONE : VISIBLE);
        if (status == Empty) {
            text.setText(emptyText);
            image.setImageResource(emptyImage);
        } else if (status == Error) {
            text.setText(errorText);
            image.setImageResource(errorImage);
        } else if (status == No_Network) {
            text.setText(noNetworkText);
        }
        panel.bringToFront();
    }

    public int getStatus() {
        return status;
    }

    public void setEmptyText(String value) {
        emptyText = value;
        setStatus(status);
    }

    public void setErrorText(String value) {
        errorText = value;
        setStatus(status);
    }

    public void setNoNetworkText(String value) {
        noNetworkText = value;
        setStatus(status);
    }

    public void setEmptyImage(int resId) {
        emptyImage = resId;
    }

    public void setErrorImage(int resId) {
        errorImage = resId;
    }

    public void setReloadButtonText(String value) {
        reload.setText(value);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }
}
