package com.ixnevex.cloud.webtv.luojiang.config;

import com.ixnevex.cloud.webtv.luojiang.base.Url;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and the signed-in user's state (mirrored from LoginUtils).
 */
public class MyConfig {
    /** The config host's API answering by its "method" parameter. */
    public static final String HttpCodeUrl = Url.APP_BASE_URL + "httpCode";
    public static String userName = "";
    public static String nickName = "";
    public static String headicon = "";
    /** The topics of the circle user page last shown. */
    public static List<CircleHomeBean> circleBean = new ArrayList<>();
}
