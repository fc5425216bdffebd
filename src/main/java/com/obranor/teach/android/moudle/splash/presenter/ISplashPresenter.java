/*
 * Empty presenter contract with no methods for implementations to provide.
 */
package com.obranor.teach.android.moudle.splash.presenter;

public interface ISplashPresenter {
}
