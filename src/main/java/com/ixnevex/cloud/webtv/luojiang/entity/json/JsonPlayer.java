/*
 * Types an API answer whose data is one PlayerVOBean page.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.PlayerVOBean;

public class JsonPlayer extends JsonData<PlayerVOBean> {
}
