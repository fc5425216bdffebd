/*
 * Declares two account updates, both scoped by schoolId: one for name and email, one for an avatar
 * given by path.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IAccountPresenter {
    void updateBaseInfo(Context mContext, Object obj, String schoolId, String name, String email);

    void updateAvatar(Context mContext, Object obj, String schoolId, String path);
}
