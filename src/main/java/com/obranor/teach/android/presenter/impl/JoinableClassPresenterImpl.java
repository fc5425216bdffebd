/*
 * Fetches two class lists through one model: the classes a given student can join, and the classes
 * in the current school's schedule. Each request adds its own key to the base parameters and
 * passes an IJoinableCallBack in which only the matching callback forwards to the view, as
 * onHaveClassList or onScheduleClassList; the other callback is left empty. The school id for the
 * schedule list comes from the first comma-separated field of the stored school info.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IJoinableClassModel;
import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.presenter.IJoinableClassPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.IJoinableClassView;

import java.util.TreeMap;


public class JoinableClassPresenterImpl implements IJoinableClassPresenter {
    private IJoinableClassView iJoinableClassView;
    private IJoinableClassModel iJoinableClassModel;

    public JoinableClassPresenterImpl(IJoinableClassView view) {
        this.iJoinableClassView = view;
        this.iJoinableClassModel = new IJoinableClassModel.Model();
    }


    @Override
    public void sendHaveClassList(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("studentId", studentId);
        iJoinableClassModel.sendClassListRequest("http://api.school-app.example/api/class/list/joinable", tag, cacheKey, paramMap, new IJoinableClassModel.IJoinableCallBack() {
            @Override
            public void onGetClassList(ClassBean classBean) {
                iJoinableClassView.onHaveClassList(classBean);
            }

            @Override
            public void onGetScheduleClassList(ClassBean classBean) {

            }
        });
    }

    @Override
    public void getScheduleClassList(Context context, Object tag, String cacheKey) {
        String schoolIdStr = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // Unlike the student request, this one reads the school id from stored preferences instead
        // of taking it as a parameter. Null or empty stored info leaves schoolId as an empty
        // string, and stored info such as 7,North Campus yields 7.
        if (schoolIdStr != null && !"".equals(schoolIdStr)) {
            schoolId = schoolIdStr.split(",")[0];
        }

        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolId", schoolId);
        iJoinableClassModel.getScheduleClassList("http://api.school-app.example/api/schedule/class/list", tag, cacheKey, paramMap, new IJoinableClassModel.IJoinableCallBack() {
            @Override
            public void onGetClassList(ClassBean resultBean) {

            }

            @Override
            public void onGetScheduleClassList(ClassBean classBean) {
                iJoinableClassView.onScheduleClassList(classBean);
            }
        });
    }
}
