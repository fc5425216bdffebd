/*
 * Fetches a role list, given only a context, tag and cache key.
 */
package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface ISelectSchoolPresenter {

    void getRoleList(Context context, Object tag, String cacheKey);
}
