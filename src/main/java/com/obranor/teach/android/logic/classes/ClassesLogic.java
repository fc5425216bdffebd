/*
 * Fills the views of one class-list row from plain values: a title with the lesson number,
 * classroom and teacher labels, an optional student count, and a start-to-end time line whose
 * color shows whether the class starts today. Its single static method writes straight into the
 * caller's views and keeps no state.
 */
package com.obranor.teach.android.logic.classes;

import android.content.Context;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;

public class ClassesLogic {

    /**
     * Fills one class-list row. An empty name, classroom or teacher clears that view's text; an
     * empty count leaves its text as it was. The time line is always set.
     */
    public static void initClassListView(Context mContext, String className, int whichLesson, String classroomName,
                                         String teacherName, String studentCount, long startTime, long endTime,
                                         TextView titleView, TextView classroomView, TextView teacherView,
                                         TextView studentCountView, TextView mTimeTv, Boolean isAuditionClass) {
        if (!StringUtil.isEmpty(className)) {
            // A null isAuditionClass counts as false, so the flag passed on is never unboxed from
            // null.
            boolean flag = isAuditionClass!= null && isAuditionClass.booleanValue() ?true:false;
            // The title joins the name and the lesson number, e.g. className "Math" with
            // whichLesson 3 gives "Math第3节".
            ObranorUtil.setImageText(mContext, titleView, R.mipmap.icon_audition_flag, className + "第" + whichLesson +
                            "节", flag);
        } else {
            titleView.setText("");
        }

        classroomView.setText(StringUtil.isEmpty(classroomName) ? "" : "教室：" + classroomName);
        teacherView.setText(StringUtil.isEmpty(teacherName) ? "" : "教师：" + teacherName);
        if (!StringUtil.isEmpty(studentCount))
            studentCountView.setText("学生：" + studentCount + "人");
        String startDate = TimeZoneUtil.getTime(startTime, "HH:mm");
        String endDate = TimeZoneUtil.getTime(endTime, "HH:mm");
        boolean today = TimeZoneUtil.isToday(startTime);
        // Both ends are formatted as HH:mm and joined by the dash string, e.g. "09:00" + dash +
        // "09:45".
        mTimeTv.setText(startDate + mContext.getResources().getString(R.string.dash) +
                endDate);
        if (today) {
            mTimeTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else {
            mTimeTv.setTextColor(mContext.getResources().getColor(R.color.font_black_more_gray));
        }
    }

}
