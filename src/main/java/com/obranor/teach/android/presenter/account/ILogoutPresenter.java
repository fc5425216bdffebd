/*
 * Ends the current account session with one logout request.
 */
package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface ILogoutPresenter {

    void logout(Context context, Object tag, String cacheKey);
}
