/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the base of the request callbacks.
 * convertResponse runs on OkHttp's worker thread; onSuccess, onError and downloadProgress run on the
 * Android main thread.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a successful response into the value handed to onSuccess (worker thread). */
    public abstract T convertResponse(Call call, Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * The request failed: no connection, an HTTP status outside 200..299 (response is then set), or the
     * body could not be read.
     */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + (call != null ? call.request().url() : "") , e);
    }

    /** Progress of a body being read; fractions run from 0 to 1, networkSpeed is bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
