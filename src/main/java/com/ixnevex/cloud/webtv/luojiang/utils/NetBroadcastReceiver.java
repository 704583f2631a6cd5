/*
 * Passes network changes to whichever NetEvevt is held in BaseActivity.evevt. On a connectivity
 * broadcast it reads the state with NetUtil (-1, 0 or 1) and calls onNetChange. Other actions are
 * ignored, and so is any broadcast that arrives while no listener is set.
 */
package com.ixnevex.cloud.webtv.luojiang.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;

/**
 * Hands each connectivity change to the activity in front (BaseActivity.evevt).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
