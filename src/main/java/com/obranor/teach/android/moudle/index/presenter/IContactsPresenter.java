/*
 * Declares two requests that send a school's student contact list, one to upload it and one to
 * save it.
 */
package com.obranor.teach.android.moudle.index.presenter;

import android.content.Context;

import com.obranor.teach.android.bean.StudentContactsBean;

import java.util.List;

public interface IContactsPresenter {

  void uploadContacts(Context context, Object tag, String cacheKey, String schoolId, List<StudentContactsBean> stuContactList);

  void saveContacts(Context context, Object tag, String cacheKey, String schoolId, List<StudentContactsBean> stuContactList);
}
