/*
 * Types an API answer whose data is one CircleHomeBean.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

public class JsonCircleDetail extends JsonData<CircleHomeBean> {
}
