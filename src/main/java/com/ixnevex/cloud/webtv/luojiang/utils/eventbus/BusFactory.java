package com.ixnevex.cloud.webtv.luojiang.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The bus the circle screens talk on.
 */
public class BusFactory {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
