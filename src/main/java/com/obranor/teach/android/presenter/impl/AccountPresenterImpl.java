/*
 * Sends account profile changes to the server and reports the parsed results back to the account
 * view. Each public method starts from the common parameter map built by OkgoUtils.initMap, adds
 * the one field its request needs, and hands the map, tag and cache key to the IAccountModel.Model
 * created in the constructor. The anonymous callback forwards a non-null result bean to the view
 * and drops a null one.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IAccountModel;
import com.obranor.teach.android.model.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.model.bean.UploadAvatarResultBean;
import com.obranor.teach.android.presenter.IAccountPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IAccountView;

import java.util.TreeMap;

public class AccountPresenterImpl implements IAccountPresenter {
    private IAccountModel iAccountModel;
    private IAccountView iAccountView;

    /**
     * The view passed in here is the only receiver of results for this presenter's lifetime, and
     * the model is created here rather than passed in.
     */
    public AccountPresenterImpl(IAccountView iAccountView){
        this.iAccountView=iAccountView;
        iAccountModel=new IAccountModel.Model();
    }

    @Override
    public void updateAvatar(Context context, Object tag, String cacheKey, String fileMd5data) {
        String url= "http://api.schoolapp.example/api/account/profile/update/avatar";
        TreeMap<String,String> treeMap= OkgoUtils.initMap(context);
        // The avatar is sent only as the objectKey value, and no file content is added to the map.
        treeMap.put("objectKey",fileMd5data);
        iAccountModel.updateAvatar(url, tag, cacheKey, treeMap, new IAccountModel.IAvatarCallBack() {
            @Override
            public void onUpdateAvatar(UploadAvatarResultBean uploadAvatarResultBean) {
                if (uploadAvatarResultBean!=null){
                    iAccountView.onUpdateAvatar(uploadAvatarResultBean);
                }
            }
        });
    }

    @Override
    public void updateBaseInfo(Context context, Object tag, String cacheKey, String name, String input_value) {
        String url="http://api.schoolapp.example/api/account/profile/update";
        TreeMap<String,String> treeMap= OkgoUtils.initMap(context);
        // The caller chooses the key, so each call updates one profile field on top of the common
        // parameters.
        treeMap.put(name,input_value);

        iAccountModel.updateBaseParam(url, tag, cacheKey, treeMap, new IAccountModel.IBaseParamCallBack() {
            @Override
            public void onUpdateBaseParam(UpdateAccountBaseParamResultBean updateAccountBaseParamResultBean) {
                // A null bean is dropped silently, so the view gets no call for that response.
                if (updateAccountBaseParamResultBean!=null){
                    iAccountView.onUpdateBaseParam(updateAccountBaseParamResultBean);
                }
            }
        });
    }
}
