/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the form fields of a request.
 * A later put with the same key replaces the value; fields are sent in the order they were first put.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {

    /** Field name to value, read by the request when it builds its form body. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
