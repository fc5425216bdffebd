/*
 * Drives password recovery: asking the server to send a code to a phone or email address, then
 * checking the code the user typed. Both methods pick the endpoint and parameter keys from the
 * isPhone flag and build on the map from OkgoUtils.initMap. Each then calls the retrieve model
 * with an anonymous callback whose matching result method forwards the ResultBean to the view. The
 * view and model are set in the constructor and held for the presenter's lifetime.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.IRetrieveModel;
import com.obranor.teach.android.presenter.account.IRetrievePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.IRetrieveView;

import java.util.TreeMap;

/**
 * Comment : 重置密码接口管理实现类
 */
public class RetrievePresenterImpl implements IRetrievePresenter {

    private IRetrieveView iRetrieveView;
    private IRetrieveModel iRetrieveModel;

    public RetrievePresenterImpl(IRetrieveView iRetrieveView) {
        this.iRetrieveView = iRetrieveView;
        this.iRetrieveModel = new IRetrieveModel.Model();
    }


    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, boolean isPhone) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        // url starts as null, but each branch of the isPhone check assigns it, so the model
        // receives one of the two endpoints.
        String url = null;
        if (isPhone) {
            paramsMap.put("zone","86");
            paramsMap.put("phone",phoneOrEmail);
            url = "http://api.service.example/api/account/password/retrieve/phone";
        }else {
            paramsMap.put("email",phoneOrEmail);
            url = "http://api.service.example/api/account/password/retrieve/email";
        }


        iRetrieveModel.sendVerifyCode(url, tag, cacheKey, paramsMap, new IRetrieveModel.IRetrieveCallBack() {
            @Override
            public void onSendResult(ResultBean resultBean) {
                iRetrieveView.getVerifyResult(resultBean);
            }

            @Override
            public void onCheckCodeResult(ResultBean resultBean) {

            }
        });

    }

    @Override
    public void checkVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, String smsCode,boolean isPhone) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        String url = null;
        if (isPhone) {
            paramsMap.put("phone",phoneOrEmail);
            paramsMap.put("zone","86");
            url = "http://api.service.example/api/account/phone/code/verify";
        }else {
            paramsMap.put("email",phoneOrEmail);
            url = "http://api.service.example/api/account/email/code/verify";
        }
        // The code is added after the branch because phone and email checks both send it under the
        // same key; for example isPhone=false with code 123456 yields email and code plus the
        // initMap entries.
        paramsMap.put("code",smsCode);
        iRetrieveModel.checkVerifyCode(url, tag, cacheKey, paramsMap, new IRetrieveModel.IRetrieveCallBack() {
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
