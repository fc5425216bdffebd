/*
 * Receives the CourseTypeListBean listing course types, alongside the BaseView contract.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.CourseTypeListBean;

public interface ICourseTypeView extends BaseView {
    void onTypeListResult(CourseTypeListBean courseTypeListBean);
}
