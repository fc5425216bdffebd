/*
 * Turns profile actions from the view into model requests and routes each answer back to the
 * IAccountView given at construction. Every method starts from the parameter map OkgoUtils.initMap
 * builds for the context, adds its own fields, and hands the map, the endpoint, the action tag and
 * the cache key to an IAccountModel.Model created in the constructor. Each request gets its own
 * one-method callback. The avatar and base-info paths drop null results, while the profile lookup
 * forwards whatever it receives.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.moudle.account.model.IAccountModel;
import com.obranor.teach.android.moudle.account.presenter.IAccountPresenter;
import com.obranor.teach.android.moudle.account.view.IAccountView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class AccountPresenterImpl implements IAccountPresenter {


    private IAccountModel iAccountModel;
    private IAccountView iAccountView;


    public AccountPresenterImpl(IAccountView iAccountView) {

        this.iAccountView = iAccountView;
        // The model is built here rather than passed in, so each presenter owns its own model
        // instance.
        iAccountModel = new IAccountModel.Model();
    }

    @Override
    public void updateAvatar(Context context, Object action_tag, String cache_key, String objectKey) {

        // The avatar itself is not sent; only objectKey is added, so the image must already be
        // stored under that key.
        TreeMap<String, String> pMap = OkgoUtils.initMap(context);
        pMap.put("objectKey", objectKey);

        iAccountModel.updateAvatar("https://api.teachapp.example/api/account/profile/update/avatar", action_tag, cache_key, pMap, new IAccountModel.IAvatarCallBack() {
            @Override
            public void onUpdateAvatar(UploadAvatarResultBean uploadAvatarResultBean) {

                if (null != uploadAvatarResultBean)
                    iAccountView.onUpdateAvatar(uploadAvatarResultBean);
            }
        });
    }

    @Override
    public void updateBaseInfo(Context context, Object action_tag, String cache_key, String key, String value) {

        TreeMap<String, String> pMap = OkgoUtils.initMap(context);

        // The caller names the field, and one call adds just that one field, so updating two
        // profile fields takes two calls.
        pMap.put(key, value);

        iAccountModel.updateBaseParam("https://api.teachapp.example/api/account/profile/update", action_tag, cache_key, pMap, new IAccountModel.IBaseParamCallBack() {
            @Override
            public void onUpdateBaseParam(UpdateAccountBaseParamResultBean updateAccountBaseParamResultBean) {

                if (null != updateAccountBaseParamResultBean)
                    iAccountView.onUpdateBaseParam(updateAccountBaseParamResultBean);
            }
        });
    }

    @Override
    public void getUserInfo(Context context, Object action_tag, String cache_key, String key, String value) {

        TreeMap<String, String> pMap = OkgoUtils.initMap(context);

        // Only value is sent, under userProfileId; the key argument is not read by this method.
        pMap.put("userProfileId", value);

        iAccountModel.userInfoDetail("https://api.teachapp.example/api/account/profile/detail", action_tag, cache_key, pMap, new IAccountModel.IUserInfoCallBack() {
            @Override
            public void onUserInfoDetail(LoginerBean resultBean) {

                // Unlike the other two callbacks, this one does not filter null, so the view can
                // receive a null bean.
                iAccountView.onUserInfo(resultBean);

            }
        });
    }
}
