/*
 * Turns each login action into a model request and forwards the outcome to the ILoginView given at
 * construction. All six methods build a parameter map from OkgoUtils.initMap, add their own
 * fields, and pass it with an endpoint, the action tag and the cache key to one ILoginModel.Model.
 * The model reports back through the shared six-method ILoginCallBack. Each call therefore
 * supplies an anonymous callback in which only the method matching its own request does anything,
 * and the other five are empty. Every login path ends in the view's onLoginResult, while sending a
 * code ends in onVerifyCodeResult.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.model.ILoginModel;
import com.obranor.teach.android.moudle.account.presenter.ILoginPresenter;
import com.obranor.teach.android.moudle.account.view.ILoginView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.TreeMap;

public class LoginPresenterImpl implements ILoginPresenter {


    /**
     * This one instance is shared by all six request methods and is created once in the
     * constructor.
     */
    private ILoginModel iLoginModel;
    /**
     * Receives every outcome: code sending through onVerifyCodeResult, and each of the five logins
     * through onLoginResult.
     */
    private ILoginView iLoginView;


    public LoginPresenterImpl(ILoginView iLoginView) {

        this.iLoginView = iLoginView;
        iLoginModel = new ILoginModel.Model();
    }

    @Override
    public void sendVerifyCode(Context mContext, Object action_tag, String cache_key, String phoneOrEmail) {

        TreeMap<String, String> pMap = OkgoUtils.initMap(mContext);

        // Phone is the default endpoint; the else branch replaces it when the input is an email.
        String restUrl = "/api/code/phone/send";

        // StringUtil.isPhone picks the channel. Input it accepts is sent as zone and phone, and
        // anything else is sent unchanged as the email field.
        if (StringUtil.isPhone(phoneOrEmail)) {
            pMap.put("zone", "86");
            pMap.put("phone", phoneOrEmail);
        } else {
            restUrl = "/api/code/email/send";
            pMap.put("email", phoneOrEmail);
        }

        // Only onVerifyCodeResult is wired up here; if the model answered this request through any
        // other callback method, no view would hear of it.
        iLoginModel.sendVerifyCode("https://api.teachapp.example" + restUrl, action_tag, cache_key, pMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

                iLoginView.onVerifyCodeResult(resultBean);
            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean resultBean) {

            }
        });
    }

    /**
     * Despite the parameter names phone and smsCode, the values go out as the email and code
     * fields.
     */
    @Override
    public void loginByEmailCode(Context context, Object action_tag, String cache_key, String phone, String smsCode) {

        TreeMap<String, String> pMap = OkgoUtils.initMap(context);
        pMap.put("email", phone);
        pMap.put("code", smsCode);

        // This request is answered only through onEmailLoginByCodeResult, so the model must report
        // it with that method for the view to be called.
        iLoginModel.loginByEmailCode("https://api.teachapp.example/api/account/login/code/email", action_tag, cache_key, pMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean resultBean) {
                iLoginView.onLoginResult(resultBean);
            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean resultBean) {

            }
        });

    }

    @Override
    public void loginBySmsCode(Context context, Object action_tag, String cache_key, String phone, String smsCode) {

        // SMS login sends the fixed zone with the phone and code, like the phone branch of
        // sendVerifyCode.
        TreeMap<String, String> pMap = OkgoUtils.initMap(context);
        pMap.put("zone", "86");
        pMap.put("phone", phone);
        pMap.put("code", smsCode);

        // Only onPhoneLoginBySmsResult reaches the view for this request.
        iLoginModel.loginBySmsCode("https://api.teachapp.example/api/account/login/smscode", action_tag, cache_key, pMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean resultBean) {
                iLoginView.onLoginResult(resultBean);
            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean resultBean) {

            }
        });

    }

    /**
     * The interface's accessToken, openId and sourceType arrive here as access_code, thrd_uid and
     * source. They are sent under the interface's field names.
     */
    @Override
    public void loginByThird(Context context, Object action_tag, String cache_key, String access_code, String thrd_uid, String source) {

        TreeMap<String, String> pMap = OkgoUtils.initMap(context);

        pMap.put("accessToken", access_code);
        pMap.put("openId", thrd_uid);
        pMap.put("sourceType", source);

        // Only onThirdLoginResult forwards to the view for this request.
        iLoginModel.loginByThird("https://api.teachapp.example/api/account/login/third", action_tag, cache_key, pMap, new ILoginModel.ILoginCallBack() {

            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean resultBean) {
                iLoginView.onLoginResult(resultBean);
            }
        });

    }

    @Override
    public void sendLoginRequestByPhone(Context context, Object action_tag, String cache_key, String phone, String password) {

        // Password login by phone also carries the fixed zone, as the SMS login and the phone code
        // request do.
        TreeMap<String, String> pMap = OkgoUtils.initMap(context);
        pMap.put("phone", phone);
        pMap.put("password", password);
        pMap.put("zone", "86");

        iLoginModel.sendLoginRequestByPhone("https://api.teachapp.example/api/account/login/phone", action_tag, cache_key, pMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

                iLoginView.onLoginResult(loginSucessBean);
            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean resultBean) {

            }
        });
    }

    @Override
    public void sendLoginRequestByEmail(Context context, Object action_tag, String cache_key, String email, String password) {

        // Email password login sends no zone, unlike every phone request in this class.
        TreeMap<String, String> pMap = OkgoUtils.initMap(context);
        pMap.put("email", email);
        pMap.put("password", password);

        iLoginModel.sendLoginRequestByEmail("https://api.teachapp.example/api/account/login/email", action_tag, cache_key, pMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean resultBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            // Email password login reports through onEmailLoginResult, which is separate from the
            // onEmailLoginByCodeResult used by code login. If the model confused the two, the
            // result would be dropped.
            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {
                iLoginView.onLoginResult(loginSucessBean);
            }

            @Override
            public void onThirdLoginResult(LoginSucessBean resultBean) {

            }
        });
    }

}
