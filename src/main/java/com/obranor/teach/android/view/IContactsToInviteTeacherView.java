/*
 * Receives a contacts list for inviting teachers, plus the ResultBean of an upload, as separate
 * callbacks.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.ContactsListBean;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IContactsToInviteTeacherView {

    void onGetContactsResult(ContactsListBean contactsListBean);

    void onUploadResult(ResultBean result);

}
