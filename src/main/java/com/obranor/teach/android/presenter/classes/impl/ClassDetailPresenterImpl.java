/*
 * Serves the class detail screen by turning each action into a parameter map with one id and
 * calling the matching IClassDetailModel request. The reply is relayed to the matching
 * IClassDetailView method. The class delete and class lookup share IClassDetailCallBack, and each
 * anonymous instance implements only the method for its own request. Lesson lookup and lesson
 * delete use their own single-method callbacks.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.classes.IClassDetailModel;
import com.obranor.teach.android.presenter.classes.IClassDetailPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.classes.IClassDetailView;

import java.util.TreeMap;

public class ClassDetailPresenterImpl implements IClassDetailPresenter {
    private IClassDetailView iClassDetailView;
    private IClassDetailModel iClassDetailModel;

    public ClassDetailPresenterImpl(IClassDetailView iClassDetailView) {
        this.iClassDetailView = iClassDetailView;
        iClassDetailModel = new IClassDetailModel.Model();
    }

    @Override
    public void deleteClass(Context context, Object tag, String cacheKey, String classId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        iClassDetailModel.onDeleteClass("https://api.teachapp.example/api/class/delete", tag, cacheKey, treeMap, new IClassDetailModel.IClassDetailCallBack() {
            @Override
            public void onDeleteResult(ResultBean resultBean) {
                iClassDetailView.onDeleteResult(resultBean);
            }

            @Override
            public void onFindResult(MessageToClassDetailBean courseDetailBean) {

            }
        });
    }

    @Override
    public void findClass(Context context, Object tag, String cacheKey, String classId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        iClassDetailModel.onFindClassDetail("https://api.teachapp.example/api/class/status/detail", tag, cacheKey, treeMap, new IClassDetailModel.IClassDetailCallBack() {
            @Override
            public void onDeleteResult(ResultBean resultBean) {

            }

            @Override
            public void onFindResult(MessageToClassDetailBean courseDetailBean) {
                iClassDetailView.onFindResult(courseDetailBean);
            }
        });
    }

    @Override
    public void findLesson(Context context, Object tag, String cacheKey, String courseId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("lessonId", courseId);
        iClassDetailModel.onFindLessonDetail("https://api.teachapp.example/api/lesson/detail", tag, cacheKey, treeMap, new IClassDetailModel.ILessonCallBack() {
            @Override
            public void onFindLessonDetailResult(LessonDetailBean resultBean) {
                iClassDetailView.onFindLessonResult(resultBean);
            }
        });
    }

    @Override
    public void deleteLessonByClassId(Context context, Object tag, String cacheKey, String classId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        iClassDetailModel.onDeleteLesson("https://api.teachapp.example/api/lesson/delete", tag, cacheKey, treeMap, new IClassDetailModel.IDeleteLessonCallBack() {
            @Override
            public void onDeleteLessonResult(ResultBean resultBean) {
                iClassDetailView.onDeleteLessonResult(resultBean);
            }
        });
    }
}
