/*
 * Turns view input into request parameters for the register model and routes each parsed reply
 * back to the IRegisterView. Every call starts from the base map that OkgoUtils.initMap builds
 * from the context and adds its own keys. It then passes a fixed endpoint, with the caller's tag
 * and cache key, to the model. Each anonymous callback forwards only the method the model will
 * invoke for that request; the other is left empty.
 */
package com.obranor.teach.android.moudle.register.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.register.model.IRegisterModel;
import com.obranor.teach.android.moudle.register.presenter.IRegisterPresenter;
import com.obranor.teach.android.moudle.register.view.IRegisterView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class RegisterPresenterImpl implements IRegisterPresenter {

    private IRegisterView mRegisterView;
    private IRegisterModel mRegisterModel;

    public RegisterPresenterImpl(IRegisterView mRegisterView) {
        this.mRegisterView = mRegisterView;
        // The model is created here rather than passed in, so every presenter gets its own Model
        // instance.
        mRegisterModel=new IRegisterModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phoneNum) {
        TreeMap<String, String> verifyMap = OkgoUtils.initMap(context);
        // The country zone is always sent as 86 alongside the number; the email variant below
        // sends no zone at all.
        verifyMap.put("zone","86");
        verifyMap.put("phone", phoneNum);
        mRegisterModel.sendVerifyCode("http://api.teach-service.example/api/account/phone/code/send", tag, cacheKey, verifyMap, new IRegisterModel.IRegisterCallBack() {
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
        verifyMap.put("email", email);
        mRegisterModel.sendVerifyCode("http://api.teach-service.example/api/account/email/code/send", tag, cacheKey, verifyMap, new IRegisterModel.IRegisterCallBack() {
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
    public void startRegister(Context context, Object tag, String cacheKey, String phoneNum, String password, String verifyCode) {
        // The TreeMap keeps the parameters sorted by key. Password and smsCode go in exactly as
        // typed, with no trimming or checks here, so the activity's empty-field checks are the
        // only validation on this path.
        TreeMap<String, String> registerMap = OkgoUtils.initMap(context);
        registerMap.put("zone", "86");
        registerMap.put("phone", phoneNum);
        registerMap.put("password", password);
        registerMap.put("smsCode", verifyCode);
        mRegisterModel.sendRegisterRequest("http://api.teach-service.example/api/account/register/phone", tag, cacheKey, registerMap, new IRegisterModel.IRegisterCallBack() {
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
