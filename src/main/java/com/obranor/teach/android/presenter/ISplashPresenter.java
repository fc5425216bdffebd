package com.obranor.teach.android.presenter;

/**
 * 闪屏页逻辑层
 */
public interface ISplashPresenter {
}
