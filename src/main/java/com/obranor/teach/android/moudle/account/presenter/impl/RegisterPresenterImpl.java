/*
 * Drives registration in two steps: it requests a verification code by phone or by email, then
 * submits a phone registration with a password and the code. Code results go to getVerifyResult
 * and the registration result goes to getRegisterResult on the IRegisterView. All three requests
 * go through one IRegisterModel.Model with the same two-method IRegisterCallBack. Each anonymous
 * callback implements only the method for its own request. Both code requests use the model's
 * sendVerifyCode and differ only in their fields and endpoint.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.model.IRegisterModel;
import com.obranor.teach.android.moudle.account.presenter.IRegisterPresenter;
import com.obranor.teach.android.moudle.account.view.IRegisterView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class RegisterPresenterImpl implements IRegisterPresenter {


    private IRegisterModel mRegisterModel;
    private IRegisterView mRegisterView;


    public RegisterPresenterImpl(IRegisterView mView) {

        this.mRegisterView = mView;

        mRegisterModel = new IRegisterModel.Model();
    }

    @Override
    public void sendVerifyCode(Context the_context, Object action_tag, String cache_key, String pNumber) {

        // The phone code request sends the fixed zone plus the number.
        TreeMap<String, String> verifyMap = OkgoUtils.initMap(the_context);

        verifyMap.put("zone", "86");
        verifyMap.put("phone", pNumber);

        mRegisterModel.sendVerifyCode("https://api.teachapp.example/api/account/phone/code/send", action_tag, cache_key, verifyMap, new IRegisterModel.IRegisterCallBack() {
            @Override
            public void onSendVerifyResult(ResultBean resultBean) {

                mRegisterView.getVerifyResult(resultBean);
            }

            @Override
            public void onRegisterResult(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void sendVerifyCodeByEmail(Context the_context, Object action_tag, String cache_key, String pNumber) {

        TreeMap<String, String> verifyMap = OkgoUtils.initMap(the_context);

        // Despite the name pNumber, the value is sent as the email field, with no zone.
        verifyMap.put("email", pNumber);

        mRegisterModel.sendVerifyCode("https://api.teachapp.example/api/account/email/code/send", action_tag, cache_key, verifyMap, new IRegisterModel.IRegisterCallBack() {
            @Override
            public void onSendVerifyResult(ResultBean resultBean) {
                // Both code requests report to the same getVerifyResult, so the view cannot tell
                // from the call which channel was used.
                mRegisterView.getVerifyResult(resultBean);
            }

            @Override
            public void onRegisterResult(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void startRegister(Context context, Object action_tag, String cache_key, String phoneNum, String password, String verifyCode) {

        TreeMap<String, String> registerMap = OkgoUtils.initMap(context);

        registerMap.put("zone", "86");
        registerMap.put("phone", phoneNum);
        registerMap.put("password", password);
        // Here the code goes out as smsCode, not as the code field that the bind and login
        // requests use.
        registerMap.put("smsCode", verifyCode);


        // Registration in this class is phone-only; an email code from sendVerifyCodeByEmail has
        // no matching register request here.
        mRegisterModel.sendRegisterRequest("https://api.teachapp.example/api/account/register/phone", action_tag, cache_key, registerMap, new IRegisterModel.IRegisterCallBack() {
            @Override
            public void onSendVerifyResult(ResultBean resultBean) {

            }

            @Override
            public void onRegisterResult(ResultBean resultBean) {

                // The register result is forwarded without a null check.
                mRegisterView.getRegisterResult(resultBean);
            }
        });
    }
}
