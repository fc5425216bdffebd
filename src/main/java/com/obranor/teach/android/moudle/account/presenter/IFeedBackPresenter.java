/*
 * Declares one action that submits free-text feedback content from a view.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface IFeedBackPresenter {

    void commonFeedback(Context context, Object action_tag,String cacheKey,String content);
}
