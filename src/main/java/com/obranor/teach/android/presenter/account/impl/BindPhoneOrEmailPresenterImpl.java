/*
 * Binds a phone number or email address to the account with a verification code. It chooses the
 * endpoint and fields by type and passes the model's ResultBean to the view unchanged.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.IBindPhoneOrEmailModel;
import com.obranor.teach.android.presenter.account.IBindPhoneOrEmailPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.IBindPhoneOrEmailView;

import java.util.TreeMap;

public class BindPhoneOrEmailPresenterImpl implements IBindPhoneOrEmailPresenter {

    private IBindPhoneOrEmailModel iBindPhoneOrEmailModel;
    private IBindPhoneOrEmailView iBindPhoneOrEmailView;

    public BindPhoneOrEmailPresenterImpl(IBindPhoneOrEmailView view){
        iBindPhoneOrEmailView = view;
        iBindPhoneOrEmailModel = new IBindPhoneOrEmailModel.Model();
    }

    @Override
    public void bindPhoneOrEmail(Context context, Object tag, String cacheKey, String type, String typeStr, String smsCode) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);

        String url_path = "";
        // Only the exact string "email" selects the email branch. Any other type, null included,
        // binds a phone.
        if ("email".equals(type)){
            paramsMap.put("email", typeStr);
            paramsMap.put("code", smsCode);
            url_path = "/api/account/email/bind";
        }else{
            // Phone binding always sends the fixed zone 86 together with the number and code.
            paramsMap.put("zone", "86");
            paramsMap.put("phone", typeStr);
            paramsMap.put("code", smsCode);
            url_path = "/api/account/phone/bind";
        }

        // The base host is joined with the chosen path, so the email branch posts to
        // .../api/account/email/bind.
        iBindPhoneOrEmailModel.bind("http://api.school-service.example" + url_path, tag, cacheKey, paramsMap, new IBindPhoneOrEmailModel.IBindResult() {
            @Override
            public void onBindResult(ResultBean resultBean) {
                iBindPhoneOrEmailView.onBindPhoneOrEmailResult(resultBean);
            }
        });
    }
}
