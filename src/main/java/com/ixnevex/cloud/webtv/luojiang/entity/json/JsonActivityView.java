/*
 * Types an API answer whose data is a list of ActivityViewBean.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.ActivityViewBean;

import java.util.List;

public class JsonActivityView extends JsonData<List<ActivityViewBean>> {
}
