/*
 * One reset call taking a mobile, a captcha and a password.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IPasswordPresenter {
    void resetPassword(Context mContext, Object obj, String mobile, String captcha, String password);
}
