/*
 * Declares the single request a view makes to check for a newer app version.
 */
package com.obranor.teach.android.moudle.service.presenter;

import android.content.Context;

public interface ICheckUpdatePresenter {
    void checkUpdate(Context context, Object tag, String cacheKey, String oldVersion);
}
