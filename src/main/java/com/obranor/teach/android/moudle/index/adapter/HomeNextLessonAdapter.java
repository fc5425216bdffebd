/*
 * Binds a sectioned list of upcoming lessons. Header rows show the group's header text, and lesson
 * rows hand the lesson's fields to ClassesLogic.initClassListView, which fills the row views.
 * Tapping a lesson row opens UpClassDetailActivity with the whole NextLessonBean as an extra,
 * adding an isTeacherLogin flag when the current role is teacher.
 */
package com.obranor.teach.android.moudle.index.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.NextLessonGroupBean;
import com.obranor.teach.android.logic.classes.ClassesLogic;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.library.BaseSectionQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class HomeNextLessonAdapter extends BaseSectionQuickAdapter<NextLessonGroupBean,BaseViewHolder> {

    /**
     * The role is read once, when the adapter is built, so later role changes are not seen by the
     * click handlers of an existing adapter.
     */
    private boolean isTeacher = JudgeRole.isTeacher();
    public HomeNextLessonAdapter(int layoutResId, int sectionHeadResId, List<NextLessonGroupBean> data) {
        super(layoutResId, sectionHeadResId, data);

    }

    @Override
    protected void convertHead(BaseViewHolder helper, NextLessonGroupBean item) {
        helper.setText(R.id.index_head_label_txt,item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, NextLessonGroupBean childItem) {
        final NextLessonBean item = childItem.getNextLessonBean();
        TextView titleView = helper.getView(R.id.item_title);
        TextView classroomView = helper.getView(R.id.item_classroom);
        TextView teacherView = helper.getView(R.id.item_teacher);
        TextView studentCountView = helper.getView(R.id.item_student_count);
        RelativeLayout view = helper.getView(R.id.item_lesson);
        TextView mTimeTv = helper.getView(R.id.item_time);
        String className = item.getClassName();
        // The stored lesson number is shown one higher, e.g. 2 is displayed as 3.
        int whichLesson = item.getLessonNum() + 1;
        String classroomName = item.getClassroomName();
        String teacherName = item.getTeacherName();
        String studentCount = "" + item.getStudentCount();
        long startTime = item.getLesssonStartTime();
        long endTime = item.getLessonEndTime();
        // A null audition flag counts as not an audition, which also avoids unboxing null.
        boolean isAudition = item.getAudition() != null && item.getAudition();
        ClassesLogic.initClassListView(mContext,className,whichLesson,classroomName,teacherName,studentCount,startTime,endTime,titleView,classroomView,teacherView,studentCountView,mTimeTv,isAudition);
        helper.getView(R.id.item_lesson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,UpClassDetailActivity.class);
                // The bean itself travels in the intent, so NextLessonBean must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("nextLessonBean",item);
                if(isTeacher){
                    intent.putExtra("isTeacherLogin",true);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
