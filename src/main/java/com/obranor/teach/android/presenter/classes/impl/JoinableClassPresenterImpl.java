/*
 * Fetches two class lists for a view: the classes a student can join, and the classes in the
 * current school's schedule. Each method builds a parameter map from OkgoUtils.initMap and calls
 * one model method with an anonymous IJoinableCallBack. Only the callback method matching that
 * request forwards to the view; the other is left empty. Both calls use the view and model set in
 * the constructor.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.model.classes.IJoinableClassModel;
import com.obranor.teach.android.presenter.classes.IJoinableClassPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.classes.IJoinableClassView;

import java.util.TreeMap;

public class JoinableClassPresenterImpl implements IJoinableClassPresenter {
    private IJoinableClassView iJoinableClassView;
    private IJoinableClassModel iJoinableClassModel;

    public JoinableClassPresenterImpl(IJoinableClassView iJoinableClassView) {
        this.iJoinableClassView = iJoinableClassView;
        iJoinableClassModel = new IJoinableClassModel.Model();
    }

    @Override
    public void sendHaveClassList(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap haveClassMap = OkgoUtils.initMap(context);
        haveClassMap.put("studentId", studentId);

        iJoinableClassModel.sendClassListRequest("http://api.teach.example/api/class/list/joinable", tag, cacheKey, haveClassMap, new IJoinableClassModel.IJoinableCallBack() {
            @Override
            public void onGetClassList(ClassBean classBean) {
                iJoinableClassView.onHaveClassList(classBean);
            }
            // This callback reacts only to onGetClassList, so a schedule result reaching it is
            // ignored.
            @Override
            public void onGetScheduleClassList(ClassBean classBean) { }
        });
    }

    @Override
    public void getScheduleClassList(Context context, Object tag, String cacheKey) {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // The school id is the text before the first comma of the saved school info, so "12,North"
        // gives "12". With null or empty info, an empty id is sent.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);

        iJoinableClassModel.getScheduleClassList("http://api.teach.example/api/schedule/class/list", tag, cacheKey, treeMap, new IJoinableClassModel.IJoinableCallBack() {
            @Override
            public void onGetClassList(ClassBean resultBean) { }

            @Override
            public void onGetScheduleClassList(ClassBean classBean) {
                iJoinableClassView.onScheduleClassList(classBean);
            }
        });
    }
}
