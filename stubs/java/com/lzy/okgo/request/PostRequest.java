/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: a form POST being built and sent.
 * The params go into an application/x-www-form-urlencoded body (OkHttp encodes each value, so a value
 * that is already URL-encoded arrives encoded once more). A response with an HTTP status outside
 * 200..299, a failed connection or an unreadable body goes to onError; a request cancelled by its tag
 * gets no callback.
 */
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {

    private final String url;
    private Object tag;
    private final HttpParams params = new HttpParams();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return this;
    }

    public PostRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public PostRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    private Request request() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder()
                .url(OkGo.resolveUrl(url))
                .tag(tag)
                .post(body.build())
                .build();
    }

    /** Sends the request on the calling thread and answers the raw response, whatever its status. */
    public Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(request()).execute();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        OkGo.getInstance().getOkHttpClient().newCall(request()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                T result;
                try {
                    result = callback.convertResponse(call, response);
                } catch (Exception e) {
                    response.close();
                    deliverError(callback, call, response, e);
                    return;
                }
                response.close();
                deliverSuccess(callback, result, call, response);
            }
        });
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final T result, final Call call, final Response response) {
        OkGo.getInstance().getDelivery().postAtTime(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onSuccess(result, call, response);
                }
            }
        }, call.request().tag(), SystemClock.uptimeMillis());
    }

    private static void deliverError(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        if (call.isCanceled()) {
            return;
        }
        OkGo.getInstance().getDelivery().postAtTime(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, response, e);
                }
            }
        }, call.request().tag(), SystemClock.uptimeMillis());
    }
}
