package com.ixnevex.cloud.webtv.luojiang.base;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * A callback whose answer is the body parsed, through the serializator, into the class given as
 * the subclass's type argument (the body as text when none is given).
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return (T) string;
        }
        Type entity = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (entity == String.class) {
            return (T) string;
        }
        return mGenericsSerializator.transform(string, (Class<T>) entity);
    }
}
