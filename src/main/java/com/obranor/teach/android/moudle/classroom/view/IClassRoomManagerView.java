/*
 * Contract through which a classroom-management screen receives the classroom list once it has
 * loaded.
 */
package com.obranor.teach.android.moudle.classroom.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassRoomListBean;

public interface IClassRoomManagerView extends BaseView {

    void onClassRoomList(ClassRoomListBean classRoomListBean);
}
