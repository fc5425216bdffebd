/*
 * Requests the course type list and forwards it to a view. getTypeList sends the map from
 * OkgoUtils.initMap, with no extra parameters, to the model created in the constructor. The
 * callback passes the CourseTypeListBean to the view unchanged.
 */
package com.obranor.teach.android.presenter.course.impl;

import android.content.Context;

import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.model.course.ICourseTypeModel;
import com.obranor.teach.android.presenter.course.ICourseTypePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.course.ICourseTypeView;

public class CourseTypePresenterImpl implements ICourseTypePresenter {
    private ICourseTypeView iCourseTypeView;
    private ICourseTypeModel iCourseTypeModel;

    public CourseTypePresenterImpl(ICourseTypeView iClassTypeView) {
        this.iCourseTypeView = iClassTypeView;
        iCourseTypeModel = new ICourseTypeModel.Model();
    }

    @Override
    public void getTypeList(Context context, Object tag, String cacheKey) {
        // No school id or other key is added, so the request carries only what initMap puts in the
        // map.
        iCourseTypeModel.onGetTypeList("http://api.teach.example/api/course/type/list", tag, cacheKey, OkgoUtils.initMap(context), new ICourseTypeModel.ICourseTypeCallBack() {
            @Override
            public void onTypeListResult(CourseTypeListBean resultBean) {
                iCourseTypeView.onTypeListResult(resultBean);
            }
        });

    }
}
