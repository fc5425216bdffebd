/*
 * Hashes a string with MD5 into lowercase hex. EncoderParams then encodes that hex text, as UTF-8
 * bytes, in Base64 without line breaks. md5Encrypt swallows algorithm and encoding failures and
 * returns "", and EncoderParams then returns "" instead of encoding.
 */
package com.obranor.teach.android.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Function: 对字符串进行MD5加密和Base64编码 ..
 */
public class NetWorkEncodeUtil {

    public static String EncoderParams(String mUserNameOrPassword) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String md5String = md5Encrypt(mUserNameOrPassword);
        if (md5String != null && !"".equals(md5String)) {
            return Base64.encodeToString(md5String.getBytes("UTF-8"), Base64.NO_WRAP);
        } else {
            return "";
        }
    }

    /**
     * MD5加密算法
     */
    public final static String md5Encrypt(String mUserNameOrPassword) {
        String s = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(mUserNameOrPassword.getBytes("UTF-8"));
            byte encryption[] = md.digest();
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Masking with 0xff maps the signed byte to 0–255. A byte below 0x10 yields one
                // hex digit, so a "0" is added in front (0x0a becomes "0a"), which keeps the
                // 16-byte digest at 32 characters.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            s = strBuf.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return s;
    }

}
