package com.ixnevex.cloud.webtv.luojiang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;

/**
 * The signed-in state that the login screen keeps in SharedPreferences "user": username,
 * nickname, avatar, token and the token's expiry (ms since the epoch).
 */
public class LoginUtils {
    public static final String PREFS = "user";

    /** True while a token is stored and not expired; mirrors the user into MyConfig either way. */
    public static boolean isTokenValid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean valid = StringUtils.isNotEmpty(sp.getString("token", ""))
                && sp.getLong("expiry", 0) > System.currentTimeMillis();
        MyConfig.userName = valid ? sp.getString("username", "") : "";
        MyConfig.nickName = valid ? sp.getString("nickname", "") : "";
        MyConfig.headicon = valid ? sp.getString("avatar", "") : "";
        return valid;
    }
}
