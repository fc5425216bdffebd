/*
 * Sends the final password update once a code has been received, choosing the phone or email
 * endpoint by isPhone and passing the model's single result straight to the view. The parameter
 * map starts from OkgoUtils.initMap and gains the identifier, the code and the new password. The
 * model is built in the constructor, and every update request goes through it.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.model.ISetPasswordModel;
import com.obranor.teach.android.moudle.account.presenter.ISetPasswordPresenter;
import com.obranor.teach.android.moudle.account.view.ISetPasswordView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class SetPasswordPresenterImpl implements ISetPasswordPresenter {
    private ISetPasswordView iSetPasswordView;
    private ISetPasswordModel iSetPasswordModel;

    public SetPasswordPresenterImpl(ISetPasswordView iSetPasswordView) {
        this.iSetPasswordView = iSetPasswordView;
        this.iSetPasswordModel = new ISetPasswordModel.Model();
    }

    @Override
    public void sendUpdatePwdRequest(Context context, Object tag, String cacheKey, String phoneOrEmail, String verify, String password, boolean isPhone) {
        String url;
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        if (isPhone) {
            // Phone updates add the same fixed zone "86" that the retrieve requests use; email
            // updates add none.
            paramsMap.put("zone", "86");
            paramsMap.put("phone", phoneOrEmail);
            url = "https://api.service.example/api/account/password/phone/update";
        } else {
            paramsMap.put("email", phoneOrEmail);
            url = "https://api.service.example/api/account/password/email/update";
        }
        // The code and password go in after the branch, so both endpoints get the same two keys.
        paramsMap.put("code", verify);
        paramsMap.put("password", password);
        iSetPasswordModel.onSendUpdateRequest(url, tag, cacheKey, paramsMap, new ISetPasswordModel.ISetPasswordCallBack() {
            @Override
            public void onResult(ResultBean resultBean) {
                iSetPasswordView.onResultUpdate(resultBean);
            }
        });
    }
}
