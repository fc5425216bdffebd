/*
 * Receives the ResultBean of saving a scheduled course.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.ResultBean;

public interface IScheduleCourseView {
    void onSaveResult(ResultBean result);
}
