/*
 * Handles the trial-application flow: sending an SMS code, logging in with that code, and
 * submitting a school trial application. Each method starts from the map OkgoUtils.initMap builds,
 * adds its fields and calls the apply-use model with a fixed endpoint. The anonymous callbacks
 * forward ResultBean or LoginSucessBean results to the view. The code requested by sendVerifyCode
 * is what loginBySmsCode later submits under the key code.
 */
package com.obranor.teach.android.presenter.applyuse.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.IApplyUseModel;
import com.obranor.teach.android.presenter.applyuse.IApplyUsePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.IApplyUseView;

import java.util.TreeMap;

public class ApplyUsePresenterImpl implements IApplyUsePresenter {

    private IApplyUseView iApplyUseView;
    private IApplyUseModel iApplyUseModel;

    public ApplyUsePresenterImpl(IApplyUseView iApplyUseView) {
        this.iApplyUseView = iApplyUseView;
        this.iApplyUseModel = new IApplyUseModel.Model();
    }


    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phone) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("zone","86");
        paramMap.put("phone",phone);

        // This callback interface carries both SMS results; for this request only onSendVerify
        // passes its ResultBean on to the view.
        iApplyUseModel.sendVerifyCode("http://api.service.example/api/account/phone/code/send", tag, cacheKey, paramMap, new IApplyUseModel.IApplyCallBack() {
            @Override
            public void onSendVerify(ResultBean resultBean) {
                iApplyUseView.onVerifyCodeResult(resultBean);
            }

            @Override
            public void onLoginBySms(LoginSucessBean loginSucessBean) {

            }

        });

    }

    @Override
    public void loginBySmsCode(Context context, Object tag, String cacheKey, String phone, String smsCode) {
        TreeMap<String, String> nextMap = OkgoUtils.initMap(context);
        nextMap.put("zone","86");
        nextMap.put("phone",phone);
        nextMap.put("code",smsCode);

        // A successful SMS login comes back as a LoginSucessBean rather than a ResultBean and goes
        // to the view's onLoginBySms.
        iApplyUseModel.loginBySms("http://api.service.example/api/account/login/smscode", tag, cacheKey, nextMap, new IApplyUseModel.IApplyCallBack() {
            @Override
            public void onSendVerify(ResultBean resultBean) {

            }

            @Override
            public void onLoginBySms(LoginSucessBean loginSucessBean) {
                iApplyUseView.onLoginBySms(loginSucessBean);
            }


        });

    }

    @Override
    public void applyTryOut(Context context, Object tag, String cacheKey, String realName, String idCard, String schoolName, String type, String addressDetail, String province, String city, String region) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolName",schoolName);
        paramMap.put("schoolType",type);
        paramMap.put("addressDetail",addressDetail);

        // Null location parts are replaced by empty strings, so province, city and region always
        // appear in the map; a null region, for example, is sent as an empty region value.
        if (city ==null) city = "";
        if (region ==null) region = "";
        if (province ==null) province = "";
        paramMap.put("province",province);
        paramMap.put("city",city);
        paramMap.put("region",region);

        // The applicant's real name is sent under the key masterName.
        paramMap.put("masterName",realName);

        // The trial application uses its own single-method callback, IApplyTryOutCallBack, whose
        // LoginSucessBean result is passed to the view.
        iApplyUseModel.applyTryOut("http://api.service.example/api/school/tryout", tag, cacheKey, paramMap, new IApplyUseModel.IApplyTryOutCallBack() {
            @Override
            public void onApplyTryOut(LoginSucessBean loginSucessBean) {
                iApplyUseView.onApplyTryOut(loginSucessBean);
            }
        });
    }


}
