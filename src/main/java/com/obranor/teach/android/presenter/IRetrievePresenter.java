/*
 * Declares sending and checking verification codes; both calls take the account and type plus an
 * emailType flag.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IRetrievePresenter {
    void sendVerifyCode(Context mContext, Object obj, String account, String type, boolean emailType);

    void checkVerifyCode(Context mContext, Object obj, String account, String code, String type, boolean emailType);
}
