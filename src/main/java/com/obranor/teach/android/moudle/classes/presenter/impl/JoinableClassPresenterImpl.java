/*
 * Sends a student's class-membership requests to the server and passes each reply back to the
 * view. Each public method starts from the map OkgoUtils.initMap builds from the context, adds its
 * request keys, and hands the map with a fixed endpoint to the model created in the constructor.
 * An anonymous callback then forwards the parsed bean to the matching view method. The view and
 * model are held for the presenter's lifetime and shared by every request, and results reach the
 * view only through those callbacks.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.classes.model.IJoinableClassModel;
import com.obranor.teach.android.moudle.classes.presenter.IJoinableClassPresenter;
import com.obranor.teach.android.moudle.classes.view.IJoinableClassView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.TreeMap;

public class JoinableClassPresenterImpl implements IJoinableClassPresenter {

    /**
     * The model does the network work and the view receives the results; both are set once in the
     * constructor and never replaced.
     */
    private IJoinableClassModel iJoinableClassModel;
    private IJoinableClassView  iJoinableClassView;

    public JoinableClassPresenterImpl(IJoinableClassView iJoinableClassView) {
        this.iJoinableClassView = iJoinableClassView;
        // The presenter creates its own IJoinableClassModel.Model instead of receiving one, so
        // every request in this class goes through that implementation.
        this.iJoinableClassModel = new IJoinableClassModel.Model();
    }

    /**
     * 获取学生可加入的班级列表
     *
     * @param tag
     * @param cacheKey
     * @param studentId
     *
     */
    @Override
    public void sendHaveClassList(Context context, Object tag, String cacheKey, String studentId) {
        String url = "https://api.lessonhub.example/api/v2/class/list/joinable";
        // The base map comes from OkgoUtils.initMap(context), and only studentId is added on top
        // of it for this lookup.
        TreeMap map = OkgoUtils.initMap(context);
        map.put("studentId", studentId);
        // IJoinableCallBack has hooks for both list types; for this request only onGetClassList
        // forwards to the view, and the schedule hook does nothing.
        iJoinableClassModel.sendClassListRequest(url, tag, cacheKey, map, new IJoinableClassModel.IJoinableCallBack() {
            @Override
            public void onGetClassList(ClassListBean resultBean) {
                iJoinableClassView.onHaveClassList(resultBean);
            }

            @Override
            public void onGetScheduleClassList(ClassListBean classesBean) {
            }
        });
    }

    /**
     * 获取日程上已经选课的班级列表
     *
     * @param tag
     * @param cacheKey
     *
     */
    @Override
    public void getScheduleClassList(Context context, Object tag, String cacheKey) {
        String selectSchoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // The stored school info is a comma-separated string whose first field is taken as the
        // school id, so "12,North" gives "12". When nothing is stored, schoolId stays empty and is
        // still sent under the schoolId key.
        if (selectSchoolInfo != null && !"".equals(selectSchoolInfo)) {
            String[] schoolInfoArr = selectSchoolInfo.split(",");
            schoolId = schoolInfoArr[0];
        }
        String url = "https://api.lessonhub.example/api/v2/schedule/class/list";
        TreeMap map = OkgoUtils.initMap(context);
        map.put("schoolId", schoolId);
        // This is the reverse of sendHaveClassList: here only the schedule hook forwards to the
        // view, and the class-list hook is left empty.
        iJoinableClassModel.getScheduleClassList(url, tag, cacheKey, map, new IJoinableClassModel.IJoinableCallBack() {
            @Override
            public void onGetClassList(ClassListBean classListBean) {
            }

            @Override
            public void onGetScheduleClassList(ClassListBean classesBean) {
                iJoinableClassView.onScheduleClassList(classesBean);
            }
        });
    }

    /**
     * 给某个学生进行单独排课 未加cache
     *
     * @param tag
     * @param cacheKey
     * @param classIds
     * @param studentId
     *
     */
    @Override
    public void singleStudentJoinClasses(Context context, Object tag, String cacheKey, String classIds, String studentId) {
        String url = "https://api.lessonhub.example/api/v2/class/joinByClassId";
        TreeMap treeMap = OkgoUtils.initMap(context);
        // The classIds string goes out unchanged under the singular classId key, alongside one
        // studentId.
        treeMap.put("classId", classIds);
        treeMap.put("studentId", studentId);
        iJoinableClassModel.singleStudentJoinClasses(url, context, "", treeMap, new IJoinableClassModel.ISingleStudentJoinClassCallBack() {
            @Override
            public void onSingleStuJoinClass(ResultBean resultBean) {
                iJoinableClassView.onSingleStuJoinClassResult(resultBean);
            }
        });
    }

    /**
     * 给多个学生进行排课
     *
     * @param tag
     * @param cacheKey
     * @param classId
     * @param studentIds
     *
     */
    @Override
    public void mulStudentJoinClass(Context context, Object tag, String cacheKey, String classId, String studentIds) {
        String url = "https://api.lessonhub.example/api/v2/class/joinByStudentId";
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        // One classId is sent together with the studentIds string, which is passed through
        // unchanged.
        treeMap.put("studentIds", studentIds);
        iJoinableClassModel.mulStudentJoinClasses(url, context, "", treeMap, new IJoinableClassModel.IMulStudentJoinClassCallBack() {
            @Override
            public void onMulStuJoinClass(ResultBean resultBean) {
                iJoinableClassView.onMulStuJoinClassResult(resultBean);
            }
        });
    }

    /**
     * 离开班级
     *
     * @param tag
     * @param cacheKey
     * @param classId
     * @param studentId
     *
     */
    @Override
    public void leaveClass(final Context context, Object tag, String cacheKey, String classId, String studentId) {
        // This endpoint sits under /api rather than the /api/v2 path used by the other requests in
        // this presenter.
        String url = "https://api.lessonhub.example/api/class/leave";
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        treeMap.put("studentId", studentId);
        iJoinableClassModel.leaveClass(url, context, "", treeMap, new IJoinableClassModel.ILeaveClassCallBack() {
            @Override
            public void onLeaveClass(ResultBean resultBean) {
                // The server's ResultBean goes straight to the view, which decides how to report
                // success or failure.
                iJoinableClassView.onLeaveClassResult(resultBean);
            }
        });
    }
}
