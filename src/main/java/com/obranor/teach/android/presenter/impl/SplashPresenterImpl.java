/*
 * Pairs a splash view with an ISplashModel.Model that the constructor creates; the class declares
 * no methods beyond the constructor and makes no requests itself.
 */
package com.obranor.teach.android.presenter.impl;

import com.obranor.teach.android.model.ISplashModel;
import com.obranor.teach.android.presenter.ISplashPresenter;
import com.obranor.teach.android.view.ISplashView;

public class SplashPresenterImpl implements ISplashPresenter{
    private ISplashView iSplashView;
    private ISplashModel iSplashModel;

    public SplashPresenterImpl(ISplashView splashView) {
        this.iSplashView = splashView;
        iSplashModel = new ISplashModel.Model();
    }
}
