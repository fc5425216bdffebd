/*
 * Binds one row per lesson with its one-based number, classroom, teacher, a start-to-end time
 * range and a full date, all formatted through TimeZoneUtil. Tapping a row opens the lesson detail
 * screen with the lesson id, and it adds a teacher flag when the role read at construction is
 * teacher.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.view.View;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.ui.course.LessonDetailActivity;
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
        // The role is read once when the adapter is built and is not checked again on later binds.
        isTeacher = JudgeRole.isTeacher();
    }

    @Override
    protected void convert(BaseViewHolder helper, final NextLessonBean item) {

        // The zero-based lessonNum is shown one-based, so 0 displays as "1".
        helper.setText(R.id.item_which,""+(item.getLessonNum()+1));

        if(!StringUtil.isEmpty(item.getClassroomName())){
            helper.setText(R.id.item_classroom,item.getClassroomName());
        }else{
            // Empty names are written as "" rather than skipped, so a recycled row does not show
            // the previous lesson's classroom or teacher.
            helper.setText(R.id.item_classroom,"");
        }

        if(!StringUtil.isEmpty(item.getTeacherName())){
            helper.setText(R.id.item_teacher,item.getTeacherName());
        }else{
            helper.setText(R.id.item_teacher,"");
        }

        long startTime = item.getLesssonStartTime();
        long endTime = item.getLessonEndTime();
        String startDate = TimeZoneUtil.getTime(startTime,"HH:mm");
        String endDate = TimeZoneUtil.getTime(endTime,"HH:mm");
        // Both ends use the HH:mm pattern; for example, a lesson from 09:00 to 09:45 shows
        // "09:00～09:45".
        helper.setText(R.id.item_time,startDate+"～"+endDate);

        String lessonDate = TimeZoneUtil.getTime(startTime,"yyyy年MM月dd日");
        helper.setText(R.id.item_date,lessonDate);

        helper.getView(R.id.item_lesson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LessonDetailActivity.class);
                // The lesson id goes out as a string, and the teacher flag is added only for
                // teachers.
                intent.putExtra("lessonId",""+item.getLessonId());
                if(isTeacher){
                    intent.putExtra("isTeacherLogin",true);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
