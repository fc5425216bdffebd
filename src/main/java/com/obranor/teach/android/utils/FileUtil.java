package com.obranor.teach.android.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * Copies the content at uri (a picked or captured image) into a file in the app's cache, named
     * after the last path segment of uri. null when uri opens no stream.
     */
    public static File from(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
        return file;
    }
}
