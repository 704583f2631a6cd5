/*
 * Starts an activity, with or without a result code, and sets its transition straight after the
 * start call. That is the point where overridePendingTransition takes effect for the new screen.
 */
package com.ixnevex.cloud.webtv.luojiang.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.cloud.webtv.luojiang.R;

/**
 * Starts activities with their transition: ALPHA fades, MOVE (the default) slides in from the right.
 */
public class PendingUtils {
    /**
     * Names the two transition kinds; the start methods choose theirs by which method is called,
     * not by this enum.
     */
    public enum PendingType {
        ALPHA, MOVE
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // move_in animates the screen being opened, and move_out animates the one being left.
        activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int code) {
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }

    public static void startAlphaActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    public static void startAlphaActivityForResult(Activity activity, Intent intent, int code) {
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
