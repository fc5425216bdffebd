/*
 * Contract for loading the classrooms of one school by its id.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;

public interface IClassRoomManagerPresenter {
    void getClassRoomList(Context context, Object tag, String cacheKey, String schoolId);
}
