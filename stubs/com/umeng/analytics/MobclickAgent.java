package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK: page events are accepted and dropped. */
public class MobclickAgent {
    public static void onPageStart(String name) {
    }

    public static void onPageEnd(String name) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
