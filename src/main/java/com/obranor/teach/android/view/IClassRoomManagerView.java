/*
 * Receives the ClassRoomListBean for the classroom management screen, alongside the BaseView
 * contract.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassRoomListBean;

public interface IClassRoomManagerView extends BaseView{
    void onClassRoomList(ClassRoomListBean classRoomListBean);
}
