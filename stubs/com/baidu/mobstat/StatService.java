package com.baidu.mobstat;

import android.content.Context;

/** Stand-in for the Baidu analytics SDK: page events are accepted and dropped. */
public class StatService {
    public static void onResume(Object page) {
    }

    public static void onPause(Object page) {
    }

    public static void onPageStart(Context context, String name) {
    }

    public static void onPageEnd(Context context, String name) {
    }
}
