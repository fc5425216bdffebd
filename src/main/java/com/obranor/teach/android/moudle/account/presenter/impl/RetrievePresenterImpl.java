/*
 * Turns a phone number or email address into a password-retrieval request and relays the server's
 * reply to the view. Each method starts from the parameter map that OkgoUtils.initMap builds for
 * the context, adds the identifier fields and picks one of two endpoints by isPhone. It then hands
 * everything to the retrieve model with a callback that fills in only the result method it cares
 * about. The model is created by the constructor; the view is the one passed in.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.model.IRetrieveModel;
import com.obranor.teach.android.moudle.account.presenter.IRetrievePresenter;
import com.obranor.teach.android.moudle.account.view.IRetrieveView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class RetrievePresenterImpl implements IRetrievePresenter {
    private IRetrieveView iRetrieveView;
    private IRetrieveModel iRetrieveModel;

    public RetrievePresenterImpl(IRetrieveView iRegisterView) {
        this.iRetrieveView = iRegisterView;
        // The presenter creates its own model rather than receiving one, so both calls go through
        // this one instance.
        this.iRetrieveModel = new IRetrieveModel.Model();
    }

    @Override
    public void sendVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, boolean isPhone) {
        String url;
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        if (isPhone) {
            // Phone requests always carry the fixed zone "86" next to the number; email requests
            // carry no zone.
            paramsMap.put("zone", "86");
            paramsMap.put("phone", phoneOrEmail);
            url = "https://api.service.example/api/account/password/retrieve/phone";
        } else {
            paramsMap.put("email", phoneOrEmail);
            url = "https://api.service.example/api/account/password/retrieve/email";
        }
        // Only onSendResult forwards to the view here; the check-code callback is left empty
        // because this request is a send.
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
    public void checkVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, String smsCode, boolean isPhone) {
        String url;
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        if (isPhone) {
            paramsMap.put("phone", phoneOrEmail);
            paramsMap.put("zone", "86");
            url = "https://api.service.example/api/account/phone/code/verify";
        } else {
            paramsMap.put("email", phoneOrEmail);
            url = "https://api.service.example/api/account/email/code/verify";
        }
        // The code is added after the branch, so phone and email checks both send it under the
        // same key.
        paramsMap.put("code", smsCode);

        // This is the mirror image of sendVerifyCode: only onCheckCodeResult is forwarded, to the
        // view's check-result method.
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
