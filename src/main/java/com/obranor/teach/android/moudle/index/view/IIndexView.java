/*
 * BaseView callbacks through which a view receives the teacher's summary for today and the list of
 * upcoming lessons.
 */
package com.obranor.teach.android.moudle.index.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;

public interface IIndexView extends BaseView{

    //老师今日的所有记录
    public void onTodaySummaryResult(CourseLessonBean result);

    public void onNextLessonListResult(NextLessonListBean result);

}
