/*
 * Asks the server whether a newer app version exists and passes the reply to the update view.
 * checkUpdate adds the caller's version code to the common parameter map and sends it through
 * ICheckUpdateModel.Model. Its callback hands the NewVersionBean to the view without a null check.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ICheckUpdateModel;
import com.obranor.teach.android.model.bean.NewVersionBean;
import com.obranor.teach.android.presenter.ICheckUpdatePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ICheckUpdateView;

import java.util.TreeMap;

public class CheckUpdatePresenterImpl implements ICheckUpdatePresenter {
    private ICheckUpdateModel iCheckUpdateModel;
    private ICheckUpdateView iCheckUpdateView;

    public CheckUpdatePresenterImpl(ICheckUpdateView iCheckUpdateView) {
        this.iCheckUpdateView = iCheckUpdateView;
        iCheckUpdateModel = new ICheckUpdateModel.Model();
    }

    @Override
    public void checkUpdate(Context context, Object tag, String cacheKey, String versionCode) {
        String url = "http://api.schoolapp.example/api/common/version/check";
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // The version code is sent as the string the caller passes in, and no parsing or
        // comparison happens here.
        treeMap.put("versionCode", versionCode);

        iCheckUpdateModel.onCheckUpdate(url, tag, cacheKey, treeMap, new ICheckUpdateModel.ICheckUpdateCallBack() {
            @Override
            public void onCheckUpdateResult(NewVersionBean newVersionBean) {
                iCheckUpdateView.onCheckUpdateResult(newVersionBean);
            }
        });
    }
}
