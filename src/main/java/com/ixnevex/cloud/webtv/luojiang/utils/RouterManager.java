/*
 * Opens the screen registered under path through the router library, starting from context.
 */
package com.ixnevex.cloud.webtv.luojiang.utils;

import android.content.Context;

import com.chenenyu.router.Router;

/**
 * Opens a routed screen.
 */
public class RouterManager {
    public static void router(String path, Context context) {
        Router.build(path).go(context);
    }
}
