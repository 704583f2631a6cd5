package com.shuyu.gsyvideoplayer;

/** Stand-in for GSYVideoPlayer's manager (a renderer, not rebuilt): nothing plays, so nothing pauses. */
public class GSYVideoManager {
    public static void onResume() {
    }

    public static void onPause() {
    }
}
