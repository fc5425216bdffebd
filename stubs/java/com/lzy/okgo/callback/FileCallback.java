/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: writes the response body into
 * destFileDir/destFileName (folders made as needed, an existing file replaced), reports progress through
 * downloadProgress at most every 200 ms and once at the end, and hands the file to onSuccess.
 */
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private static final long REFRESH_MILLIS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(final Call call, Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        if (file.exists()) {
            file.delete();
        }
        final long total = response.body().contentLength();
        long current = 0;
        long startTime = SystemClock.elapsedRealtime();
        long lastReport = 0;
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REFRESH_MILLIS) {
                    lastReport = now;
                    postProgress(call, current, total, startTime, now);
                }
            }
            out.flush();
            postProgress(call, current, total, startTime, SystemClock.elapsedRealtime());
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void postProgress(final Call call, final long current, final long total, long startTime, long now) {
        long elapsed = Math.max(1, now - startTime);
        final long speed = current * 1000 / elapsed;
        final float progress = total > 0 ? current * 1f / total : 0f;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    downloadProgress(current, total, progress, speed);
                }
            }
        });
    }
}
