/*
 * Declares one save call for a classroom, with an add-or-update flag and classroom id.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;
import android.widget.EditText;

public interface IAddClassRoomPresenter {
    void onSendSave(Context context, Object tag, String cacheKey, String classRoomName, String classRoomCount, EditText classRoomTxt, boolean isAdd, String classRoomId);
}
