/*
 * Changes the account password, given the old and new passwords.
 */
package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface IPasswordPresenter {

    void resetPassword(Context context, Object tag, String cacheKey, String oldPwd, String newPwd);
}
