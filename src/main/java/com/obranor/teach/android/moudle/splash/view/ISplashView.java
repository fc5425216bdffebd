/*
 * Marker view contract for the splash screen, adding nothing to BaseView.
 */
package com.obranor.teach.android.moudle.splash.view;

import com.obranor.teach.android.base.BaseView;

public interface ISplashView extends BaseView {
}
