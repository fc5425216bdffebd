/*
 * Declares one BaseView hook taking a ClassRoomListBean, with the same signature as the one in
 * IClassRoomManagerView.
 */
package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassRoomListBean;

public interface ISelectClassRoomView extends BaseView{
    //加载教室信息
    void onClassRoomList(ClassRoomListBean classRoomListBean);
}
