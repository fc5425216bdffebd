/*
 * Receives the NewVersionBean produced by an update check as its single callback.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.NewVersionBean;

public interface ICheckUpdateView {
    void onCheckUpdateResult(NewVersionBean versionBean);
}
