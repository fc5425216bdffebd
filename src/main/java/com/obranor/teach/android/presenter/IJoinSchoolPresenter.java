/*
 * One join call taking two tokens, a validCode, and mobile, email and account strings.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IJoinSchoolPresenter {
    void joinToSchool(Context mContext, Object obj, String token, String requestToken, String validCode, String mobile, String email, String account);
}
