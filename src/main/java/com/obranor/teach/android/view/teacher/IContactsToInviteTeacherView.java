/*
 * Declares two callbacks: one receives a contacts list bean, the other an upload's ResultBean.
 */
package com.obranor.teach.android.view.teacher;

import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IContactsToInviteTeacherView {
    void onGetContactsResult(ContactsListBean contactsListBean);

    void onUploadResult(ResultBean resultBean);
}
