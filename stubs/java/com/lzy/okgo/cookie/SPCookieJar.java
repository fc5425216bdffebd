/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the cookie jar every request goes through.
 * Cookies are kept in the SharedPreferences file "okgo_cookie" (the app clears that file on logout), one
 * entry per domain|path|name holding the cookie in Set-Cookie form. Expired cookies are dropped when read.
 * Until OkGo.init(Application) has given a context, cookies are kept in memory only.
 */
package com.lzy.okgo.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SPCookieJar implements CookieJar {

    public static final String PREFS_NAME = "okgo_cookie";

    private Context context;
    private final Map<String, String> memory = new HashMap<>();

    public synchronized void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = context != null ? prefs().edit() : null;
        for (Cookie cookie : cookies) {
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            boolean expired = cookie.persistent() && cookie.expiresAt() < System.currentTimeMillis();
            if (editor != null) {
                if (expired) {
                    editor.remove(key);
                } else {
                    editor.putString(key, cookie.toString());
                }
            } else if (expired) {
                memory.remove(key);
            } else {
                memory.put(key, cookie.toString());
            }
        }
        if (editor != null) {
            editor.commit();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        Map<String, ?> stored = context != null ? prefs().getAll() : memory;
        List<Cookie> result = new ArrayList<>();
        List<String> stale = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            Cookie cookie = decode(entry.getKey(), String.valueOf(entry.getValue()));
            if (cookie == null || cookie.expiresAt() < now) {
                stale.add(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (!stale.isEmpty()) {
            if (context != null) {
                SharedPreferences.Editor editor = prefs().edit();
                for (String key : stale) {
                    editor.remove(key);
                }
                editor.commit();
            } else {
                for (String key : stale) {
                    memory.remove(key);
                }
            }
        }
        return result;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The key's domain and path rebuild the URL the cookie was set for, so host-only cookies parse back. */
    private static Cookie decode(String key, String value) {
        String[] parts = key.split("\\|", 3);
        if (parts.length < 3) {
            return null;
        }
        String host = parts[0].indexOf(':') >= 0 ? "[" + parts[0] + "]" : parts[0];
        HttpUrl url = HttpUrl.parse("http://" + host + parts[1]);
        if (url == null) {
            return null;
        }
        return Cookie.parse(url, value);
    }
}
