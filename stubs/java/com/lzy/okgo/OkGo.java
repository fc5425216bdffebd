/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: form POSTs, bitmap and file downloads
 * handed on to OkHttp 3.12, results delivered on the Android main thread, requests cancelled by tag.
 *
 * Server setting: when the Java system property "teach.server" is set (e.g. http://127.0.0.1:8123),
 * every request URL's scheme, host and port are replaced by it; path and query are kept. It is read at
 * each request, so the code's URL literals stay as they are.
 *
 * Cookies (the app's session) go through one jar kept in the SharedPreferences file "okgo_cookie";
 * call OkGo.init(application) once at start so the jar can reach those preferences.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cookie.SPCookieJar;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Names the server that replaces scheme, host and port of every request URL. */
    public static final String SERVER_PROPERTY = "teach.server";

    private static OkGo instance;

    private final SPCookieJar cookieJar = new SPCookieJar();
    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder().cookieJar(cookieJar).build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** Gives the cookie jar the application context; call once from Application.onCreate. */
    public static void init(Application app) {
        getInstance().cookieJar.setContext(app);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** The main-thread handler the callbacks are posted to. */
    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Cancels every queued or running request whose tag equals the given one; they get no callback,
     * also where the answer is in and its callback still waits for the main thread.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        delivery.removeCallbacksAndMessages(tag);
    }

    /** Applies the "teach.server" property to a request URL. */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server.trim());
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }
}
