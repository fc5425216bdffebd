/*
 * Binds each upcoming lesson to one row: icon, title with lesson number, classroom, teacher,
 * student count, and start time and date. Time and date are colored by the second part returned
 * from TimeZoneUtil.getNewChatTime2. Tapping a row opens UpClassDetailActivity with only the
 * lesson id, adding isTeacherLogin for teachers.
 */
package com.obranor.teach.android.moudle.index.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

/**
 * Flat list of upcoming lessons. A field that is null or empty is shown as blank, so that view does
 * not keep a previous row's text.
 */
public class HomeRecylerAdapter extends BaseQuickAdapter<NextLessonBean,BaseViewHolder> {

    /**
     * Read once at construction; the click handlers use this cached role.
     */
    private boolean isTeacher = JudgeRole.isTeacher();
    public HomeRecylerAdapter(int layoutResId, List<NextLessonBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final NextLessonBean item) {
        SimpleDraweeView lessonIcon = helper.getView(R.id.item_icon);
        // The image is cleared when iconUrl is null.
        if(item.getIconUrl() !=null)
            lessonIcon.setImageURI(item.getIconUrl());
        else
            lessonIcon.setImageURI((Uri) null);
        if(!StringUtil.isEmpty(item.getClassName())){
            // The lesson number is shown one higher, e.g. 0 becomes 第1节.
            int whichLesson = item.getLessonNum() + 1;
            helper.setText(R.id.item_title,item.getClassName()+ "第" + whichLesson + "节");
        }else{
            helper.setText(R.id.item_title, "");
        }
        if(!StringUtil.isEmpty(item.getClassroomName())){
            helper.setText(R.id.item_classroom, "教室：" + item.getClassroomName());
        }else{
            helper.setText(R.id.item_classroom, "");
        }
        if(!StringUtil.isEmpty(item.getTeacherName())){
            helper.setText(R.id.item_teacher,"教师：" + item.getTeacherName());
        }else{
            helper.setText(R.id.item_teacher, "");
        }
        // Concatenating with an empty string always gives non-empty text (the number, or "null"
        // for a null object), so the check below always passes and the student line is always set.
        String studentCount = "" + item.getStudentCount();
        if(!StringUtil.isEmpty(studentCount)){
            helper.setText(R.id.item_student_count,"学生：" + studentCount + "人");
        }
        long startTime = item.getLesssonStartTime();
        // Hours and minutes of the start time, e.g. 14:05.
        String startDate = TimeZoneUtil.getTime(startTime,"HH:mm");
        TextView mTimeTv = helper.getView(R.id.item_time);
        TextView mDateTv = helper.getView(R.id.item_date);
        mTimeTv.setText(startDate);
        // Index 0 is the text for the date view; index 1 only chooses the color below, so the
        // array needs at least two entries.
        String[] dateString = TimeZoneUtil.getNewChatTime2(startTime);
        mDateTv.setText(dateString[0]);
//      第二项非空时用主题色，否则用黑灰色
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
                Intent intent = new Intent(mContext,UpClassDetailActivity.class);
                // Only the lesson id is passed, converted to a string.
                intent.putExtra("lessonId",item.getLessonId() + "");
                if(isTeacher){
                    intent.putExtra("isTeacherLogin",true);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
