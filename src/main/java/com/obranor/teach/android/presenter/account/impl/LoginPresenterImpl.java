/*
 * Turns each login action into one request. Each method builds a parameter map from
 * OkgoUtils.initMap plus its own fields, then calls the matching ILoginModel method with a fixed
 * endpoint. The callback it passes implements all six ILoginCallBack methods, but only the one
 * matching the request forwards to the ILoginView. The rest are empty, so a result that arrives
 * through them is dropped. Code sending reports to onVerifyCodeResult, and every login variant
 * reports to the same onLoginResult, so the view cannot tell which login path answered.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.ILoginModel;
import com.obranor.teach.android.presenter.account.ILoginPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.account.ILoginView;

import java.util.TreeMap;

public class LoginPresenterImpl implements ILoginPresenter {

    /**
     * The view and model are set once in the constructor and used by every request. The model is
     * created here, not passed in.
     */
    private ILoginView iLoginView;
    private ILoginModel iLoginModel;

    public LoginPresenterImpl(ILoginView loginView) {
        iLoginView = loginView;
        iLoginModel = new ILoginModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phoneEdit) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);

        // The URL defaults to the phone endpoint and changes only in the email branch.
        String url = "/api/code/phone/send";
        // Input that StringUtil.isPhone accepts is sent as phone with zone 86. Anything else, even
        // malformed text, is sent as email to the email code endpoint.
        if (StringUtil.isPhone(phoneEdit)) {
            paramMap.put("zone", "86");
            paramMap.put("phone", phoneEdit);
        } else {
            paramMap.put("email", phoneEdit);
            url = "/api/code/email/send";
        }
        // The host is joined with the chosen path, so non-phone input posts to
        // .../api/code/email/send.
        iLoginModel.sendVerifyCode("http://api.school-service.example" + url, tag, cacheKey, paramMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {
                // Only this callback forwards, and the five login callbacks below do nothing for
                // this request.
                iLoginView.onVerifyCodeResult(resultBean);
            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean sucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean sucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean sucessBean) {

            }
        });
    }

    @Override
    public void loginByEmailCode(Context context, Object tag, String cacheKey, String phone, String smsCode) {
        // The value passed as phone is sent under the email key, and smsCode is sent as code.
        TreeMap<String, String> nextMap = OkgoUtils.initMap(context);
        nextMap.put("email", phone);
        nextMap.put("code", smsCode);

        iLoginModel.loginByEmailCode("http://api.school-service.example/api/account/login/code/email", tag, cacheKey, nextMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean loginSucessBean) {
                // Email-code login reports through onLoginResult, which every other login path
                // shares.
                iLoginView.onLoginResult(loginSucessBean);
            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean sucessBean) {

            }
        });
    }

    @Override
    public void loginBySmsCode(Context context, Object tag, String cacheKey, String phone, String smsCode) {
        TreeMap<String, String> nextMap = OkgoUtils.initMap(context);
        // SMS-code login sends the fixed zone 86 with phone and code, as the phone password login
        // does.
        nextMap.put("zone", "86");
        nextMap.put("phone", phone);
        nextMap.put("code", smsCode);

        iLoginModel.loginBySmsCode("http://api.school-service.example/api/account/login/smscode", tag, cacheKey, nextMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean loginSucessBean) {
                // Only onPhoneLoginBySmsResult forwards here, so results through the other
                // callbacks are dropped.
                iLoginView.onLoginResult(loginSucessBean);
            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean sucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean sucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean sucessBean) {
            }
        });
    }

    @Override
    public void loginByThird(Context context, Object tag, String cacheKey, String accessToken, String openId, String sourceType) {
        // accessToken, openId and sourceType are sent as received, with no check in this
        // presenter.
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        paramsMap.put("accessToken", accessToken);
        paramsMap.put("openId", openId);
        paramsMap.put("sourceType", sourceType);

        // Posts to the third-party login endpoint, and the callback below forwards only
        // third-party results.
        iLoginModel.loginByThird("http://api.school-service.example/api/account/login/third", tag, cacheKey, paramsMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean sucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean sucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean sucessBean) {
                // Only onThirdLoginResult forwards for this request.
                iLoginView.onLoginResult(sucessBean);
            }
        });
    }

    @Override
    public void sendLoginRequestByPhone(Context context, Object tag, String cacheKey, String mAccountEdit, String mPasswordEdit) {
        // zone 86 is added after phone and password, but TreeMap keeps its keys sorted, so the
        // order of the put calls does not change the map.
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("phone", mAccountEdit);
        paramMap.put("password", mPasswordEdit);
        paramMap.put("zone", "86");
        iLoginModel.sendLoginRequestByPhone("http://api.school-service.example/api/account/login/phone", tag, cacheKey, paramMap, new ILoginModel.ILoginCallBack() {

            // Forwarding sits in onPhoneLoginResult, declared first here. The order of methods
            // inside the anonymous class has no effect.
            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {
                iLoginView.onLoginResult(loginSucessBean);
            }

            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onThirdLoginResult(LoginSucessBean loginSucessBean) {

            }
        });
    }

    @Override
    public void sendLoginRequestByEmail(Context context, Object tag, String cacheKey, String mAccountEdit, String mPasswordEdit) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // Email password login sends no zone, unlike both phone paths.
        paramMap.put("email", mAccountEdit);
        paramMap.put("password", mPasswordEdit);

        iLoginModel.sendLoginRequestByEmail("http://api.school-service.example/api/account/login/email", tag, cacheKey, paramMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onVerifyCodeResult(ResultBean resultBean) {

            }

            @Override
            public void onPhoneLoginBySmsResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginByCodeResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {
                // Only onEmailLoginResult forwards, so a result through any other callback never
                // reaches the view.
                iLoginView.onLoginResult(loginSucessBean);
            }

            @Override
            public void onThirdLoginResult(LoginSucessBean loginSucessBean) {

            }
        });
    }
}
