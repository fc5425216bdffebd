/*
 * Handles the two verification steps of password retrieval, for either a phone number or an email
 * as chosen by isPhone. sendVerifyCode asks for a code, and checkVerifyCode submits the code the
 * user entered. Both pick an endpoint and parameters by isPhone, add them to the OkgoUtils.initMap
 * base map and pass them to the model created in the constructor. Each call's callback forwards
 * only its own result type to the view, through getVerifyResult or getCheckVerifyCodeResult.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IRetrieveModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IRetrievePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IRetrieveView;

import java.util.TreeMap;

public class RetrievePresenterImpl implements IRetrievePresenter{
    private IRetrieveView iRetrieveView;
    private IRetrieveModel iRetrieveModel;

    public RetrievePresenterImpl(IRetrieveView iRegisterView){
        this.iRetrieveView = iRegisterView;
        iRetrieveModel = new IRetrieveModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, boolean isPhone) {
        String serverUrl;
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // When isPhone is true, zone "86" and phone go to the phone retrieve URL; when it is
        // false, only email goes to the email retrieve URL.
        if(isPhone){
            treeMap.put("zone", "86");
            treeMap.put("phone", phoneOrEmail);
            serverUrl = "https://api.teachapp.example/api/account/password/retrieve/phone";
        }else{
            treeMap.put("email", phoneOrEmail);
            serverUrl = "https://api.teachapp.example/api/account/password/retrieve/email";
        }
        iRetrieveModel.sendVerifyCode(serverUrl, tag, cacheKey, treeMap, new IRetrieveModel.IRetrieveCallBack() {
            @Override
            public void onSendResult(ResultBean resultBean) {
                iRetrieveView.getVerifyResult(resultBean);
            }

            // Ignored for this request; only onSendResult is passed on to the view.
            @Override
            public void onCheckCodeResult(ResultBean resultBean) {
            }
        });
    }

    @Override
    public void checkVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, String smsCode,boolean isPhone) {
        String serverUrl;
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        if(isPhone){
            treeMap.put("phone", phoneOrEmail);
            treeMap.put("zone", "86");
            serverUrl = "https://api.teachapp.example/api/code/phone/verify";
        }else{
            treeMap.put("email", phoneOrEmail);
            serverUrl = "https://api.teachapp.example/api/code/email/verify";
        }
        // Added after the branch, so both the phone check and the email check send the entered
        // code under the key code.
        treeMap.put("code", smsCode);
        iRetrieveModel.checkVerifyCode(serverUrl, tag, cacheKey, treeMap, new IRetrieveModel.IRetrieveCallBack() {
            @Override
            public void onSendResult(ResultBean resultBean) {

            }

            @Override
            public void onCheckCodeResult(ResultBean resultBean) {
                iRetrieveView.getCheckVerifyCodeResult(resultBean);
            }
        });
    }
}
