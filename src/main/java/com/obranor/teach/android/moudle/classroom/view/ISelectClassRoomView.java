/*
 * Contract for a classroom picker screen, with separate callbacks for the normal classroom list
 * and the adjusted classroom list.
 */
package com.obranor.teach.android.moudle.classroom.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassRoomListBean;

public interface ISelectClassRoomView extends BaseView {

    void onClassRoomList(ClassRoomListBean classRoomListBean);

    void onAdjustClassRoomList(ClassRoomListBean classRoomListBean);
}
