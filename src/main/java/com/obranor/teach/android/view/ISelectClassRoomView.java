/*
 * Receives the ClassRoomListBean from which a classroom is selected, alongside the BaseView
 * contract.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassRoomListBean;

public interface ISelectClassRoomView extends BaseView {
    void onClassRoomList(ClassRoomListBean classRoomListBean);
}
