/*
 * Handles phone verification, SMS code login and a trial application, and forwards each server
 * answer to the apply view. Every method builds on the common parameter map. The phone methods add
 * a fixed zone value, and the trial method maps form fields to the server's key names.
 * sendVerifyCode and loginBySmsCode share a two-method callback type and fill in only the method
 * their request triggers, while applyTryOut uses its own single-method callback.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IApplyUseModel;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IApplyUsePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IApplyUseView;

import java.util.TreeMap;

public class ApplyUsePresenterImpl implements IApplyUsePresenter {
    private IApplyUseModel iApplyUseModel;
    private IApplyUseView iApplyUseView;

    public ApplyUsePresenterImpl(IApplyUseView iApplyUseView) {
        this.iApplyUseView = iApplyUseView;
        iApplyUseModel = new IApplyUseModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phone) {
        // Only zone and phone are added here; the code itself is sent later by loginBySmsCode with
        // the same zone and phone.
        String url = "http://api.schoolapp.example/api/code/phone/send";
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);

        // The zone is fixed at "86" for both phone requests, so the caller cannot choose another
        // zone.
        treeMap.put("zone", "86");
        treeMap.put("phone", phone);

        iApplyUseModel.sendVerifyCode(url, tag, cacheKey, treeMap, new IApplyUseModel.IApplyCallBack() {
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
    public void loginBySmsCode(Context context, Object tag, String cacheKey, String phone, String verifyCode) {
        String url = "http://api.schoolapp.example/api/account/login/smscode";
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);

        treeMap.put("zone", "86");
        treeMap.put("phone", phone);
        // verifyCode is sent under the code key, next to the same zone and phone as the send
        // request.
        treeMap.put("code", verifyCode);

        iApplyUseModel.loginBySms(url, tag, cacheKey, treeMap, new IApplyUseModel.IApplyCallBack() {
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
    public void applyTryOut(Context context, Object tag, String cacheKey, String realName, String education, String organizationName, String type, String detailAddress, String province, String city, String district) {
        String url = "http://api.schoolapp.example/api/school/tryout";
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // Form fields are renamed for the server: organizationName goes as schoolName, realName as
        // masterName and education as identityCard.
        treeMap.put("schoolName", organizationName);
        treeMap.put("schoolType", type);
        treeMap.put("addressDetail", detailAddress);

        // Null location parts become empty strings, so province, city and region always carry a
        // string rather than null.
        district = district == null ? "" : district;
        city = city == null ? "" : city;
        province = province == null ? "" : province;

        treeMap.put("province", province);

        treeMap.put("city", city);
        // The district argument is sent under the region key.
        treeMap.put("region", district);
        treeMap.put("masterName", realName);
        treeMap.put("identityCard", education);

        iApplyUseModel.applyTryOut(url, tag, cacheKey, treeMap, new IApplyUseModel.IApplyTryOutCallBack() {
            @Override
            public void onApplyTryOut(LoginSucessBean loginSucessBean) {
                iApplyUseView.onApplyTryOut(loginSucessBean);
            }
        });
    }
}
