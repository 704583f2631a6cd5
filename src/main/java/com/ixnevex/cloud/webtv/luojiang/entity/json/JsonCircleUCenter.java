/*
 * Types an API answer whose data is one CircleUCenterBean.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleUCenterBean;

public class JsonCircleUCenter extends JsonData<CircleUCenterBean> {
}
