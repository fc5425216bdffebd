/*
 * Starts the analytics and share libraries through one lazily created shared instance. initUmeng
 * stores the context, starts analytics tagged with the channel name from ChannelUtil, and then
 * registers the share platform keys.
 */
package com.obranor.teach.android.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class UmengUtil {
    private static UmengUtil instance;

    /**
     * Creates the instance on the first call and returns it on later calls.
     */
    public static UmengUtil getInstance() {
        if (instance == null) {
            instance = new UmengUtil();
        }
        return instance;
    }

    private Context context;

    public void initUmeng(Context context) {
        this.context = context;
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(context, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(context));
        MobclickAgent.startWithConfigure(config);
        UMShareAPI.get(context);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        Config.DEBUG = true;
    }
}
