/*
 * Declares the two contact calls: uploading a contacts string, and fetching a searched, paged
 * contact list for inviting teachers.
 */
package com.obranor.teach.android.presenter.teacher;

import android.content.Context;

public interface IContactsToInviteTeacherPresenter {
    void uploadContacts(Context context,Object object,String cache,String arrayContacts);

    void getContactsList(Context context, Object object, String cache, String searchKeyWord, String pageNum, String pageSize);

}
