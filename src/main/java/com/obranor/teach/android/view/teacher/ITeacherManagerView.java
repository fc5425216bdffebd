/*
 * Extends BaseView with callbacks for a teacher list and for allowing or rejecting join requests.
 */
package com.obranor.teach.android.view.teacher;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherListBean;

public interface ITeacherManagerView extends BaseView {
    void onTeacherListResult(TeacherListBean teacherListBean);
    /**
     * Both join decisions report through a ResultBean.
     */
    void onAllowTeacherJoinResult(ResultBean resultBean);
    void onRejectTeacherJoinResult(ResultBean resultBean);
}
