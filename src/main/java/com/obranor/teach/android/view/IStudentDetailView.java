/*
 * Receives student detail results through five separate callbacks: the detail itself, lesson
 * counts, class list, parent list and the outcome of a delete. Nothing in the interface ties them
 * to one request or fixes the order they arrive in.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.model.bean.ClassFormCountBean;
import com.obranor.teach.android.model.bean.ParentListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.StudentDetailBean;

public interface IStudentDetailView extends BaseView {
    void onGetStudentDetailResult(StudentDetailBean result);

    void onGetLessonCount(ClassFormCountBean result);

    void onGetClassList(ClassBean result);

    void onParentListResult(ParentListBean object);

    void onDeteleResult(ResultBean object);
}
