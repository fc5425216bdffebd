/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: hands the response body on as a string.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Call call, Response response) throws Exception {
        return response.body().string();
    }
}
