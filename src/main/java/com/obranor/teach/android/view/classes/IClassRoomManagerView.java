/*
 * Declares one BaseView hook that receives the classroom list as a ClassRoomListBean.
 */
package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassRoomListBean;

/**
 * 加载列表数据
 */

public interface IClassRoomManagerView extends BaseView {
    void onClassRoomList(ClassRoomListBean classRoomListBean);
}
