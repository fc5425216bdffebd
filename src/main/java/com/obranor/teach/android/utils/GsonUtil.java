/*
 * Provides one shared Gson through a holder class that the JVM initialises on the first
 * getGsonInstance call, so the instance is created lazily and only once. objectToJson uses the
 * shared default instance for code 1 and a new upper-camel-case instance for code 2. It returns ""
 * for any other code.
 */
package com.obranor.teach.android.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    private static class GsonHolder {
        private static final Gson INSTANCE = new Gson();
    }


    public static Gson getGsonInstance() {
        return GsonHolder.INSTANCE;
    }

    private String objectToJson(Object object, int gsonTypeCode) {
        String json = "";
        if (gsonTypeCode == 1) {
            Gson gson = getGsonInstance();
            json = gson.toJson(object);
        } else if (gsonTypeCode == 2) {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .create();
            json = gson.toJson(object);
        }
        return json;
    }

}
