/*
 * Declares one hook, outside BaseView, that receives the ResultBean of a schedule save.
 */
package com.obranor.teach.android.view.course;

import com.obranor.teach.android.bean.ResultBean;

public interface IScheduleCourseView {
    void onSaveResult(ResultBean resultBean);
}
