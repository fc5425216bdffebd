/*
 * Declares one action that sends a logout request, taking only a context, tag and cache key.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface ILogoutPresenter {

    public void logout(Context context, Object action_tag, String cache_key);
}
