/*
 * Builds request parameters for the trial-application screens and relays the parsed results to the
 * view. Each public method starts from the map returned by OkgoUtils.initMap and adds its own
 * fields. It then calls the matching method on the IApplyUseModel.Model created in the constructor
 * and forwards the resulting bean to the matching IApplyUseView method.
 */
package com.obranor.teach.android.moudle.applyuse.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.applyuse.model.IApplyUseModel;
import com.obranor.teach.android.moudle.applyuse.presenter.IApplyUsePresenter;
import com.obranor.teach.android.moudle.applyuse.view.IApplyUseView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

/**
 * 申请试用逻辑实现类
 */
public class ApplyUsePresenterImpl implements IApplyUsePresenter{

    private IApplyUseModel iApplyUseModel;
    private IApplyUseView iApplyUseView;

    /**
     * The view is held for the presenter's lifetime and receives every result passed back by the
     * model.
     */
    public ApplyUsePresenterImpl(IApplyUseView iApplyUseView) {
        this.iApplyUseView = iApplyUseView;
        this.iApplyUseModel = new IApplyUseModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phone) {
        // Starts from the common parameters built from the context; the TreeMap keeps keys in
        // sorted order.
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("zone", "86");
        paramMap.put("phone", phone);
        iApplyUseModel.sendVerifyCode("https://api.teach-app.example/api/account/phone/code/send", tag, cacheKey, paramMap, new IApplyUseModel.IApplyCallBack() {
            @Override
            public void onSendVerify(ResultBean resultBean) {
                iApplyUseView.onVerifyCodeResult(resultBean);
            }

            // The model never calls this for this request, since it reports only the send result
            // here.
            @Override
            public void onLoginBySms(LoginSucessBean loginSucessBean) {

            }
        });
    }

    @Override
    public void loginBySmsCode(Context context, Object tag, String cacheKey, String phone, String smsCode) {
        TreeMap<String, String> nextMap = OkgoUtils.initMap(context);
        nextMap.put("zone", "86");
        nextMap.put("phone", phone);
        nextMap.put("code", smsCode);
        iApplyUseModel.loginBySms("https://api.teach-app.example/api/account/login/smscode", tag, cacheKey, nextMap, new IApplyUseModel.IApplyCallBack() {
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
    public void applyTryOut(Context context, Object tag, String cacheKey, String realName, String idCard, String schoolName, String type, String addressDetail,String province,String city,String region) {
        // The real name is sent under the key masterName, and the school type under schoolType.
        TreeMap<String, String> nextMap = OkgoUtils.initMap(context);
        nextMap.put("schoolName", schoolName);
        nextMap.put("schoolType", type);
        nextMap.put("addressDetail", addressDetail);
        // Null location parts become empty strings before they are put, so the request always
        // carries the province, city and region keys; for example, a null city with a province set
        // sends city as an empty string.
        if (city == null){
            city = "";
        }
        if (region == null){
            region = "";
        }
        if (province == null){
            province = "";
        }
        nextMap.put("province", province);
        nextMap.put("city", city);
        nextMap.put("region", region);
        nextMap.put("masterName", realName);
        // The reply reaches the view unchanged. Nothing reaches it if the model skips an empty
        // reply.
        iApplyUseModel.applyTryOut("https://api.teach-app.example/api/school/tryout", tag, cacheKey, nextMap, new IApplyUseModel.IApplyTryOutCallBack() {
            @Override
            public void onApplyTryOut(LoginSucessBean loginSucessBean) {
                iApplyUseView.onApplyTryOut(loginSucessBean);
            }
        });
    }
}
