/*
 * Base RxJava Observer that routes each response into onSuccess and any failure into a short
 * Toast. onNext calls onSuccess and then onFinish. onError maps the Throwable to an
 * ExceptionReason, calls onException, and then calls onFinish. As a result, onFinish runs after
 * every onNext and after onError, but not from onComplete. Subclasses must implement onSuccess and
 * may override onException or onFinish.
 */
package com.elritra.huamucloud.logic.http;

import android.app.Dialog;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.elritra.common.http.HttpException;
import com.elritra.huamucloud.MyApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class MyObserver<T> implements Observer<T> {

    private Disposable d;
    private Dialog dialog;
    private boolean isShowLoading;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
        onFinish();
    }


    @Override
    public void onError(Throwable e) {
        // Anything not matched below, including other IOException types, reports UNKNOWN_ERROR. A
        // SocketTimeoutException is an InterruptedIOException, so it reports CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        onFinish();
    }


    @Override
    public void onComplete() {

    }

    /**
     * 请求成功
     *
     * @param value 返回的响应结果
     */
    public abstract void onSuccess(T value);

    /**
     * 网络请求失败
     */
    public void onFail(String request) {
    }

    /**
     * The default shows a fixed short Toast for each reason. A subclass that overrides this
     * replaces the Toast entirely unless it calls super.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                showDefaultMsg("连接错误");
                break;
            case CONNECT_TIMEOUT:
                showDefaultMsg("连接超时");
                break;
            case BAD_NETWORK:
                showDefaultMsg("网络问题");
                break;
            case PARSE_ERROR:
                showDefaultMsg("解析数据失败");
                break;
            default:
                showDefaultMsg("未知错误");
                break;
        }
    }


    /**
     * Uses the application context from MyApp, so no Activity is needed. Toast must still be shown
     * from a thread with a Looper, normally the main thread.
     */
    private void showDefaultMsg(String msg) {
        Toast.makeText(MyApp.context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 不管成功失败,都会执行
     */
    public void onFinish() {

    }


    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

}
