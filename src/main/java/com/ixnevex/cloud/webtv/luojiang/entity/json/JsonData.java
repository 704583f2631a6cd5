package com.ixnevex.cloud.webtv.luojiang.entity.json;

import com.ixnevex.cloud.webtv.luojiang.base.BaseBean;

/**
 * An API answer with its data; each Json* class names the data's type.
 */
public class JsonData<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }
}
