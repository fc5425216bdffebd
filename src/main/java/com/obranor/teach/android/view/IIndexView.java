/*
 * Receives home screen data: today's summary as a TodaySummaryBean and the teacher identifier as a
 * TeacherIdBean.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;

public interface IIndexView extends BaseView {
    void onTodaySummaryResult(TodaySummaryBean last);

    void onTeacherIdResult(TeacherIdBean bean);
}
