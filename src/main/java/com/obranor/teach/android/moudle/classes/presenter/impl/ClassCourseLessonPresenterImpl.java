/*
 * Fetches a class's lesson list in an unpaged and a paged form, both posting to the same
 * lesson-list request through the model with classId added to the base parameter map. Both forms
 * report to the same view method, onClassCourseLessonResult, so the callback does not show which
 * form produced the result.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.moudle.classes.model.IClassCourseLessonModel;
import com.obranor.teach.android.moudle.classes.presenter.IClassCourseLessonsPresenter;
import com.obranor.teach.android.moudle.classes.view.IClassCourseLessonsView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class ClassCourseLessonPresenterImpl implements IClassCourseLessonsPresenter {
    private IClassCourseLessonsView iClassCourseLessonsView;
    private IClassCourseLessonModel iClassCourseLessonModel;

    public ClassCourseLessonPresenterImpl(IClassCourseLessonsView iClassCourseLessonsView) {
        this.iClassCourseLessonsView = iClassCourseLessonsView;
        this.iClassCourseLessonModel = new IClassCourseLessonModel.Model();
    }


    @Override
    public void getLessonListByClassId(Context context, Object tag, String cacheKey, String classId) {
        // The unpaged form sends only classId and no page or size keys.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        iClassCourseLessonModel.onGetLessonListByClassId("http://api.school.example/api/lesson/list/class", tag, cacheKey, treeMap, new IClassCourseLessonModel.ClassCourseLessonCallBack() {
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
        // The page number and size go out unchanged under the keys page and size with no numeric
        // check, e.g. "1" and "20" are sent as given.
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        iClassCourseLessonModel.onGetLessonListByClassId("http://api.school.example/api/lesson/list/class", tag, cacheKey, treeMap, new IClassCourseLessonModel.ClassCourseLessonCallBack() {
            @Override
            public void onLessonListResult(ClassLessonListBean resultBean) {
                iClassCourseLessonsView.onClassCourseLessonResult(resultBean);
            }
        });
    }

}
