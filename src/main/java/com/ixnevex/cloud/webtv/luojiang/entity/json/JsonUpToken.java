/*
 * Types an API answer whose data is one UpTokenBean upload token.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.UpTokenBean;

public class JsonUpToken extends JsonData<UpTokenBean> {
}
