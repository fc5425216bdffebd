/*
 * Declares the profile actions a view can trigger: changing the avatar, updating one profile
 * field, and looking up a user's profile details.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface IAccountPresenter {

    public void updateAvatar(Context context, Object action_tag, String cache_key, String objectKey);

    public void updateBaseInfo(Context context, Object action_tag, String cache_key, String key, String value);

    public void getUserInfo(Context context, Object action_tag, String cache_key, String key, String value);
}
