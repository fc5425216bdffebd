/*
 * Lists, deletes and updates a school's courses, and lists the classes of a course. All four
 * methods build a map from OkgoUtils.initMap and send it through the ICourseManagerModel made in
 * the constructor. They share one four-method callback interface. Each anonymous callback forwards
 * only the result that matches its own request and leaves the other three empty, so a result
 * delivered to another method would not reach the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ICourseManagerModel;
import com.obranor.teach.android.model.bean.ClassCourseBean;
import com.obranor.teach.android.model.bean.CourseListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.ICourseManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.ICourseManagerView;

import java.util.TreeMap;

public class CourseManagerPresenterImpl implements ICourseManagerPresenter {
    private ICourseManagerView iCourseManagerView;
    private ICourseManagerModel iCourseManagerModel;
    public CourseManagerPresenterImpl(ICourseManagerView iCourseManagerView){
        this.iCourseManagerView=iCourseManagerView;
        iCourseManagerModel=new ICourseManagerModel.Model();
    }
    @Override
    public void getCourseList(Context context, Object tag, String cacheKey) {
        // The school id is the text before the first comma of the stored school info, so "12,x"
        // gives "12". Null or empty info sends an empty schoolId.
        String schoolInfo= SharedPreferenceUtil.getSchoolInfo();
        String schoolId="";
        if (schoolInfo!=null&&!"".equals(schoolInfo)){
            schoolId=schoolInfo.split(",")[0];
        }
        TreeMap treeMap= OkgoUtils.initMap(context);
        treeMap.put("schoolId",schoolId);
        // The course list reaches the view through onCourseListReuslt.
        iCourseManagerModel.onGetCourseList("http://api.school.example/api/course/list", tag, cacheKey,treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) {
                iCourseManagerView.onCourseListReuslt(resultBean);
            }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) {

            }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) {

            }
        });
    }

    @Override
    public void deleteCourse(Context context, Object tag, String cacheKey, String courseId) {
        // Deletion needs only courseId, and its outcome arrives as a ResultBean.
        TreeMap treeMap=OkgoUtils.initMap(context);
        treeMap.put("courseId",courseId);
        iCourseManagerModel.onDeleteCourse("http://api.school.example/api/course/delete", tag, cacheKey,treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) {

            }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) {
                iCourseManagerView.onDeleteCourseResult(resultBean);
            }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) {

            }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) {

            }
        });
    }

    @Override
    public void updateCourse(Context context, Object tag, String cacheKey, String courseId, String name, String lessonCount, String lessonTime, String description, String type) {
        // Every field is sent as a string exactly as given, including lessonCount and lessonTime;
        // nothing is checked or converted here.
        TreeMap treeMap=OkgoUtils.initMap(context);
        treeMap.put("courseId",courseId);
        treeMap.put("name",name);
        treeMap.put("lessonCount",lessonCount);
        treeMap.put("lessonTime",lessonTime);
        treeMap.put("description",description);
        treeMap.put("type",type);
        iCourseManagerModel.onUpdateCourse("http://api.school.example/api/course/update", tag, cacheKey,treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) {

            }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) {
                iCourseManagerView.onUpdateCourseResult(resultBean);
            }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) {

            }
        });
    }

    @Override
    public void getClassList(Context context, Object tag, String cacheKey, String courseId) {
        // Classes are listed by courseId, and they come back as a ClassCourseBean to the view's
        // onGetClassListResult.
        TreeMap treeMap=OkgoUtils.initMap(context);
        treeMap.put("courseId",courseId);
        iCourseManagerModel.onGetClassList("http://api.school.example/api/class/list/course", tag, cacheKey,treeMap, new ICourseManagerModel.ICourseManagerCallBack() {
            @Override
            public void onCourseListResult(CourseListBean resultBean) {

            }

            @Override
            public void onDeleteCourseResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateCourseResult(ResultBean resultBean) {

            }

            @Override
            public void onGetClassListResult(ClassCourseBean resultBean) {
                iCourseManagerView.onGetClassListResult(resultBean);
            }
        });
    }
}
