package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.chenenyu.router.annotation.Route;

import java.util.Arrays;

/**
 * Stand-in for the Router library: finds, among the app's declared activities, the one whose
 * {@link Route} names the path and starts it with the extras; an unknown path opens nothing.
 */
public class Router {
    private final String path;
    private final Bundle extras = new Bundle();

    private Router(String path) {
        this.path = path;
    }

    public static Router build(String path) {
        return new Router(path);
    }

    /**
     * Only an Integer keeps its type here; any other value, a Boolean or Long included, is stored
     * as its toString() string, whereas the library keeps the value's own type.
     */
    public Router with(String key, Object value) {
        if (value instanceof Integer) extras.putInt(key, (Integer) value);
        else extras.putString(key, value == null ? null : value.toString());
        return this;
    }

    public Router with(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    public void go(Context context) {
        Class<?> target = find(context, path);
        if (target == null) {
            Log.w("Router", "no activity for route " + path);
            return;
        }
        Intent intent = new Intent(context, target).putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static Class<?> find(Context context, String path) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> c = Class.forName(info.name);
                Route route = c.getAnnotation(Route.class);
                if (route != null && Arrays.asList(route.value()).contains(path)) return c;
            }
        } catch (Exception e) {
            Log.e("Router", "route lookup failed", e);
        }
        return null;
    }
}
