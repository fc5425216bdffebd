/*
 * One logout call scoped by a schoolId.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ILogoutPresenter {
    void logout(Context mContext, Object obj, String schoolId);
}
