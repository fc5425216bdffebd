package com.obranor.teach.android.view.launch;

import com.obranor.teach.android.base.BaseView;

/**
 * 回调
 */

public interface ISplashView extends BaseView {
}
