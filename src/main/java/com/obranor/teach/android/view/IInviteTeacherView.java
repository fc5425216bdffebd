/*
 * Receives the ResultBean of sending an invitation to a teacher.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.ResultBean;

public interface IInviteTeacherView {

    void onInviteTeacherResult(ResultBean result);

}
