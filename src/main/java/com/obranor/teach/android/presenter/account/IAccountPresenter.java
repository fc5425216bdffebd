/*
 * Account profile operations: changing the avatar, updating one profile field by name and value,
 * and fetching a profile.
 */
package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface IAccountPresenter {

    void updateAvatar(Context context, Object tag, String cacheKey, String path);

    void updateBaseInfo(Context context, Object tag, String cacheKey, String param, String valueStr);

    void getUserInfo(Context context, Object tag, String cacheKey, String param, String valueStr);
}
