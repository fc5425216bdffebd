/*
 * Sets a new password after code verification, for a phone or an email account as chosen by
 * isPhone. sendUpdatePwdRequest picks the endpoint and contact parameters by isPhone and adds the
 * verification code and new password on top of the OkgoUtils.initMap base map. It passes the map
 * to the model, and the model's ResultBean goes to the view's onResultUpdate.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ISetPasswordModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.ISetPasswordPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ISetPasswordView;

import java.util.TreeMap;

public class SetPasswordPresenterImpl implements ISetPasswordPresenter{
    private ISetPasswordView iSetPasswordView;
    private ISetPasswordModel iSetPasswordModel;

    public SetPasswordPresenterImpl(ISetPasswordView iSetPasswordView) {
        this.iSetPasswordView = iSetPasswordView;
        iSetPasswordModel = new ISetPasswordModel.Model();
    }

    @Override
    public void sendUpdatePwdRequest(Context context, Object tag, String cacheKey, String phoneOrEmail, String verify, String password, boolean isPhone) {
        String serverUrl;
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // When isPhone is true, zone "86" is sent with phone; when it is false, email is sent
        // alone, and each goes to its own update URL.
        if(isPhone){
            treeMap.put("zone", "86");
            treeMap.put("phone", phoneOrEmail);
            serverUrl = "https://api.teachapp.example/api/account/password/phone/update";
        }else{
            treeMap.put("email",phoneOrEmail);
            serverUrl = "https://api.teachapp.example/api/account/password/email/update";
        }
        // The code and password are added after the branch, so both variants send them under the
        // same keys.
        treeMap.put("code",verify);
        treeMap.put("password",password);
        iSetPasswordModel.onSendUpdateRequest(serverUrl, tag, cacheKey, treeMap, new ISetPasswordModel.ISetPasswordCallBack() {
            @Override
            public void onResult(ResultBean resultBean) {
                iSetPasswordView.onResultUpdate(resultBean);
            }
        });
    }
}
