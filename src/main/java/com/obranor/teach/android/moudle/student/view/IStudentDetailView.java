/*
 * Callbacks a student detail screen implements, one per request result: the student's details, the
 * parent list, a deletion result, the class list and a lesson count.
 */
package com.obranor.teach.android.moudle.student.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ParentListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentDetailBean;

public interface IStudentDetailView extends BaseView {
    void onGetStudentDetailResult(StudentDetailBean studentDetailBean);
    void onParentListResult(ParentListBean parentListBean);
    void onDeteleResult(ResultBean resultBean);
    void onGetClassList(ClassBean classBean);

    void onGetLessonCount(ClassFormCountBean classFormCountBean);
}
