/*
 * Presenter for the last recovery step. It sends the account, the verification code and the new
 * password to the phone or email update endpoint chosen by isPhone. It then passes the server's
 * ResultBean straight to ISetPasswordView.onResultUpdate.
 */
package com.obranor.teach.android.moudle.password.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.password.model.ISetPasswordModel;
import com.obranor.teach.android.moudle.password.presenter.ISetPasswordPresenter;
import com.obranor.teach.android.moudle.password.view.ISetPasswordView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

/**
 * 设置密码页面的presenter
 */

public class SetPasswordPresenterImpl implements ISetPasswordPresenter {
    private ISetPasswordView iSetPasswordView;
    private ISetPasswordModel iSetPasswordModel;

    public SetPasswordPresenterImpl(ISetPasswordView registerView) {
        iSetPasswordView = registerView;
        iSetPasswordModel = new ISetPasswordModel.Model();
    }

    @Override
    public void sendUpdatePwdRequest(Context context, Object tag, String cacheKey, String phoneOrEmail, String verify, String password, boolean isPhone) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);

        String url;
        // Phone requests add the fixed "zone" value "86" next to "phone", while email requests
        // send only "email". For example, isPhone false with an address puts that address under
        // "email" and uses the email update URL.
        if (isPhone) {
            paramsMap.put("zone", "86");
            paramsMap.put("phone", phoneOrEmail);
            url = "https://api.teach-platform.example/api/account/password/phone/update";
        } else {
            paramsMap.put("email", phoneOrEmail);
            url = "https://api.teach-platform.example/api/account/password/email/update";
        }
        // The code and password are added after the branch, so requests from both branches carry
        // them.
        paramsMap.put("code", verify);
        paramsMap.put("password", password);

        iSetPasswordModel.onSendUpdateRequest(url, tag, cacheKey, paramsMap, new ISetPasswordModel.ISetPasswordCallBack() {
            @Override
            public void onResult(ResultBean resultBean) {
                // There is no null check here, so an empty reply reaches the view as null.
                iSetPasswordView.onResultUpdate(resultBean);
            }
        });
    }
}
