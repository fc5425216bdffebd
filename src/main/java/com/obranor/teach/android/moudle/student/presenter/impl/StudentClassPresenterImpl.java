/*
 * Sends a student's class requests through the class model and forwards each reply to the view.
 * Each request starts from the map OkgoUtils.initMap returns for the context and adds only its
 * ids. Neither request inspects the response before passing it on.
 */
package com.obranor.teach.android.moudle.student.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.student.model.IStudentClassModel;
import com.obranor.teach.android.moudle.student.presenter.IStudentClassPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.moudle.student.view.IStudentClassView;

import java.util.TreeMap;

public class StudentClassPresenterImpl
    implements IStudentClassPresenter {
    private IStudentClassModel iStudentClassModel;
    private IStudentClassView iStudentClassView;

    public StudentClassPresenterImpl(IStudentClassView studentClassView) {
        this.iStudentClassView = studentClassView;
        // One model is created per presenter here and shared by both requests.
        this.iStudentClassModel = new IStudentClassModel.Model();
    }

    /**
     * Adds only studentId to the initial map; the ClassBean reply goes straight to the view's
     * onClassListResult.
     */
    public void getClassList(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("studentId", studentId);
        this.iStudentClassModel.requestClassList("https://api.schoolapp.example/api/class/list", tag, cacheKey, treeMap, new IStudentClassModel.IStudentCallBack() {
            public void onClassResult(ClassBean classBean) {
                iStudentClassView.onClassListResult(classBean);
            }
        });
    }

    /**
     * Sends both classId and studentId; the ResultBean reply is passed to the view's onLeaveClass
     * as received, with no check of its outcome.
     */
    public void leaveClass(Context context, Object tag, String cacheKey, String classId, String studentId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        treeMap.put("studentId", studentId);
        this.iStudentClassModel.leaveClass("https://api.schoolapp.example/api/class/leave", tag, cacheKey, treeMap, new IStudentClassModel.ILeaveClassCallBack() {
            public void onLeaveClass(ResultBean resultBean) {
                iStudentClassView.onLeaveClass(resultBean);
            }
        });
    }
}
