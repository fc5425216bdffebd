/*
 * Declares one hook, on top of BaseView, that gets the saved classroom back as a ClassRoomBean.
 */
package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassRoomBean;

/**
 * 添加教室
 */

public interface IAddClassRoomView extends BaseView {
    void onSaveRequest(ClassRoomBean classRoomBean);
}
