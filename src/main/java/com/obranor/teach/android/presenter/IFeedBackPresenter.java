/*
 * One call that submits feedback content together with a uid.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IFeedBackPresenter {
    void commonFeedback(Context mContext, Object obj, String content, String uid);
}
