/*
 * Callback contract through which account results reach the screen: avatar upload, fetched user
 * info and base-profile updates, each delivered as its parsed bean.
 */
package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;

/**
 * 头像上传View
 */
public interface IAccountView {
    void onUpdateAvatar(UploadAvatarResultBean updateResult);

    void onUserInfo(LoginerBean loginer);

    /**
     * 更新基本资料
     * @param updateResult
     */
    void onUpdateBaseParam(UpdateAccountBaseParamResultBean updateResult);
}
