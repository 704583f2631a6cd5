package com.ixnevex.cloud.webtv.luojiang.base;

/**
 * The answer every web API wraps its data in: a result code (200 is success) and a message.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
