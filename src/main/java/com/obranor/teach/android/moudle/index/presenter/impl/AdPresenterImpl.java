/*
 * Connects an IAdView to IAdModel. getPopAd builds the request parameters, asks the model for the
 * ad, and passes the parsed PopAdBean straight to the view supplied at construction.
 */
package com.obranor.teach.android.moudle.index.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.PopAdBean;
import com.obranor.teach.android.moudle.index.model.IAdModel;
import com.obranor.teach.android.moudle.index.presenter.IAdPresenter;
import com.obranor.teach.android.moudle.index.view.IAdView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class AdPresenterImpl implements IAdPresenter {

    private IAdModel iAdModel;
    private IAdView iAdView;

    public AdPresenterImpl(IAdView iAdView) {
        this.iAdView = iAdView;
        this.iAdModel = new IAdModel.Model();
    }

    @Override
    public void getPopAd(Context context, Object tag, String cacheKey, String adType) {
        // Starts from the parameter map returned by OkgoUtils.initMap and adds the ad type. put
        // replaces any value already stored under "type".
        TreeMap<String, String> map = OkgoUtils.initMap(context);
        map.put("type", adType);

        iAdModel.getPopAd("https://api.teaching-app.example/api/ad/detail", tag, cacheKey, map, new IAdModel.IAdPopCallBack() {
            @Override
            public void onPopAd(PopAdBean resultBean) {
                iAdView.onPopAdResult(resultBean);
            }
        });
    }
}
