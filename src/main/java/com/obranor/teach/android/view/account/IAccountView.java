/*
 * Declares three hooks for an account screen: one for the loaded user info, one for a base-field
 * update and one for an avatar upload.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;

public interface IAccountView {

    void onUserInfo(LoginerBean result);

    void onUpdateBaseParam(UpdateAccountBaseParamResultBean result);

    //修改头像 返回这个方法
    void onUpdateAvatar(UploadAvatarResultBean result);
}
