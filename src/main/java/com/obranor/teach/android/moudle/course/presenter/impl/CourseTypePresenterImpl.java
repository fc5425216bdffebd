/*
 * Loads the list of course types. getTypeList sends the map from OkgoUtils.initMap, with no extra
 * parameters, to the course type endpoint through the type model, along with the tag and md5Path.
 * The resulting bean goes straight to the view.
 */
package com.obranor.teach.android.moudle.course.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.moudle.course.model.ICourseTypeModel;
import com.obranor.teach.android.moudle.course.presenter.ICourseTypePresenter;
import com.obranor.teach.android.moudle.course.view.ICourseTypeView;
import com.obranor.teach.android.utils.OkgoUtils;

public class CourseTypePresenterImpl implements ICourseTypePresenter {
    private ICourseTypeView iCourseTypeView;
    private ICourseTypeModel iCourseTypeModel;

    public CourseTypePresenterImpl(ICourseTypeView iCourseTypeView) {
        this.iCourseTypeView = iCourseTypeView;
        iCourseTypeModel = new ICourseTypeModel.Model();
    }

    @Override
    public void getTypeList(Context context, Object tag, String md5Path) {
        // The map is passed straight from initMap, so the request carries only what that helper
        // puts in it.
        iCourseTypeModel.onGetTypeList("http://api.school-app.example/api/course/type/list", tag, md5Path, OkgoUtils.initMap(context),
                new ICourseTypeModel.ICourseTypeCallBack() {
                    @Override
                    public void onTypeListResult(CourseTypeListBean courseTypeListBean) {
                        iCourseTypeView.onTypeListResult(courseTypeListBean);
                    }
                });
    }
}
