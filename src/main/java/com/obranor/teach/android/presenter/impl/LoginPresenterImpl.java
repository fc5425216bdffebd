/*
 * Logs a user in by phone or by email through one model. Each method puts the credentials on the
 * base parameter map and calls the model method for that login type with its endpoint. It passes
 * an ILoginCallBack in which only the matching callback forwards to the view. Both paths end at
 * the same view method, onLoginResult, with a LoginSucessBean.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ILoginModel;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.presenter.ILoginPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ILoginView;

import java.util.TreeMap;

/**
 * 备注　: Presenter的实现
 */


public class LoginPresenterImpl implements ILoginPresenter {
    private ILoginView iLoginView;
    private ILoginModel iLoginModel;

    public LoginPresenterImpl(ILoginView loginView){
        this.iLoginView = loginView;
        this.iLoginModel = new ILoginModel.Model();
    }

    @Override
    public void sendLoginRequestByPhone(Context context, Object tag, String cacheKey, String phone, String password) {
        // The map is typed as TreeMap<String,String>, so its entries stay sorted by key.
        TreeMap<String,String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("phone",phone);
        paramMap.put("password",password);
        // Phone logins also send the country zone; the email path below sends none.
        paramMap.put("zone", "86");

        iLoginModel.sendLoginRequestByPhone("http://api.school-app.example/api/account/login/phone", tag, cacheKey, paramMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {
                iLoginView.onLoginResult(loginSucessBean);
            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {

            }
        });
    }

    @Override
    public void sendLoginRequestByEmail(Context context, Object tag, String cacheKey, String phone, String password) {
        TreeMap<String,String> paramMap = OkgoUtils.initMap(context);
        // The parameter named phone carries the email address here and is sent under the email
        // key.
        paramMap.put("email",phone);
        paramMap.put("password",password);

        iLoginModel.sendLoginRequestByEmail("http://api.school-app.example/api/account/login/email", tag, cacheKey, paramMap, new ILoginModel.ILoginCallBack() {
            @Override
            public void onPhoneLoginResult(LoginSucessBean loginSucessBean) {

            }

            @Override
            public void onEmailLoginResult(LoginSucessBean loginSucessBean) {
                iLoginView.onLoginResult(loginSucessBean);
            }
        });

    }
}
