/*
 * Loads one course's details. getCourseDetail puts the course id into the map from
 * OkgoUtils.initMap and asks the detail model to fetch it from the course detail endpoint, with
 * the given tag and md5Path. The resulting bean goes to the view.
 */
package com.obranor.teach.android.moudle.course.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.CourseDetailBean;
import com.obranor.teach.android.moudle.course.model.ICourseDetailModel;
import com.obranor.teach.android.moudle.course.presenter.ICourseDetailPresenter;
import com.obranor.teach.android.moudle.course.view.ICourseDetailView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class CourseDetailPresenterImpl implements ICourseDetailPresenter {
    private ICourseDetailView iCourseDetailView;
    private ICourseDetailModel iCourseDetailModel;

    public CourseDetailPresenterImpl(ICourseDetailView iCourseDetailView) {
        this.iCourseDetailView = iCourseDetailView;
        // The model is built here rather than injected, one per presenter.
        iCourseDetailModel = new ICourseDetailModel.Model();
    }

    @Override
    public void getCourseDetail(Context context, Object tag, String md5Path, String courseId) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("courseId", courseId);
        // No check is done here; the bean reaches the view as the model delivers it.
        iCourseDetailModel.getCourseDetail("http://api.school-app.example/api/course/detail", tag, md5Path, paramMap,
                new ICourseDetailModel.ICourseDetailCallBack() {
            @Override
            public void onCourseDetail(CourseDetailBean courseDetailBean) {
                iCourseDetailView.onCourseDetail(courseDetailBean);
            }
        });
    }
}
