/*
 * Loads home-screen data through the index model and forwards the results to the view. Each public
 * method builds a parameter map from OkgoUtils.initMap, adds its ids, and passes the map and an
 * endpoint URL to the model with a full IIndexCallBack. In each callback only the method matching
 * that request reaches the view, and the rest are left empty. Both summary requests report through
 * the same view method, onTodaySummaryResult, so the view cannot tell from the call alone which
 * request answered.
 */
package com.obranor.teach.android.presenter.index.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherIdBean;
import com.obranor.teach.android.model.index.IIndexModel;
import com.obranor.teach.android.presenter.index.IIndexPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.index.IIndexView;

import java.util.TreeMap;

public class IndexPresenterImpl implements IIndexPresenter {
    private IIndexView iIndexView;
    private IIndexModel iIndexModel;

    public IndexPresenterImpl(IIndexView iIndexView) {
        this.iIndexView = iIndexView;
        iIndexModel = new IIndexModel.Model();
    }

    /**
     * The school id is sent under the key roleId rather than schoolId.
     */
    @Override
    public void getTodaySummaryBySchoolId(Context context, Object tag, String cache, String schoolId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("roleId",schoolId);
        iIndexModel.getTodaySummaryBySchoolId("https://api.teach.example/api/v2/school/summary/today", context, cache, treeMap, new IIndexModel.IIndexCallBack() {
            @Override
            public void todaySummaryBySchoolResult(CourseLessonBean todaySummaryBean) {
                iIndexView.onTodaySummaryResult(todaySummaryBean);
            }

            // Left empty: this request's result arrives through todaySummaryBySchoolResult, so the
            // other result types are dropped here.
            @Override
            public void nextLessonListResult(NextLessonListBean todaySummaryBean) {

            }

            @Override
            public void todaySummaryByTeacherResult(CourseLessonBean todaySummaryBean) {

            }

            @Override
            public void teacherIdResult(TeacherIdBean resultBean) {

            }


        });
    }

    @Override
    public void getNextLessonListBySchoolId(Context context, Object tag, String cache, String schoolId, int page, int size) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("roleId",schoolId);
        // page and size are turned into strings before going into the map. For example, page 2 and
        // size 10 become "2" and "10".
        treeMap.put("page",page+"");
        treeMap.put("size",size+"");
        iIndexModel.getNextLessonListBySchoolId("https://api.teach.example/api/lesson/next/list", context, cache, treeMap, new IIndexModel.IIndexCallBack() {
            @Override
            public void todaySummaryBySchoolResult(CourseLessonBean todaySummaryBean) {

            }

            // The list bean is forwarded without a null check, unlike the message list in the
            // message presenter.
            @Override
            public void nextLessonListResult(NextLessonListBean nextLessonListBean) {
                iIndexView.onNextLessonListResult(nextLessonListBean);
            }

            @Override
            public void todaySummaryByTeacherResult(CourseLessonBean todaySummaryBean) {

            }

            @Override
            public void teacherIdResult(TeacherIdBean resultBean) {

            }

        });
    }

    @Override
    public void getTodaySummaryByTeacherId(Context context, Object tag, String cache, String teacherId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // Sent under the key teacherId, whereas both school requests use roleId.
        treeMap.put("teacherId",teacherId);
        iIndexModel.getTodaySummaryByTeacherId("https://api.teach.example/api/school/summary/today/teacher", context, cache, treeMap, new IIndexModel.IIndexCallBack() {
            @Override
            public void todaySummaryBySchoolResult(CourseLessonBean todaySummaryBean) {

            }

            @Override
            public void nextLessonListResult(NextLessonListBean todaySummaryBean) {

            }

            // The teacher summary goes to the same view method as the school summary.
            @Override
            public void todaySummaryByTeacherResult(CourseLessonBean todaySummaryBean) {
                iIndexView.onTodaySummaryResult(todaySummaryBean);
            }

            @Override
            public void teacherIdResult(TeacherIdBean resultBean) {

            }
        });
    }

    /**
     * Builds a base map from OkgoUtils.initMap with the given id stored under the key schoolId.
     */
    @NonNull
    private TreeMap getTreeMap(Context context, String schoolId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId",schoolId);
        return treeMap;
    }


}
