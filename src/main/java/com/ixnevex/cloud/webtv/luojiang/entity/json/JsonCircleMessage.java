/*
 * Types an API answer whose data is one CircleMessageBean.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleMessageBean;

public class JsonCircleMessage extends JsonData<CircleMessageBean> {
}
