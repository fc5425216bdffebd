/*
 * Binds a sectioned list of upcoming lessons. Header rows show the group's header text. Each child
 * row unwraps the NextLessonBean held by its group bean, shows or hides a completed flag, and
 * passes the field values and text views to ClassesLogic.initClassListView for formatting. Tapping
 * a row opens UpClassDetailActivity. The teacher role is read once, when the adapter is built, and
 * goes into every detail intent the rows launch.
 */
package com.obranor.teach.android.moudle.classes.adapter;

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

public class UpClassListAdapter extends BaseSectionQuickAdapter<NextLessonGroupBean, BaseViewHolder> {

    /**
     * Set from JudgeRole at construction, so an existing adapter does not see a later role change.
     */
    private boolean isTeacher = false;

    public UpClassListAdapter(int layoutResId, int sectionHeadResId, List<NextLessonGroupBean> data) {
        super(layoutResId, sectionHeadResId, data);
        isTeacher = JudgeRole.isTeacher();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NextLessonGroupBean item) {
        helper.setText(R.id.index_head_label_txt, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, NextLessonGroupBean childItem) {

        final NextLessonBean item = childItem.getNextLessonBean();

        TextView titleView = (TextView) helper.getView(R.id.item_title);
        TextView classroomView = (TextView) helper.getView(R.id.item_classroom);
        TextView teacherView = (TextView) helper.getView(R.id.item_teacher);
        final TextView studentCountView = (TextView) helper.getView(R.id.item_student_count);
        RelativeLayout itemView = (RelativeLayout) helper.getView(R.id.item_lesson);
        TextView mTimeTv = (TextView) helper.getView(R.id.item_time);
        Boolean isComplete = item.getComplete();
        TextView endFlag = (TextView) helper.getView(R.id.item_flag);
        TextView view = (TextView) helper.getView(R.id.item_audition_flag);
        String className = item.getClassName();
        // The lesson number is shifted by one before formatting, so a lessonNum of 0 is passed on
        // as 1.
        int whichLesson = item.getLessonNum() + 1;
        String classroomName = item.getClassroomName();
        String teacherName = item.getTeacherName();
        String studentCount = item.getStudentCount() + "";
        long startTime = item.getLesssonStartTime();
        long endTime = item.getLessonEndTime();
        Boolean audition = item.getAudition();

        // A null completion flag counts as not complete. Both branches set visibility because a
        // row view may be bound again for a different item.
        if (isComplete != null && isComplete) {
            endFlag.setVisibility(View.VISIBLE);
        } else {
            endFlag.setVisibility(View.GONE);
        }
        ClassesLogic.initClassListView(mContext, className, whichLesson, classroomName, teacherName,
                studentCount, startTime, endTime, titleView, classroomView, teacherView,
                studentCountView, mTimeTv, audition);

        // The listener is set on every bind, so a reused row opens the lesson it currently shows
        // through the captured final item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpClassDetailActivity.class);
                intent.putExtra("nextLessonBean", item);
                // Non-teachers get no isTeacherLogin extra, so the detail screen falls back to its
                // own default for that key.
                if (isTeacher) {
                    intent.putExtra("isTeacherLogin", true);
                }
                mContext.startActivity(intent);
            }
        });
    }

}
