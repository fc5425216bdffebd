/*
 * Turns registration input into request parameter maps, hands each to the register model with a
 * fixed endpoint, and relays the model's answer back to the view. The view comes from the caller
 * and the model is created in the constructor, so both exist before any request runs. Each request
 * starts from a fresh TreeMap built by OkgoUtils.initMap, adds its own fields, and passes an
 * anonymous callback in which only the result method matching that request reaches the view.
 * Sending a code and registering are separate calls.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.IRegisterModel;
import com.obranor.teach.android.presenter.account.IRegisterPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.IRegisterView;

import java.util.TreeMap;

/**
 * Comment : presenter实现
 */
public class RegisterPresenterImpl implements IRegisterPresenter {

    private IRegisterView mRegisterView;
    private IRegisterModel mRegisterModel;

    /**
     * The model is constructed here rather than passed in, so each presenter instance owns its own
     * IRegisterModel.Model, and the view is kept for the presenter's lifetime.
     */
    public RegisterPresenterImpl(IRegisterView mRegisterView) {
        this.mRegisterView = mRegisterView;
        this.mRegisterModel = new IRegisterModel.Model();
    }


    @Override
    public void sendVerifyCode(Context context, Object tag,String cacheKey, String phone) {
        TreeMap<String, String> verifyMap = OkgoUtils.initMap(context);
        // Phone requests carry the fixed zone "86" next to the number, while the email variant
        // below sends only the address.
        verifyMap.put("zone","86");
        verifyMap.put("phone",phone);
        mRegisterModel.sendVerifyCode("http://api.service.example/api/account/phone/code/send", tag, cacheKey, verifyMap, new IRegisterModel.IRegisterCallBack() {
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
    public void sendVerifyCodeByEmail(Context context, Object tag, String cacheKey, String email) {
        TreeMap<String, String> verifyMap = OkgoUtils.initMap(context);
        verifyMap.put("email",email);
        mRegisterModel.sendVerifyCode("http://api.service.example/api/account/email/code/send", tag, cacheKey, verifyMap, new IRegisterModel.IRegisterCallBack() {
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
    public void startRegister(Context context, Object tag, String cacheKey, String phone, String password, String verify) {
        TreeMap<String, String> registerMap = OkgoUtils.initMap(context);
        registerMap.put("zone","86");
        registerMap.put("phone",phone);
        registerMap.put("password",password);
        // The verification code the user typed goes under the key smsCode, whereas the other flows
        // in these presenters send it under code.
        registerMap.put("smsCode",verify);
        mRegisterModel.sendRegisterRequest("http://api.service.example/api/account/register/phone", tag, cacheKey, registerMap, new IRegisterModel.IRegisterCallBack() {
            @Override
            public void onSendVerifyResult(ResultBean resultBean) {

            }

            @Override
            public void onRegisterResult(ResultBean resultBean) {
                mRegisterView.getRegisterResult(resultBean);
            }


        });
    }

}
