/*
 * Presenter contract for loading one school's classroom list for display.
 */
package com.obranor.teach.android.moudle.classroom.presenter;

import android.content.Context;

public interface IClassRoomManagerPresenter {

    void getClassRoomList(Context mContext, Object tag, String cache, String schoolId);
}
