/*
 * Declares two BaseView hooks for the index screen: one receives the upcoming lessons list, the
 * other today's summary as a CourseLessonBean.
 */
package com.obranor.teach.android.view.index;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;

/**
 * 请求数据接口回调
 */

public interface IIndexView extends BaseView{

    void onNextLessonListResult(NextLessonListBean nextLessonListBean);

    void onTodaySummaryResult(CourseLessonBean courseLessonBean);

}
