/*
 * One binding call taking account, verification code, password and uid together.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IBindPhoneOrEmailPresenter {
    void bindPhoneOrEmail(Context mContext, Object obj, String account, String code, String password, String uid);
}
