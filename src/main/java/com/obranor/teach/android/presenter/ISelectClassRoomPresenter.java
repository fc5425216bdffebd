/*
 * One classroom-list call keyed only by uid, with no paging.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ISelectClassRoomPresenter {
    void getClassRoomList(Context mContext, Object obj, String uid);
}
