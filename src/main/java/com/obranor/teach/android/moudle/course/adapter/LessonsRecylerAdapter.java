/*
 * Binds each NextLessonBean into a list row of number, classroom, teacher, time span and date, and
 * opens UpClassDetailActivity for that lesson when the row's item_lesson view is tapped. The role
 * from JudgeRole is read once at construction and decides, on every click, whether the detail
 * screen gets the teacher flag.
 */
package com.obranor.teach.android.moudle.course.adapter;

import android.content.Intent;
import android.view.View;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class LessonsRecylerAdapter extends BaseQuickAdapter<NextLessonBean, BaseViewHolder> {
    private boolean isTeacher;
    public LessonsRecylerAdapter(int layoutResId, List<NextLessonBean> data) {
        super(layoutResId, data);
        this.isTeacher = JudgeRole.isTeacher();
    }

    @Override
    protected void convert(BaseViewHolder helper, final NextLessonBean item) {
        // The stored lessonNum is offset by one for display, so 0 shows as "1" and 4 as "5".
        helper.setText(R.id.item_which, (item.getLessonNum() + 1) + "");
        // An empty classroom or teacher name clears the view's text.
        if (!StringUtil.isEmpty(item.getClassroomName())) {
            helper.setText(R.id.item_classroom, item.getClassroomName());
        } else {
            helper.setText(R.id.item_classroom, "");
        }
        if (!StringUtil.isEmpty(item.getTeacherName())) {
            helper.setText(R.id.item_teacher, item.getTeacherName());
        } else {
            helper.setText(R.id.item_teacher, "");
        }
        long startTime = item.getLesssonStartTime();
        long endTime = item.getLessonEndTime();
        String startDate = TimeZoneUtil.getTime(startTime, "HH:mm");
        String endDate = TimeZoneUtil.getTime(endTime, "HH:mm");
        // Start and end join as, for example, 09:00～10:30, and the date below comes from the start
        // time alone.
        helper.setText(R.id.item_time,  startDate + "～" + endDate);
        String lessonDate = TimeZoneUtil.getTime(startTime, "yyyy年MM月dd日");
        helper.setText(R.id.item_date, lessonDate);
        // The listener is replaced on every bind so that it captures the item now shown in this
        // row.
        helper.getView(R.id.item_lesson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpClassDetailActivity.class);
                intent.putExtra("lessonId", item.getLessonId()+"");
                // Only teachers get this extra; for other roles it is absent rather than false.
                if (isTeacher) {
                    intent.putExtra("isTeacherLogin", true);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
