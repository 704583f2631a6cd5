/*
 * Types an API answer whose data is a list of CircleTopicBean.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleTopicBean;

import java.util.List;

public class JsonCircleTopic extends JsonData<List<CircleTopicBean>> {
}
