package com.ixnevex.cloud.webtv.luojiang.base;

import com.google.gson.Gson;

/**
 * Parses a JSON answer into the requested class with Gson.
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String jsonString, Class<T> clazz) {
        return gson.fromJson(jsonString, clazz);
    }
}
