/*
 * Receives the saved ClassRoomBean after a classroom save request, alongside the BaseView
 * contract.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassRoomBean;

public interface IAddClassRoomView extends BaseView{
    void onSaveRequest(ClassRoomBean classRoomBean);
}
