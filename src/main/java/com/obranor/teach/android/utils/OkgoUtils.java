/*
 * Wraps OkGo POST requests for the rest of the app: a blocking string fetch that uses OkGo's
 * default cache handling, a signed asynchronous form post whose reply is screened by filterJson
 * before the caller's NetCallBack sees it, a blocking bitmap fetch, and a file download that first
 * checks storage. filterJson reads the shared json field that onSuccess writes just before calling
 * it, so those two steps must stay in that order. initMap builds a key-sorted set of base
 * parameters, and getDeviceId hashes several hardware and settings identifiers into an uppercase
 * hex id.
 */
package com.obranor.teach.android.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.moudle.account.ui.LoginActivity;
import com.obranor.teach.android.moudle.account.ui.RetrievePwdActivity;
import com.obranor.teach.android.moudle.school.ui.JoinSchoolActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Request helpers built on OkGo. The latest response body of a signed request is kept in a static
 * field that every such call shares, so a later response overwrites an earlier one.
 */
public class OkgoUtils {
    private static String json;

    /**
     * Blocks the calling thread until the response arrives, so it cannot run on the main thread;
     * returns the whole body as text, or null when the request or the body read throws.
     */
    public static String downloadJson(String url, Object tag, String cacheKey) {

        try {
            Response response = OkGo.post(url)
                    .tag(tag)
                    .cacheKey(cacheKey)
                    .cacheMode(CacheMode.DEFAULT)
                    .execute();
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the sign by joining each key with its encoded value, in the map's iteration order,
     * then appending a fixed suffix, so the server must rebuild the same order; a TreeMap such as
     * the one initMap returns gives keys in sorted order. Example: {a:"x y", b:"1"} gives "ax+yb1"
     * before the suffix.
     */
    public static void downloadJson(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final NetCallBack netCallBack) {
        final boolean canToast[] = {true};
        String allParams = "";

        HttpParams httpParams = new HttpParams();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            try {
                // The encoded value, not the raw one, goes into both the sign source and the
                // posted params, so both use identical text; an entry whose encoding throws is
                // left out of both.
                String encode = URLEncoder.encode(entry.getValue(), "utf-8");
                allParams = allParams + entry.getKey() + encode;
                httpParams.put(entry.getKey(), encode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String signSource = allParams + "SIGN_SALT_PLACEHOLDER";
        try {
            String sign = NetWorkEncodeUtil.EncoderParams(signSource);
            httpParams.put("sign", sign);

            // Any exception from signing or from starting the request is caught below and only
            // printed, and netCallBack is then never called.
            OkGo.post(url)
                    .tag(tag)
                    .params(httpParams)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // filterJson reads this field rather than taking the body as an
                            // argument, so it must be set first.
                            json = s;
                            // The caller only hears about the reply when the filter returns false;
                            // when it returns true the filter has already acted, and for the
                            // password screen it has passed the body on itself.
                            if (!filterJson(netCallBack)) {
                                netCallBack.onJsonResult(json);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On failure netCallBack is never called; listeners learn of it only
                            // through the "dismiss_dialog" broadcast and the DisconnectEvent.
                            super.onError(call, response, e);
                            canToast[0] = false;
                            App.getInstance().sendBroadcast(new Intent("dismiss_dialog"));
                            EventBus.getDefault().post(new DisconnectEvent());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 全局接口返回值过滤
     * **/
    private static boolean filterJson(NetCallBack netCallBack) {
        // A null or empty body passes through untouched; result code 10 triggers its broadcast but
        // still returns false, so the caller also gets that reply.
        if (json != null && !"".equals(json)) {
            ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
            if (resultBean == null) {
                return true;
            }
            // Codes 6 and 7 take one of three routes chosen by the current activity's class name;
            // the caller's callback only runs on the RetrievePwdActivity route.
            if (resultBean.getResultCode() == 6 || resultBean.getResultCode() == 7) {
                //如果已经在登录界面，不再出现登录界面
                String activtyName = App.getInstance().getCurrentActivity().getClassName();
                if (activtyName != null && activtyName.contains(LoginActivity.class.getName())) {
                    App.getInstance().sendBroadcast(new Intent("dismiss_dialog"));
                    ToastUtil.shortExceptionShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    return true;
                }
                /*如果在修改密码界面，回调交给调用方处理*/
                else if (activtyName != null && activtyName.contains(RetrievePwdActivity.class.getName())) {
                    netCallBack.onJsonResult(json);
                    return true;
                } else {
                    // Clears stored preferences and every open activity before opening the login
                    // screen; FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
                    // Application context rather than an Activity.
                    ObranorUtil.clearSP();
                    App.getInstance().closeAllActivity();
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                    return true;
                }
            } else if (resultBean.getResultCode() == 10) {
                //**接收到老师被邀请的推送,此界面非前台界面*/
                if (!AppUtil.isRunningActiivty(JoinSchoolActivity.class.getName())) {
                    App.getInstance().sendBroadcast(new Intent("teacher_request"));
                }
            }
        }
        return false;
    }

    public static Bitmap downloadBitmap(String url, Object tag) {
        try {
            Response response = OkGo.post(url).tag(tag).execute();
            // decodeStream returns null for data it cannot decode, and the body is closed only
            // after decoding has read the stream.
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            response.body().close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*通过url下载文件*/
    public static void downloadFile(String url, Object tag, FileCallback fileCallback) {
        // When storage is not writable no request is made and fileCallback is never called; the
        // user only sees a toast.
        if (SystemUtil.isExternalStorageWritable()) {
            OkGo.post(url)
                    .tag(tag)
                    .execute(fileCallback);
        } else {
            ToastUtil.shortShow("SD卡不存在或内存空间不足!");
        }
    }

    /**
     * Keys come back sorted, which fixes the sign order: apiVer, appId, appVer, clientId, os,
     * osVer.
     */
    public static TreeMap initMap(Context activity) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("apiVer", "1");
        map.put("os", "1");
        map.put("osVer", SystemUtil.getSystemVersion());
        map.put("appVer", SystemUtil.getAppVersionName(activity));
        map.put("clientId", SharedPreferenceUtil.getDevId());
        map.put("appId", "1000");
        return map;
    }

    @NonNull
    public static String getDeviceId(Context activity) {
        TelephonyManager TelephonyMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String m_szImei = TelephonyMgr.getDeviceId(); // Requires
        // READ_PHONE_STATE

        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 位
        String m_szAndroidID = Settings.Secure.getString(activity.getContentResolver(), Settings.System.ANDROID_ID);
        WifiManager wm = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        // Joins the IMEI, the short id, ANDROID_ID and the Wi-Fi MAC into one string that is then
        // MD5-hashed.
        String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID + m_szWLANMAC;
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
        byte p_md5Data[] = m.digest();
        String m_szUniqueID = new String();
        for (int i = 0; i < p_md5Data.length; i++) {
            // Masking with 0xFF turns a negative byte into 0–255; values up to 0xF get a leading
            // zero, so byte 0x0A becomes "0a", later "0A", and the 16-byte digest always yields 32
            // hex characters.
            int b = (0xFF & p_md5Data[i]);
            // if it is a single digit, make sure it have 0 in front (proper
            // padding)
            if (b <= 0xF)
                m_szUniqueID += "0";
            // add number to string
            m_szUniqueID += Integer.toHexString(b);
        }
        // hex string to uppercase
        m_szUniqueID = m_szUniqueID.toUpperCase();
        return m_szUniqueID;
    }

    /**
     * Receives the raw reply body of a signed post, but only when filterJson let it through or
     * routed it here from the password screen.
     */
    public interface NetCallBack {
        void onJsonResult(String json);
    }
}
