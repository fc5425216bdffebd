/*
 * Sets up Alibaba Cloud push and binds the device to an account name so that pushes can target a
 * user. initCloudChannel initialises PushServiceFactory, registers the device and sets the
 * notification icon. When a user is stored, it also binds the account from
 * ObranorUtil.getPushAccount. bindAliyunPushAccount binds straight from a login response and
 * relies on the service that PushServiceFactory.init has already set up. Every callback only logs
 * the result under the "TbsReaderView" tag.
 */
package com.obranor.teach.android.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.bean.LoginSucessBean;

public class AliPush {

    private static AliPush instance;

    public static AliPush getInstance() {
        if (instance == null)
            instance = new AliPush();
        return instance;
    }

    public void initCloudChannel(final Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // register is asynchronous and its outcome is only logged, so a failed registration does
        // not stop the account bind below from being tried.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("TbsReaderView", "init cloudchannel success");

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("TbsReaderView", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        pushService.setNotificationSmallIcon(R.drawable.ic_launcher);
        // Binding happens only when SharedPreferenceUtil holds a user and the derived account is
        // not empty; otherwise the device stays registered but unbound.
        if (SharedPreferenceUtil.getUserInfo() != null) {
            String account = ObranorUtil.getPushAccount(applicationContext);
            if (!StringUtil.isEmpty(account)) {
                Log.d("TbsReaderView", "bindAccount account " + account);
                pushService.bindAccount(account, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d("TbsReaderView", "bindAccount success " + s);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Log.d("TbsReaderView", "bindAccount failed " + s + " " + s1);
                    }
                });
            }
        }
    }

    public static void bindAliyunPushAccount(LoginSucessBean loginSucessBean) {
        String account = "";
        // The account is "1000_1_<id>" for a debuggable build and "1000_2_<id>" otherwise; for
        // example, profile id 42 in a release build gives "1000_2_42". The whole getter chain must
        // return non-null objects, or this line throws NullPointerException.
        final String mUserProfile = "_" + loginSucessBean.getData().getAccount().getUserProfile().getId();

        if (AppUtil.isApkDebugable(App.getInstance()))
            account = "1000_1" + mUserProfile;
        else
            account = "1000_2" + mUserProfile;

        PushServiceFactory.getCloudPushService().bindAccount(account, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("TbsReaderView", "bindAccount success " + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("TbsReaderView", "bindAccount failed " + s + " " + s1);
            }
        });
    }
}
