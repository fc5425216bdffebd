/*
 * One paged classroom-list call; the page number and size are passed as Strings.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IClassRoomManagerPresenter {
    /**
     * 获取教室列表
     */
    void getClassRoomList(Context mContext, Object obj, String pageId, String pageSize);
}
