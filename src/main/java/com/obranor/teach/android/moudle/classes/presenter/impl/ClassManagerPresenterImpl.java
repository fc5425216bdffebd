/*
 * Loads paged class lists three ways (by school, by teacher and for today by role), each posting a
 * parameter map through the model and forwarding the ClassListBean to its own view method. All
 * three share ClassManagerCallBack and implement only the method for their own query, leaving the
 * other two empty, so each request reaches exactly one view method. The school list reads its
 * school id from stored school info rather than from the caller.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.moudle.classes.model.IClassManagerModel;
import com.obranor.teach.android.moudle.classes.presenter.IClassManagerPresenter;
import com.obranor.teach.android.moudle.classes.view.IClassManagerView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.TreeMap;

public class ClassManagerPresenterImpl implements IClassManagerPresenter{
    private IClassManagerView iClassManagerView;
    private IClassManagerModel iClassManagerModel;

    public ClassManagerPresenterImpl(IClassManagerView iClassManagerView) {
        this.iClassManagerView = iClassManagerView;
        this.iClassManagerModel = new IClassManagerModel.Model();
    }

    @Override
    public void getClassListBySchool(Context context, Object tag, String cacheKey, String pageNum, String pageSize, int status) {
        // The school id is the first comma-separated field of the stored info, e.g. "7,Name" gives
        // "7"; null or empty info sends an empty schoolId.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolId", schoolId);
        paramMap.put("page", pageNum);
        paramMap.put("size", pageSize);
        // A status of 0 means no filter and the key is left out; any other value, e.g. 2, is sent
        // as "2".
        if (status != 0) {
            paramMap.put("status", status + "");
        }
        iClassManagerModel.onGetClassListBySchool("http://api.school.example/api/class/list/school", tag, cacheKey, paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {
                iClassManagerView.onGetClassListBySchool(resultBean);
            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListTodayResult(ClassListBean resultBean) {

            }
        });

    }

    @Override
    public void getClassListToday(Context context, Object tag, String cacheKey, String roleId, int page, int limit) {
        // Paging arrives as ints here and is turned into strings; limit is sent under the key
        // size, the same key the other two lists use.
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("roleId", roleId);
        paramMap.put("page", page + "");
        paramMap.put("size", limit + "");
        iClassManagerModel.onClassListToday("http://api.school.example/api/class/today/list", tag, cacheKey, paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListTodayResult(ClassListBean resultBean) {
                iClassManagerView.onClassListToday(resultBean);
            }
        });
    }

    @Override
    public void getClassListByTeacher(Context context, Object tag, String cacheKey, String pageNum, String pageSize, int teacherId, int status) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        // The teacher id is sent in string form; no stored info is read here, and status follows
        // the same rule where 0 leaves the key out.
        paramMap.put("teacherId", teacherId + "");
        paramMap.put("page", pageNum);
        paramMap.put("size", pageSize);
        if (status != 0) {
            paramMap.put("status", status+"");
        }
        iClassManagerModel.onGetClassListByTeacher("http://api.school.example/api/class/list/teacher", tag, cacheKey, paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {
                iClassManagerView.onGetClassListByTeacher(resultBean);
            }

            @Override
            public void onClassListTodayResult(ClassListBean resultBean) {

            }
        });
    }

}
