/*
 * One update-check call that takes a uid and a token.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ICheckUpdatePresenter {
    void checkUpdate(Context mContext, Object obj, String uid, String token);
}
