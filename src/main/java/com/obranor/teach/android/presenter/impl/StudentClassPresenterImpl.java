/*
 * Lists a student's classes and removes a student from a class. Both methods add their ids to the
 * OkgoUtils.initMap base map and call the model created in the constructor, each with its own
 * single-method callback type. IStudentCallBack carries the ClassBean to onClassListResult, and
 * ILeaveClassCallBack carries the ResultBean to onLeaveClass.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IStudentClassModel;
import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IStudentClassPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IStudentClassView;

import java.util.TreeMap;

public class StudentClassPresenterImpl implements IStudentClassPresenter{

    private IStudentClassView iStudentClassView;
    private IStudentClassModel iStudentClassModel;

    /**
     * Each presenter instance gets its own model, created here, alongside the view it reports to.
     */
    public StudentClassPresenterImpl(IStudentClassView iStudentClassView){
        this.iStudentClassView = iStudentClassView;
        iStudentClassModel = new IStudentClassModel.Model();
    }


    @Override
    public void getClassList(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap<String,String> treeMap = OkgoUtils.initMap(context);
        // Only the student id is added, so the class list is requested per student.
        treeMap.put("studentId", studentId);
        iStudentClassModel.requestClassList("https://api.teachapp.example/api/class/list", tag, cacheKey, treeMap, new IStudentClassModel.IStudentCallBack() {
            @Override
            public void onClassResult(ClassBean classBean) {
                iStudentClassView.onClassListResult(classBean);
            }
        });
    }

    @Override
    public void leaveClass(Context context, Object tag, String cacheKey, String classId, String studentId) {
        TreeMap<String,String> treeMap = OkgoUtils.initMap(context);
        // Leaving a class needs both ids: the class being left and the student leaving it.
        treeMap.put("classId", classId);
        treeMap.put("studentId", studentId);
        iStudentClassModel.leaveClass("https://api.teachapp.example/api/class/leave", tag, cacheKey, treeMap, new IStudentClassModel.ILeaveClassCallBack() {
            @Override
            public void onLeaveClass(ResultBean resultBean) {
                iStudentClassView.onLeaveClass(resultBean);
            }
        });
    }
}
