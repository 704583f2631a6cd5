package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for GSYVideoPlayer's base player (a renderer, not rebuilt): holds the video address only. */
public class GSYVideoPlayer extends FrameLayout {
    protected String url;

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cache, String title) {
        this.url = url;
        return true;
    }

    public static void releaseAllVideos() {
    }
}
