/*
 * Concrete rres whose values live in fields. getStatus reports the private error_code field, and
 * getMsg reads message.
 */
package com.elritra.huamucloud.logic.http;

public class RES<T> implements rres<T> {
    public T data;
    public String message;
    /**
     * count has no accessor in rres, so callers read it straight from the field.
     */
    public int count;
    private int error_code;//返回的错误码
    public String token;

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public int getStatus() {
        return error_code;
    }

    @Override
    public boolean isOk() {
        return false;
    }
}
