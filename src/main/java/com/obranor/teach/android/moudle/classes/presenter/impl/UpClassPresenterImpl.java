/*
 * Fetches paged lesson schedules for either a class or a student and hands each result to the
 * view. Both methods build the same four-key query on top of OkgoUtils.initMap(context) and pass
 * it to the model created in the constructor. The two methods differ only in the id key and the
 * endpoint they use. The model's callback interface carries both result hooks, so each request
 * implements only the hook that matches it.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.moudle.classes.model.IUpClassModel;
import com.obranor.teach.android.moudle.classes.presenter.IUpClassPresenter;
import com.obranor.teach.android.moudle.classes.view.IUpClassView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class UpClassPresenterImpl implements IUpClassPresenter {
    private IUpClassModel iUpClassModel;
    private IUpClassView  iUpClassView;

    public UpClassPresenterImpl(IUpClassView iUpClassView) {
        this.iUpClassView = iUpClassView;
        this.iUpClassModel = new IUpClassModel.Model();
    }

    /**
     * 根据班级ID获取排课日程
     *
     * @param classId
     * @param isCheckAll 是否检测所有日程
     * @param pageNum
     * @param pageSize
     * @param cacheKey
     */
    @Override
    public void getUpClassListByClassId(Context context, Object tag, String cacheKey, String classId, boolean isCheckAll, String pageNum, String pageSize) {
        String url = "https://api.lessonhub.example/api/lesson/list/class";
        TreeMap map = OkgoUtils.initMap(context);
        map.put("classId", classId);
        // Concatenating with an empty string turns the boolean into the text "true" or "false", so
        // it is sent in the same form as the other parameters.
        map.put("isCheckAll", isCheckAll + "");
        // Paging values are passed through as given, under the server keys page and size.
        map.put("page", pageNum);
        map.put("size", pageSize);

        // For this request only onUpClassListByClass forwards to the view, and the by-student hook
        // does nothing.
        iUpClassModel.getUpClassListByClass(url, tag, cacheKey, map, new IUpClassModel.UpClassListCallBack() {
            @Override
            public void onUpClassListByClass(ClassLessonListBean resultBean) {
                iUpClassView.onClassListByClassIdResult(resultBean);
            }

            @Override
            public void onUpClassListByStudent(ClassLessonListBean classLessonListBean) {
            }
        });
    }

    /**
     * 根据学生ID获取排课日程
     *
     * @param studentId
     * @param isCheckAll 是否检测所有日程
     * @param pageNum
     * @param pageSize
     * @param cacheKey
     */
    @Override
    public void getUpClassListByStudentId(Context context, Object tag, String cacheKey, String studentId, boolean isCheckAll, String pageNum, String pageSize) {
        String url = "https://api.lessonhub.example/api/lesson/list/student";
        TreeMap map = OkgoUtils.initMap(context);
        // The parameters match the class lookup except that the id key is studentId.
        map.put("studentId", studentId);
        map.put("isCheckAll", isCheckAll + "");
        map.put("page", pageNum);
        map.put("size", pageSize);

        // Here only onUpClassListByStudent forwards to the view, and the by-class hook is left
        // empty.
        iUpClassModel.getUpClassListByStudent(url, tag, cacheKey, map, new IUpClassModel.UpClassListCallBack() {
            @Override
            public void onUpClassListByClass(ClassLessonListBean classesBean) {
            }

            @Override
            public void onUpClassListByStudent(ClassLessonListBean resultBean) {
                iUpClassView.onClassListByStudentIdResult(resultBean);
            }
        });

    }

}
