/*
 * Receives the classroom bean produced by a save request, on top of BaseView's base contract.
 */
package com.obranor.teach.android.moudle.classes.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassRoomBean;

public interface IAddClassRoomView extends BaseView{
    public void onSaveRequest(ClassRoomBean classRoomBean);
}
