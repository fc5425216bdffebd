/*
 * Sends a bind request for either an email or a phone number, together with its verification code,
 * and reports the ResultBean to the IBindPhoneOrEmailView. The key argument picks the branch. The
 * branch sets both the request fields and the endpoint path that is appended to the shared host.
 * The result is forwarded without a null check.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.model.IBindPhoneOrEmailModel;
import com.obranor.teach.android.moudle.account.presenter.IBindPhoneOrEmailPresenter;
import com.obranor.teach.android.moudle.account.view.IBindPhoneOrEmailView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class BindPhoneOrEmailPresenterImpl implements IBindPhoneOrEmailPresenter {


    private IBindPhoneOrEmailModel iBindPhoneOrEmailModel;
    private IBindPhoneOrEmailView iBindPhoneOrEmailView;


    public BindPhoneOrEmailPresenterImpl(IBindPhoneOrEmailView iBindPhoneOrEmailView) {

        this.iBindPhoneOrEmailView = iBindPhoneOrEmailView;
        iBindPhoneOrEmailModel = new IBindPhoneOrEmailModel.Model();
    }

    @Override
    public void bindPhoneOrEmail(Context context, Object action_tag, String cache_key, String key, String value, String code) {
        TreeMap<String, String> pMap = OkgoUtils.initMap(context);

        String url_path = "";

        // Only the exact string "email" selects the email branch; any other key, null included, is
        // treated as a phone bind. For example, key "email" sends email and code, while key
        // "phone" sends zone, phone and code.
        if ("email".equals(key)) {
            pMap.put("email", value);
            pMap.put("code", code);
            url_path = "/api/account/email/bind";
        } else {
            // The phone branch always sends this fixed zone, whatever number is given.
            pMap.put("zone", "86");
            pMap.put("phone", value);
            pMap.put("code", code);
            url_path = "/api/account/phone/bind";
        }


        iBindPhoneOrEmailModel.bind("https://api.teachapp.example" + url_path, action_tag, cache_key, pMap, new IBindPhoneOrEmailModel.IBindResult() {
            @Override
            public void onBindResult(ResultBean resultBean) {

                iBindPhoneOrEmailView.onBindPhoneOrEmailResult(resultBean);
            }
        });

    }
}
