/*
 * Requests the lesson list of a class through IClassCourseLessonModel and forwards the
 * ClassLessonListBean to IClassCourseLessonsView. The two overloads hit the same URL and report
 * through the same view method. They differ only in whether page and size are added to the
 * parameters.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.model.classes.IClassCourseLessonModel;
import com.obranor.teach.android.presenter.classes.IClassCourseLessonsPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.classes.IClassCourseLessonsView;

import java.util.TreeMap;

public class ClassCourseLessonPresenterImpl implements IClassCourseLessonsPresenter {
    private IClassCourseLessonsView iClassCourseLessonsView;
    private IClassCourseLessonModel iClassCourseLessonModel;

    public ClassCourseLessonPresenterImpl(IClassCourseLessonsView iClassCourseLessonsView) {
        this.iClassCourseLessonsView = iClassCourseLessonsView;
        iClassCourseLessonModel = new IClassCourseLessonModel.Model();
    }

    @Override
    public void getLessonListByClassId(Context context, Object tag, String cacheKey, String classId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        iClassCourseLessonModel.onGetLessonListByClassId("https://api.teachapp.example/api/lesson/list/class", tag, cacheKey, treeMap, new IClassCourseLessonModel.ClassCourseLessonCallBack() {
            @Override
            public void onLessonListResult(ClassLessonListBean resultBean) {
                iClassCourseLessonsView.onClassCourseLessonResult(resultBean);
            }
        });
    }

    @Override
    public void getLessonListByClassId(Context context, Object tag, String cacheKey, String classId, String pageNum, String pageSize) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        iClassCourseLessonModel.onGetLessonListByClassId("https://api.teachapp.example/api/lesson/list/class", tag, cacheKey, treeMap, new IClassCourseLessonModel.ClassCourseLessonCallBack() {
            @Override
            public void onLessonListResult(ClassLessonListBean resultBean) {
                iClassCourseLessonsView.onClassCourseLessonResult(resultBean);
            }
        });
    }
}
