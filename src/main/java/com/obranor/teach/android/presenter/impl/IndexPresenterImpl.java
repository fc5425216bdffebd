/*
 * Loads the home screen's data through one model: today's summary for a school, today's summary
 * for one teacher, and the current teacher's id. Each method builds its parameter map (the school
 * id through getTreeMap, or the teacher id inline) and calls the matching model method with a
 * fixed endpoint. It passes an IIndexCallBack in which only the callback for that request forwards
 * to the view, and the other two are left empty. Both summary requests report to the same view
 * method, onTodaySummaryResult, so the view cannot tell them apart by callback.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obranor.teach.android.model.IIndexModel;
import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;
import com.obranor.teach.android.presenter.IIndexPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IIndexView;

import java.util.TreeMap;

/**
 * 备注　: 首页presenter层实现
 */


public class IndexPresenterImpl implements IIndexPresenter {
    private IIndexModel iIndexModel;
    private IIndexView iIndexView;

    public IndexPresenterImpl(IIndexView view){
        iIndexView = view;
        iIndexModel = new IIndexModel.Model();
    }


    @Override
    public void getTodaySummaryBySchoolId(Context context, Object tag, String cacheKey, String schoolIdStr) {
        iIndexModel.getTodaySummaryBySchoolId("http://api.school-app.example/api/school/summary/today", context, cacheKey, getTreeMap(context, schoolIdStr), new IIndexModel.IIndexCallBack() {
            @Override
            public void todaySummaryBySchoolResult(TodaySummaryBean todaySummaryBean) {
                // For a school summary, only this callback reaches the view; a result delivered to
                // either of the other callbacks is dropped.
                iIndexView.onTodaySummaryResult(todaySummaryBean);
            }

            @Override
            public void todaySummaryByTeacherResult(TodaySummaryBean todaySummaryBean) {

            }

            @Override
            public void teacherIdResult(TeacherIdBean resultBean) {

            }
        });
    }

    @Override
    public void getTodaySummaryByTeacherId(Context context, Object tag, String cacheKey, String teacherIdStr) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("teacherId", teacherIdStr);
        iIndexModel.getTodaySummaryByTeacherId("http://api.school-app.example/api/school/summary/today/teacher", context, cacheKey, treeMap, new IIndexModel.IIndexCallBack() {
            @Override
            public void todaySummaryBySchoolResult(TodaySummaryBean todaySummaryBean) {

            }

            @Override
            public void todaySummaryByTeacherResult(TodaySummaryBean todaySummaryBean) {
                iIndexView.onTodaySummaryResult(todaySummaryBean);
            }

            @Override
            public void teacherIdResult(TeacherIdBean resultBean) {

            }
        });
    }

    @NonNull
    private TreeMap getTreeMap(Context context, String schoolIdStr) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolIdStr);
        return treeMap;
    }

    @Override
    public void getTeacherId(Context context, Object tag, String cacheKey, String schoolIdStr) {
        iIndexModel.getTeacherId("http://api.school-app.example/api/teacher/current", context, cacheKey, getTreeMap(context, schoolIdStr), new IIndexModel.IIndexCallBack() {
            @Override
            public void todaySummaryBySchoolResult(TodaySummaryBean todaySummaryBean) {

            }

            @Override
            public void todaySummaryByTeacherResult(TodaySummaryBean todaySummaryBean) {

            }

            @Override
            public void teacherIdResult(TeacherIdBean resultBean) {
                iIndexView.onTeacherIdResult(resultBean);
            }
        });
    }
}
