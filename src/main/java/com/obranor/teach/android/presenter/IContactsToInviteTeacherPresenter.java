/*
 * Declares uploading contacts for a school as a JSON string, and fetching a paged contacts list
 * keyed by openId.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IContactsToInviteTeacherPresenter {
    void uploadContacts(Context mContext, Object obj, String schoolId, String json);

    void getContactsList(Context mContext, Object obj, String openId, String pageId, String pageSize, String schoolId);
}
