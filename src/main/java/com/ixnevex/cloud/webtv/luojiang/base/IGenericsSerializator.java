/*
 * Declares one conversion from a JSON string to an instance of a given class.
 */
package com.ixnevex.cloud.webtv.luojiang.base;

public interface IGenericsSerializator {
    <T> T transform(String jsonString, Class<T> clazz);
}
