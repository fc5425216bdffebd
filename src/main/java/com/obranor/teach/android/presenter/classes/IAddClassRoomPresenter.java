/*
 * Contract for saving a classroom; one method covers both create and update, switched by isUpdate,
 * and the implementation reads classroomId only on update.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;
import android.widget.EditText;

public interface IAddClassRoomPresenter {
    void onSendSave(Context context, Object tag, String cacheKey, String name, String count, EditText remarkTxt, boolean isUpdate, String classroomId);
}
