/*
 * Declares class creation and editing. Adding takes a remark but no schoolId or id, while editing
 * takes schoolId and id but no remark.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IAddClassPresenter {
    void onAddClass(Context mContext, Object obj, String classRoomId, String type, String name, String capacity, String operator, String remark);

    void onEditClass(Context mContext, Object obj, String schoolId, String id, String classRoomId, String type, String name, String capacity, String operator);
}
