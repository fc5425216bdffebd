/*
 * Declares one action that changes the password, given the old and the new password.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface IPasswordPresenter {

    void resetPassword(Context context, Object action_tag, String cacheKey, String old_password, String new_password);
}
