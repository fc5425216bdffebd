package com.obranor.teach.android.presenter.launch;

/**
 * Presenter contract for the splash screen. It declares no methods.
 */
public interface ISplashPresenter {
}
