/*
 * Sends the app's current version to the version-check endpoint through the model, then hands the
 * model's result bean straight to the view given at construction. The view and model are the only
 * state this class keeps. Each call builds a fresh parameter map from the context, so one
 * request's parameters never carry over into the next.
 */
package com.obranor.teach.android.moudle.service.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.NewVersionBean;
import com.obranor.teach.android.moudle.service.model.ICheckUpdateModel;
import com.obranor.teach.android.moudle.service.presenter.ICheckUpdatePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.moudle.service.view.ICheckUpdateView;

import java.util.TreeMap;

public class CheckUpdatePresenterImpl implements ICheckUpdatePresenter {

    private ICheckUpdateView iCheckUpdateView;
    private ICheckUpdateModel iCheckUpdateModel;

    public CheckUpdatePresenterImpl(ICheckUpdateView iCheckUpdateView) {
        this.iCheckUpdateView = iCheckUpdateView;
        this.iCheckUpdateModel = new ICheckUpdateModel.Model();
    }

    @Override
    public void checkUpdate(Context context, Object tag, String cacheKey, String oldVersion) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // oldVersion is stored unchanged under versionCode, next to the common parameters that
        // initMap already put in the map.
        paramMap.put("versionCode", oldVersion);

        iCheckUpdateModel.onCheckUpdate("http://api.example/api/common/version/check", tag, cacheKey, paramMap, new ICheckUpdateModel.ICheckUpdateCallBack() {
            @Override
            public void onCheckUpdateResult(NewVersionBean resultBean) {
                iCheckUpdateView.onCheckUpdateResult(resultBean);
            }
        });
    }

}
