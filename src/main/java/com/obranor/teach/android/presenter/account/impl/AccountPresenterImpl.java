/*
 * Builds the requests behind the account profile operations. Each method starts from
 * OkgoUtils.initMap and adds its own fields. It then sends the map to a fixed profile endpoint
 * through the IAccountModel it owns and forwards the model's bean to the IAccountView given at
 * construction. Avatar and field updates drop null results, but the profile detail result is
 * forwarded even when it is null.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.model.account.IAccountModel;
import com.obranor.teach.android.presenter.account.IAccountPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.IAccountView;

import java.util.TreeMap;

public class AccountPresenterImpl implements IAccountPresenter {

    private IAccountModel iAccountModel;
    private IAccountView iAccountView;

    public AccountPresenterImpl(IAccountView view){
        iAccountView = view;
        iAccountModel = new IAccountModel.Model();
    }

    @Override
    public void updateAvatar(Context context, Object tag, String cacheKey, String path) {
        TreeMap<String,String> map = OkgoUtils.initMap(context);
        // The path is sent under objectKey, and no file is uploaded by this method.
        map.put("objectKey", path);

        iAccountModel.updateAvatar("http://api.school-service.example/api/account/profile/update/avatar", tag, cacheKey, map, new IAccountModel.IAvatarCallBack() {
            @Override
            public void onUpdateAvatar(UploadAvatarResultBean resultBean) {
                if (resultBean != null){
                    iAccountView.onUpdateAvatar(resultBean);
                }
            }
        });
    }

    @Override
    public void updateBaseInfo(Context context, Object tag, String cacheKey, String param, String valueStr) {
        TreeMap<String,String> map = OkgoUtils.initMap(context);
        // The caller's field name is the map key, so updateBaseInfo(ctx, tag, key, "nickname",
        // "x") sends nickname=x. One call changes one field.
        map.put(param, valueStr);
        iAccountModel.updateBaseParam("http://api.school-service.example/api/account/profile/update", tag, cacheKey, map, new IAccountModel.IBaseParamCallBack() {
            @Override
            public void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean) {
                if (resultBean != null)
                    iAccountView.onUpdateBaseParam(resultBean);
            }
        });
    }

    @Override
    public void getUserInfo(Context context, Object tag, String cacheKey, String param, String valueStr) {
        TreeMap<String,String> map = OkgoUtils.initMap(context);
        // Only valueStr is used, sent as userProfileId, and param is ignored.
        map.put("userProfileId", valueStr);

        iAccountModel.userInfoDetail("http://api.school-service.example/api/account/profile/detail", tag, cacheKey, map, new IAccountModel.IUserInfoCallBack() {
            @Override
            public void onUserInfoDetail(LoginerBean resultBean) {
                iAccountView.onUserInfo(resultBean);
            }
        });
    }

}
