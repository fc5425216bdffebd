/*
 * Receives paged schedule lists, one callback per source: class, general list, teacher, busy
 * times, classroom and student.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ScheduleListBean;

public interface ICourseFormView extends BaseView{

   /**
    * Every callback shares this shape; code is a boxed Integer and may be null, page is a plain
    * int, and the ScheduleListBean carries the entries.
    */
   void onGetClassScheduleResult(boolean post, Integer code, int page, ScheduleListBean list);

    void onGetScheduleListResult(boolean post, Integer code, int page, ScheduleListBean list);

    void onGetTeacherScheduleResult(boolean post, Integer code, int page,ScheduleListBean list);

    void onGetBusyTimeListResult(boolean post, Integer code, int page,ScheduleListBean list);

    void onGetClassRoomScheduleResult(boolean post, Integer code, int page,ScheduleListBean list);

    void onGetStudentScheduleResult(boolean post, Integer code, int page,ScheduleListBean list);
}
