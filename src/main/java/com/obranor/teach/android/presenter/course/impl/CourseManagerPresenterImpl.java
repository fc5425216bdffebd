/*
 * Handles four course requests: list the courses of the saved school, delete a course, update a
 * course, and list the classes of a course. Each method fills a map from OkgoUtils.initMap and
 * calls one model method. It passes a full anonymous ICourseManagerCallBack in which only the
 * method for that request forwards to the view; the other three are empty. The view and model are
 * fields set once in the constructor and shared by all four calls.
 */
package com.obranor.teach.android.presenter.course.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.course.ICourseManagerModel;
import com.obranor.teach.android.presenter.course.ICourseManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.course.ICourseManagerView;

import java.util.TreeMap;

public class CourseManagerPresenterImpl implements ICourseManagerPresenter {
    private ICourseManagerView iCourseManagerView;
    private ICourseManagerModel iCourseManagerModel;

    public CourseManagerPresenterImpl(ICourseManagerView iCourseManagerView) {
        this.iCourseManagerView = iCourseManagerView;
        iCourseManagerModel = new ICourseManagerModel.Model();
    }

    @Override
    public void getCourseList(Context context, Object tag, String cacheKey) {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // The school id is the text before the first comma of the saved school info, so "3,West"
        // yields "3". Null or empty info sends an empty id.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }

        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);

        // Only onCourseListResult reaches the view; the delete, update and class-list callbacks do
        // nothing for this request.
        iCourseManagerModel.onGetCourseList("http://api.teach.example/api/course/list", tag, cacheKey, treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) {
                iCourseManagerView.onCourseListReuslt(resultBean);
            }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) { }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) { }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) { }
        });
    }

    @Override
    public void deleteCourse(Context context, Object tag, String cacheKey, String courseId) {
        // Delete adds only courseId to the base map, with no school id.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("courseId", courseId);

        // The delete outcome arrives as a ResultBean through onDeleteCourseResult, the one
        // non-empty method of this callback.
        iCourseManagerModel.onDeleteCourse("http://api.teach.example/api/course/delete", tag, cacheKey, treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) { }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) {
                iCourseManagerView.onDeleteCourseResult(resultBean);
            }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) { }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) { }
        });
    }

    /**
     * Every field is put as passed, with no trimming or checks. Unlike AddCoursePresenterImpl,
     * lessonCount keeps any 节 suffix and description is sent even when empty.
     */
    @Override
    public void updateCourse(Context context, Object tag, String cacheKey, String courseId, String name, String lessonCount,
                             String lessonTime, String description, String type) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // If initMap already holds a key used here, it is replaced, because TreeMap.put overwrites
        // existing entries.
        treeMap.put("courseId", courseId);
        treeMap.put("name", name);
        treeMap.put("lessonCount", lessonCount);
        treeMap.put("lessonTime", lessonTime);
        treeMap.put("description", description);
        treeMap.put("type", type);

        // Only onUpdateCourseResult forwards, with the ResultBean the model delivers.
        iCourseManagerModel.onUpdateCourse("http://api.teach.example/api/course/update", tag, cacheKey, treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) { }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) { }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) {
                iCourseManagerView.onUpdateCourseResult(resultBean);
            }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) { }
        });
    }

    @Override
    public void getClassList(Context context, Object tag, String cacheKey, String courseId) {
        // The classes of a course are looked up by courseId alone.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("courseId", courseId);

        // The result type here is ClassCourseBean, unlike the CourseListBean and ResultBean of the
        // other three calls.
        iCourseManagerModel.onGetClassList("http://api.teach.example/api/class/list/course", tag, cacheKey, treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) { }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) { }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) { }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) {
                iCourseManagerView.onGetClassListResult(resultBean);
            }
        });
    }
}
