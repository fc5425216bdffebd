/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: decodes the response body into a Bitmap
 * (null when the body is not an image).
 */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(Call call, Response response) throws Exception {
        InputStream in = response.body().byteStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
