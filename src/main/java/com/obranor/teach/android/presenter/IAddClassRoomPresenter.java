/*
 * One save call covers both adding and editing through isEdit; the number is passed as an
 * EditText, not as text.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;
import android.widget.EditText;

public interface IAddClassRoomPresenter {
    void onSendSave(Context mContext, Object obj, String schoolId, String id, String name, EditText numberView, boolean isEdit, String remark);
}
