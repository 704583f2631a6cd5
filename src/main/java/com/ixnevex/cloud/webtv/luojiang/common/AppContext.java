package com.ixnevex.cloud.webtv.luojiang.common;

import android.content.Context;

/**
 * Holds the application context for code without one of its own; it also tags the requests
 * that a screen may cancel together.
 */
public class AppContext {
    private static Context context;

    public static void setContext(Context value) {
        context = value.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
