/*
 * Presenter for the forgot-password verification step. It picks the phone or email parameters and
 * endpoint from isPhone, calls IRetrieveModel.Model, and forwards the ResultBean to the
 * IRetrieveView. sendVerifyCode reports through getVerifyResult and checkVerifyCode reports
 * through getCheckVerifyCodeResult. Nothing here links the two calls, so the check must be given
 * the phone or email again.
 */
package com.obranor.teach.android.moudle.password.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.password.model.IRetrieveModel;
import com.obranor.teach.android.moudle.password.presenter.IRetrievePresenter;
import com.obranor.teach.android.moudle.password.view.IRetrieveView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

/**
 * 忘记密码的认证页面
 */

public class RetrievePresenterImpl implements IRetrievePresenter {

    private IRetrieveView iRetrieveView;
    private IRetrieveModel iRetrieveModel;

    public RetrievePresenterImpl(IRetrieveView iRegisterView) {
        this.iRetrieveView = iRegisterView;
        iRetrieveModel = new IRetrieveModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phone, boolean isPhone) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        String url;
        // The phone argument carries either a phone number or an email address. With isPhone true
        // it goes under "phone" together with a fixed "zone" of "86"; otherwise it goes under
        // "email". The endpoint changes to match.
        if (isPhone) {
            paramsMap.put("zone", "86");
            paramsMap.put("phone", phone);
            url = "https://api.teach-platform.example/api/account/password/retrieve/phone";
        } else {
            paramsMap.put("email", phone);
            url = "https://api.teach-platform.example/api/account/password/retrieve/email";
        }

        iRetrieveModel.sendVerifyCode(url, tag, cacheKey, paramsMap, new IRetrieveModel.IRetrieveCallBack() {
            @Override
            public void onSendResult(ResultBean resultBean) {
                // The result goes to the view unchecked, including a null bean from an empty
                // reply.
                iRetrieveView.getVerifyResult(resultBean);
            }

            // This is empty because the Model's sendVerifyCode only ever triggers onSendResult.
            @Override
            public void onCheckCodeResult(ResultBean resultBean) {
            }
        });

    }

    @Override
    public void checkVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, final String smsCode, boolean isPhone) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        String url;
        if (isPhone) {
            paramsMap.put("phone", phoneOrEmail);
            paramsMap.put("zone", "86");
            url = "https://api.teach-platform.example/api/account/phone/code/verify";
        } else {
            paramsMap.put("email", phoneOrEmail);
            url = "https://api.teach-platform.example/api/account/email/code/verify";
        }

        // The code is added after the branch, so both the phone check and the email check carry
        // it.
        paramsMap.put("code", smsCode);

        iRetrieveModel.checkVerifyCode(url, tag, cacheKey, paramsMap, new IRetrieveModel.IRetrieveCallBack() {
            @Override
            public void onSendResult(ResultBean resultBean) {

            }

            // A check request fires only this method, so onSendResult above stays empty.
            @Override
            public void onCheckCodeResult(ResultBean resultBean) {
                iRetrieveView.getCheckVerifyCodeResult(resultBean);
            }
        });
    }
}
