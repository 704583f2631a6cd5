/*
 * Types an API answer whose data is one QiniuTokenBean upload token.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.entity.QiniuTokenBean;

public class JsonQiniuToken extends JsonData<QiniuTokenBean> {
}
