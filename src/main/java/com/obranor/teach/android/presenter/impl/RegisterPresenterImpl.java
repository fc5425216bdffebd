/*
 * Drives the registration screen through its model: two methods ask for a verification code, by
 * phone or by email, and one submits the registration. Each builds a parameter map on top of
 * OkgoUtils.initMap and passes it to the model with a fixed endpoint, the tag and the cache key.
 * Each also gives an IRegisterCallBack in which only one method forwards to the view. Code
 * requests answer through onSendVerifyResult, which goes to getVerifyResult, and the registration
 * answers through onRegisterResult, which goes to getRegisterResult.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IRegisterModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IRegisterPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IRegisterView;

import java.util.TreeMap;

public class RegisterPresenterImpl implements IRegisterPresenter{
    private IRegisterView mRegisterView;
    private IRegisterModel mRegisterModel;

    public RegisterPresenterImpl(IRegisterView iRegisterView) {
        this.mRegisterView = iRegisterView;
        mRegisterModel = new IRegisterModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phone) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // The phone number is sent with the fixed zone value "86"; the email variant sends no
        // zone.
        treeMap.put("zone", "86");
        treeMap.put("phone", phone);
        mRegisterModel.sendVerifyCode("https://api.teachapp.example/api/code/phone/send", tag, cacheKey, treeMap, new IRegisterModel.IRegisterCallBack() {
            @Override
            public void onSendVerifyResult(ResultBean resultBean) {
                mRegisterView.getVerifyResult(resultBean);
            }

            // Empty, so a result arriving here is ignored and only onSendVerifyResult reaches the
            // view for this request.
            @Override
            public void onRegisterResult(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void sendVerifyCodeByEmail(Context context, Object tag, String cacheKey, String email) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        treeMap.put("email",email);
        // Uses the same model method as the phone variant; only the URL and the single email
        // parameter differ.
        mRegisterModel.sendVerifyCode("https://api.teachapp.example/api/code/email/send", tag, cacheKey, treeMap, new IRegisterModel.IRegisterCallBack() {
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
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        treeMap.put("zone", "86");
        treeMap.put("phone", phone);
        treeMap.put("password", password);
        // The code the user typed is sent under the key smsCode, alongside phone, password and the
        // fixed zone.
        treeMap.put("smsCode", verify);
        mRegisterModel.sendRegisterRequest("https://api.teachapp.example/api/account/register/phone", tag, cacheKey, treeMap, new IRegisterModel.IRegisterCallBack() {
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
