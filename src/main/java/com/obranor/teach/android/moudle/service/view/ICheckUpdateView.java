/*
 * Callback contract through which an implementer receives a version-check result.
 */
package com.obranor.teach.android.moudle.service.view;

import com.obranor.teach.android.bean.NewVersionBean;

public interface ICheckUpdateView {
    void onCheckUpdateResult(NewVersionBean newVersionBean);
}
