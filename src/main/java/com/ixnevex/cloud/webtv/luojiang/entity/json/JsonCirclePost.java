/*
 * Types an API answer whose data is a list of CircleHomeBean.PostList.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.List;

public class JsonCirclePost extends JsonData<List<CircleHomeBean.PostList>> {
}
