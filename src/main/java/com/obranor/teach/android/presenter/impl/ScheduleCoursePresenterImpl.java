/*
 * Validates the schedule form and, when every required field is filled, sends a new schedule entry
 * through the model. saveRequest first checks five EditTexts with EditTextUtil.judgeIsEmpty. It
 * then builds the parameter map from the separate String arguments, not from the fields' text, so
 * callers must pass ids and values that match what the fields show. The model's ResultBean is
 * forwarded unchanged to the view's onSaveResult.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.R;
import com.obranor.teach.android.model.IScheduleCourseModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IScheduleCoursePresenter;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IScheduleCourseView;

import java.util.TreeMap;

public class ScheduleCoursePresenterImpl implements IScheduleCoursePresenter{

    private IScheduleCourseView iScheduleCourseView;
    private IScheduleCourseModel iScheduleCourseModel;

    public ScheduleCoursePresenterImpl(IScheduleCourseView iScheduleCourseView){
        this.iScheduleCourseView = iScheduleCourseView;
        iScheduleCourseModel = new IScheduleCourseModel.Model();
    }

    @Override
    public void saveRequest(Context context, Object tag, String cacheKey, String teacherId, String classroomId, String classId, String startTime, String week,EditText teacherTxt,EditText classroomTxt,EditText classTxt,EditText weekTxt,EditText gotoTimeTxt) {
        // The && chain stops at the first judgeIsEmpty that returns true. The checks run in the
        // order teacher, classroom, class, week count, class time, each with its own string
        // resource, and nothing is sent while any of them is empty.
        if(!EditTextUtil.judgeIsEmpty(teacherTxt,context.getString(R.string.teacher_is_noselect))  &&
                !EditTextUtil.judgeIsEmpty(classroomTxt,context.getString(R.string.classroom_is_noselect)) &&
                !EditTextUtil.judgeIsEmpty(classTxt,context.getString(R.string.class_is_noselect)) &&
                !EditTextUtil.judgeIsEmpty(weekTxt, context.getString(R.string.week_count_is_empty)) &&
                !EditTextUtil.judgeIsEmpty(gotoTimeTxt, context.getString(R.string.goto_class_time_is_empty))){
            TreeMap<String,String> treeMap = OkgoUtils.initMap(context);
            treeMap.put("teacherId", teacherId);
            treeMap.put("classroomId", classroomId);
            treeMap.put("classId", classId);
            treeMap.put("startTime", startTime);
            treeMap.put("week", week);
            iScheduleCourseModel.onSaveSchedule("https://api.teachapp.example/api/schedule/add", tag, cacheKey, treeMap, new IScheduleCourseModel.IScheduleCourseCallBack() {
                @Override
                public void onSaveResult(ResultBean resultBean) {
                    iScheduleCourseView.onSaveResult(resultBean);
                }
            });
        }

    }
}
