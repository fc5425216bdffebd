/*
 * Callback contract through which a contacts screen receives two parsed responses: the fetched
 * contact list and the result of uploading contacts.
 */
package com.obranor.teach.android.moudle.teacher.view;

import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IContactsToInviteTeacherView {
    /**
     * 获取通讯录联系人列表的接口返回
     *
     * @param contactsListBean
     */
    void onGetContactsResult(ContactsListBean contactsListBean);

    /**
     * 上传联系人列表的结果
     *
     * @param resultBean
     */
    void onUploadResult(ResultBean resultBean);
}
