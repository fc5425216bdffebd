/*
 * Declares one action that binds a phone number or an email to the account, using a verification
 * code.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface IBindPhoneOrEmailPresenter {

    public void bindPhoneOrEmail(Context context, Object action_tag, String cache_key, String key, String value, String code);
}
