/*
 * Receives two account-edit outcomes, an avatar upload result and a base-parameter update result,
 * through separate callbacks.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.model.bean.UploadAvatarResultBean;

public interface IAccountView {
    void onUpdateAvatar(UploadAvatarResultBean changePortraitBean);

    void onUpdateBaseParam(UpdateAccountBaseParamResultBean result);
}
