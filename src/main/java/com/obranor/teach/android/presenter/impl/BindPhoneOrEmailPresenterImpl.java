/*
 * Binds an email address or a phone number to the account and reports the result to the bind view.
 * bindPhoneOrEmail picks the fields and endpoint path from the type argument and joins the path to
 * the server base address. It sends the map through IBindPhoneOrEmailModel.Model, whose callback
 * passes the ResultBean on unchanged.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IBindPhoneOrEmailModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IBindPhoneOrEmailPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IBindPhoneOrEmailView;

import java.util.TreeMap;

public class BindPhoneOrEmailPresenterImpl implements IBindPhoneOrEmailPresenter {
    private IBindPhoneOrEmailModel iBindPhoneOrEmailModel;
    private IBindPhoneOrEmailView iBindPhoneOrEmailView;

    public BindPhoneOrEmailPresenterImpl(IBindPhoneOrEmailView iBindPhoneOrEmailView) {
        this.iBindPhoneOrEmailView = iBindPhoneOrEmailView;
        iBindPhoneOrEmailModel = new IBindPhoneOrEmailModel.Model();
    }

    @Override
    public void bindPhoneOrEmail(Context context, Object tag, String cacheKey, String type, String content, String code) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        String path = "";
        // Only the exact value "email" selects this branch. Any other type, including null, is
        // treated as a phone bind with the fixed zone "86".
        if ("email".equals(type)) {
            treeMap.put("email", content);
            treeMap.put("code", code);
            path = "/api/account/email/bind";
        } else {
            treeMap.put("zone", "86");
            treeMap.put("phone", content);
            treeMap.put("code", code);
            path = "/api/account/phone/bind";
        }

        // Only the path differs between the two cases, and both share this base address.
        String url = "http://api.schoolapp.example" + path;

        iBindPhoneOrEmailModel.bind(url, tag, cacheKey, treeMap, new IBindPhoneOrEmailModel.IBindResult() {
            @Override
            public void onBindResult(ResultBean resultBean) {
                iBindPhoneOrEmailView.onBindPhoneOrEmailResult(resultBean);
            }
        });
    }
}
