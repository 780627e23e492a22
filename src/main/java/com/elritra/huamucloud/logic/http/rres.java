/*
 * Contract for a response envelope: token, data payload, message, numeric status and success flag.
 */
package com.elritra.huamucloud.logic.http;

/**
 * 网络请求返回顶层类
 */
public interface rres<T> {

    public String getToken();

    public T getData();

    public String getMsg();

    public int getStatus();


    public boolean isOk();
}
