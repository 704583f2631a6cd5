package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's standard player (a renderer, not rebuilt: no decoding). It shows
 * its thumbnail, a back button and a full-screen button; full screen lays a second player over
 * the activity's content, which the back button or backFromWindowFull removes.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private static final String FULL_TAG = "gsy_full_screen";
    private final FrameLayout thumb;
    private final TextView back;
    private final TextView fullscreen;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        back = button(context, "返回", Gravity.TOP | Gravity.START);
        back.setVisibility(GONE);
        fullscreen = button(context, "全屏", Gravity.BOTTOM | Gravity.END);
    }

    private TextView button(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 16, 16, 16);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view instanceof ImageView) ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isIfCurrentIsFullscreen() {
        return FULL_TAG.equals(getTag());
    }

    public View getBackButton() {
        return back;
    }

    public View getFullscreenButton() {
        return fullscreen;
    }

    /**
     * actionBar and statusBar are ignored, so the bars stay as they are, whereas the library hides
     * them when they are true; the overlay receives only the address, not the thumbnail, so it
     * shows plain black.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(final Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context, null);
        full.setTag(FULL_TAG);
        full.setUp(url, false, "");
        full.back.setVisibility(VISIBLE);
        full.back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromWindowFull(context);
            }
        });
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return full;
    }

    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View full = content.findViewWithTag(FULL_TAG);
        if (full == null) return false;
        content.removeView(full);
        return true;
    }
}
