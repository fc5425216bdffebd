/*
 * Binds upcoming-lesson rows for the home list: an icon, a title with the lesson number,
 * classroom, teacher, student count, start time and a date label. The time and date text are
 * colored by what TimeZoneUtil returns. Tapping a row opens the lesson detail screen, and it adds
 * a teacher flag when the role read at construction is teacher.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.ui.course.LessonDetailActivity;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class HomeRecylerAdapter extends BaseQuickAdapter<NextLessonBean, BaseViewHolder> {

    private boolean isTeacher;

    public HomeRecylerAdapter(int layoutResId, List<NextLessonBean> data) {
        super(layoutResId, data);
        // The role is read once here, so a later role change affects only adapters built
        // afterwards.
        isTeacher = JudgeRole.isTeacher();
    }

    @Override
    protected void convert(BaseViewHolder helper, final NextLessonBean item) {
        SimpleDraweeView lessonIcon = helper.getView(R.id.item_icon);
        if(item.getIconUrl() != null){
            lessonIcon.setImageURI(item.getIconUrl());
        }else{
            // Clears the image so a recycled row does not keep the previous lesson's icon; the
            // cast picks the String overload of setImageURI.
            lessonIcon.setImageURI((String) null);
        }

        if(!StringUtil.isEmpty(item.getClassName())){
            // Lesson numbers are zero-based in the data and shown one-based; for example,
            // lessonNum 0 appears as lesson 1 in the title.
            int whichLesson = item.getLessonNum() + 1;
            helper.setText(R.id.item_title,item.getClassName()+"第"+whichLesson+"节");
        }else{
            helper.setText(R.id.item_title,"");
        }

        if(!StringUtil.isEmpty(item.getClassroomName())){
            helper.setText(R.id.item_classroom,"教室："+item.getClassroomName());
        }else{
            helper.setText(R.id.item_classroom,"");
        }

        if(!StringUtil.isEmpty(item.getTeacherName())){
            helper.setText(R.id.item_teacher,"教师："+item.getTeacherName());
        }else{
            helper.setText(R.id.item_teacher,"");
        }

        // The count is turned into decimal text, for example 12 becomes "12", and shown with its
        // label.
        String studentCount = "" + item.getStudentCount();
        if(!StringUtil.isEmpty(studentCount)){
            helper.setText(R.id.item_student_count,"学生："+studentCount+"人");
        }

        long startTime = item.getLesssonStartTime();
        String startDate = TimeZoneUtil.getTime(startTime,"HH:mm");
        TextView mTimeTv = helper.getView(R.id.item_time);
        TextView mDateTv = helper.getView(R.id.item_date);
        mTimeTv.setText(startDate);
        String[] dateString = TimeZoneUtil.getNewChatTime2(startTime);
        mDateTv.setText(dateString[0]);

        // When the second element from getNewChatTime2 is non-empty, both the time and the date
        // use the main color; otherwise both use the gray font color.
        if(!StringUtil.isEmpty(dateString[1])){
            mTimeTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            mDateTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else{
            mTimeTv.setTextColor(mContext.getResources().getColor(R.color.font_black_gray));
            mDateTv.setTextColor(mContext.getResources().getColor(R.color.font_black_gray));
        }

        helper.getView(R.id.item_lesson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LessonDetailActivity.class);
                // The lesson id is sent as a string, so the detail screen must read it as one.
                intent.putExtra("lessonId",""+item.getLessonId());
                if(isTeacher){
                    intent.putExtra("isTeacherLogin",true);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
