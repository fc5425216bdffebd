/*
 * Fetches the list of course types for a view. getTypeList sends the base parameter map from
 * OkgoUtils.initMap to the model with a fixed endpoint, and the model's callback hands the
 * resulting CourseTypeListBean straight to the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ICourseTypeModel;
import com.obranor.teach.android.model.bean.CourseTypeListBean;
import com.obranor.teach.android.presenter.ICourseTypePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ICourseTypeView;

/**
 * 备注　: 课程类型presenter层实现类
 */


public class CourseTypePresenterImpl implements ICourseTypePresenter {
    private ICourseTypeModel iCourseTypeModel;
    private ICourseTypeView iCourseTypeView;

    public CourseTypePresenterImpl(ICourseTypeView view){
        this.iCourseTypeView = view;
        // The model is created here rather than passed in, so each presenter instance owns its own
        // model.
        iCourseTypeModel = new ICourseTypeModel.Model();
    }
    @Override
    public void getTypeList(Context context, Object tag, String cacheKey) {
        iCourseTypeModel.onGetTypeList("http://api.school-app.example/api/course/type/list", tag, cacheKey, OkgoUtils.initMap(context), new ICourseTypeModel.ICourseTypeCallBack() {
            @Override
            public void onTypeListResult(CourseTypeListBean resultBean) {
                iCourseTypeView.onTypeListResult(resultBean);
            }
        });
    }
}
