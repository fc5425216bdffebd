package com.obranor.teach.android.presenter.launch.impl;

import com.obranor.teach.android.model.launch.ISplashModel;
import com.obranor.teach.android.presenter.launch.ISplashPresenter;
import com.obranor.teach.android.view.launch.ISplashView;

/**
 * Holds the splash view and model. It exposes no methods and makes no requests.
 */
public class SplashPresenterImpl implements ISplashPresenter {
    private ISplashView iSplashView;
    private ISplashModel iSplashModel;

    public SplashPresenterImpl(ISplashView splashView) {
        iSplashView = splashView;
        iSplashModel = new ISplashModel.Model();
    }
}
