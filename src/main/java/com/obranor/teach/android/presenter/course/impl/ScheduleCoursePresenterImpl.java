/*
 * Checks the schedule form's required fields, and only when all are filled does it post the
 * selected ids, start time and week to the schedule-add endpoint through the model. The model's
 * result goes straight to the view through an anonymous callback.
 */
package com.obranor.teach.android.presenter.course.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.course.IScheduleCourseModel;
import com.obranor.teach.android.presenter.course.IScheduleCoursePresenter;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.course.IScheduleCourseView;

import java.util.TreeMap;

public class ScheduleCoursePresenterImpl implements IScheduleCoursePresenter {
    private IScheduleCourseView iScheduleCourseView;
    private IScheduleCourseModel iScheduleCourseModel;

    public ScheduleCoursePresenterImpl(IScheduleCourseView iScheduleCourseView){
        this.iScheduleCourseView = iScheduleCourseView;
        iScheduleCourseModel = new IScheduleCourseModel.Model();
    }

    /**
     * The EditText arguments are only checked for emptiness, while the values sent come from the
     * separate String arguments, so the caller must keep the two in step.
     */
    @Override
    public void saveRequest(Context context, Object tag, String cache,  String teacherId, String classroomId, String classId, String startTime, String week,EditText teacher,EditText classroom,EditText ugInfo,EditText week_count,EditText goto_class_time) {
        // Checks stop at the first empty field
        if (!EditTextUtil.judgeIsEmpty(teacher, context.getString(R.string.teacher_is_noselect))
                && !EditTextUtil.judgeIsEmpty(classroom, context.getString(R.string.classroom_is_noselect))
                && !EditTextUtil.judgeIsEmpty(ugInfo, context.getString(R.string.class_is_noselect))
                && !EditTextUtil.judgeIsEmpty(week_count, context.getString(R.string.week_count_is_empty))
                && !EditTextUtil.judgeIsEmpty(goto_class_time, context.getString(R.string.goto_class_time_is_empty))){
            // Reached only when every judgeIsEmpty call returned false. If any field is empty,
            // nothing is sent and the view gets no callback from this method.
            TreeMap treeMap = OkgoUtils.initMap(context);
            treeMap.put("teacherId",teacherId);
            treeMap.put("classroomId",classroomId);
            treeMap.put("classId",classId);
            treeMap.put("startTime",startTime);
            treeMap.put("week",week);
            // startTime and week are sent exactly as passed in, with no check in this method.
            iScheduleCourseModel.onSaveSchedule("https://api.teach.example/api/schedule/add", tag, cache, treeMap, new IScheduleCourseModel.IScheduleCourseCallBack() {
                @Override
                public void onSaveResult(ResultBean resultBean) {
                    iScheduleCourseView.onSaveResult(resultBean);
                }
            });
        }

    }
}
