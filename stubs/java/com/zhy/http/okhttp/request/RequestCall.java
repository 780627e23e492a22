// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall (library not served): runs the
// request on OkHttp asynchronously and hands the outcome to the Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    // the request id handed to the callback (no caller sets one)
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.getMainHandler().post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " for " + request.url());
                    }
                    T result = callback.parseNetworkResponse(r, id);
                    OkHttpUtils.getMainHandler().post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    OkHttpUtils.getMainHandler().post(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
