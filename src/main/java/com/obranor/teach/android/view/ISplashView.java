/*
 * Adds no callbacks; the splash screen uses only the BaseView contract.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;

public interface ISplashView extends BaseView {
}
