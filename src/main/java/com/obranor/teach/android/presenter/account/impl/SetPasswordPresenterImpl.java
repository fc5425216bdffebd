/*
 * Sends the last step of password recovery, the new password together with the verification code,
 * addressed by phone or email. One call builds the parameter map, picks the endpoint from isPhone
 * and gives the model an anonymous callback that forwards the ResultBean to the view.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.ISetPasswordModel;
import com.obranor.teach.android.presenter.account.ISetPasswordPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.ISetPasswordView;

import java.util.TreeMap;

public class SetPasswordPresenterImpl implements ISetPasswordPresenter {

    private ISetPasswordView iSetPasswordView;
    private ISetPasswordModel iSetPasswordModel;

    public SetPasswordPresenterImpl(ISetPasswordView iSetPasswordView) {
        this.iSetPasswordView = iSetPasswordView;
        this.iSetPasswordModel = new ISetPasswordModel.Model();
    }


    @Override
    public void sendUpdatePwdRequest(Context context, Object tag, String cacheKey, String phoneOrEmail, String verify, String password,boolean isPhone) {

        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        String url = null;
        // isPhone selects both the key set and the endpoint: a phone adds zone "86" and phone, an
        // email adds only email.
        if (isPhone) {
            paramsMap.put("zone","86");
            paramsMap.put("phone",phoneOrEmail);
            url = "http://api.service.example/api/account/password/phone/update";
        }else {
            paramsMap.put("email",phoneOrEmail);
            url = "http://api.service.example/api/account/password/email/update";
        }

        // Code and password are common to both branches, so they are added after the branch.
        paramsMap.put("code",verify);
        paramsMap.put("password",password);

        iSetPasswordModel.onSendUpdateRequest(url, tag, cacheKey, paramsMap, new ISetPasswordModel.ISetPasswordCallBack() {
            @Override
            public void onResult(ResultBean resultBean) {
                iSetPasswordView.onResultUpdate(resultBean);
            }
        });

    }
}
