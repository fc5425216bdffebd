/*
 * Declares a presenter contract for uploading contacts and fetching a paged, keyword-searched
 * contacts list.
 */
package com.obranor.teach.android.moudle.teacher.presenter;

import android.content.Context;

public interface IContactsToInviteTeacherPresenter {

    void uploadContacts(Context mContext,Object tag,String cacheTime,String contacts);

    void getContactsList(Context mContext,Object tag,String cacheTime,String searchKeyWord,String page,String size);
}
