/*
 * Fetches the teacher role list for a view. The view asks, the model runs the request against a
 * fixed endpoint, and the callback passes the resulting bean to the view unchanged. The view is
 * fixed at construction and the model is created here, so each presenter serves exactly one view.
 */
package com.obranor.teach.android.moudle.teacher.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.moudle.teacher.model.ITeacherRoleModel;
import com.obranor.teach.android.moudle.teacher.presenter.ITeacherRolePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;

import java.util.TreeMap;

public class TeacherRolePresenterImpl implements ITeacherRolePresenter {

    private ITeacherRoleView iTeacherRoleView;
    private ITeacherRoleModel iTeacherRoleModel;

    public TeacherRolePresenterImpl(ITeacherRoleView iTeacherRoleView) {
        this.iTeacherRoleView = iTeacherRoleView;
        this.iTeacherRoleModel = new ITeacherRoleModel.Model();
    }

    @Override
    public void getTeacherRoleList(Context context, Object tag, String cacheKey) {
        // No parameters are added here; the request carries only what initMap puts in the map.
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        iTeacherRoleModel.getTeacherRoleList("http://api.example/api/teacher/role/list",
                tag, cacheKey, paramMap, new ITeacherRoleModel.ITeacherRoleCallBack() {
                    @Override
                    public void onTeacherRoleResult(TeacherRoleListBean resultBean) {
                        iTeacherRoleView.onTeacherRoleListResult(resultBean);
                    }
                });
    }
}
