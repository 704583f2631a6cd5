/*
 * Types an API answer whose data is a single string.
 */
package com.ixnevex.cloud.webtv.luojiang.entity.json;

public class JsonString extends JsonData<String> {
}
