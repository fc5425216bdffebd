package com.obranor.teach.android.moudle.splash.presenter.impl;

import com.obranor.teach.android.moudle.splash.presenter.ISplashPresenter;
import com.obranor.teach.android.moudle.splash.view.ISplashView;

/**
 * Holds the splash view. It exposes no methods and makes no requests.
 */
public class SplashPresenterImpl implements ISplashPresenter {
    private ISplashView iSplashView;

    public SplashPresenterImpl(ISplashView splashView) {
        iSplashView = splashView;
    }
}
