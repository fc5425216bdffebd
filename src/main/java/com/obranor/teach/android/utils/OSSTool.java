package com.obranor.teach.android.utils;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;

import java.io.File;
import java.io.IOException;

/**
 * 阿里云OSS工具类
 */
public class OSSTool {

    /**
     * The MD5 of the file's content in lower-case hex, used as the object key, so the same image
     * always maps to the same key. null when the file cannot be read.
     */
    public static String getFileMD5(File file) {
        try {
            return BinaryUtil.calculateMd5Str(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
