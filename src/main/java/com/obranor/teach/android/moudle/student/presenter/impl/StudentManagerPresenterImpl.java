/*
 * Fetches paged student lists, filtered by class, lesson, teacher or school or limited to school
 * students outside a class, and forwards each reply to the view. Each request starts from
 * OkgoUtils.initMap and adds a keyword, its filter ids, page and size. It then calls one model
 * method with its own endpoint and callback type. Three of the five requests deliver to
 * onGetStudentResult, so the view cannot tell those replies apart by method.
 */
package com.obranor.teach.android.moudle.student.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.moudle.student.model.IStudentManagerModel;
import com.obranor.teach.android.moudle.student.presenter.IStudentManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.moudle.student.view.IStudentManagerView;

import java.util.TreeMap;

public class StudentManagerPresenterImpl
    implements IStudentManagerPresenter {
    /**
     * Created once in the constructor; all five requests use it.
     */
    private IStudentManagerModel iStudentManagerModel;
    private IStudentManagerView iStudentManagerView;

    public StudentManagerPresenterImpl(IStudentManagerView studentManagerView) {
        this.iStudentManagerView = studentManagerView;
        this.iStudentManagerModel = new IStudentManagerModel.Model();
    }

    /**
     * Page and size arrive as strings and are sent as given. No status is sent for a class list.
     */
    public void getClassStuList(Context context, Object tag, String cacheKey, String classId, String pageNum, String pageSize, String keyWord) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("keyWord", keyWord);
        treeMap.put("classId", classId);
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        // IStudentManagerCallBack has two methods. The class-list request forwards only
        // onClassStuList, and getStudentListBySchoolId forwards only the other one.
        this.iStudentManagerModel.getClassStuList("https://api.schoolapp.example/api/student/class/list", tag, cacheKey, treeMap, new IStudentManagerModel.IStudentManagerCallBack() {
            public void onClassStuList(StudentBean studentBean) {
                iStudentManagerView.onGetStudentResult(studentBean);
            }

            public void onStudentList(StudentBean studentBean) {
            }
        });
    }

    /**
     * Unlike the other requests, page and size are ints here and become strings by concatenation,
     * so page 2 and size 20 are sent as "2" and "20".
     */
    public void getStudentListByLessonId(Context context, Object tag, String cacheKey, int page, int size, String lessonId, String keyWord) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("keyWord", keyWord);
        treeMap.put("lessonId", lessonId);
        treeMap.put("page", page + "");
        treeMap.put("size", size + "");
        this.iStudentManagerModel.onGetStudentListByLessonId("https://api.schoolapp.example/api/student/list/lesson", tag, cacheKey, treeMap, new IStudentManagerModel.ILessonCallBack() {
            public void onGetStudentListByLessonIdResult(StudentBean studentBean) {
                iStudentManagerView.onGetStudentList(studentBean);
            }
        });
    }

    public void getStudentListByTeacherId(Context context, Object tag, String cacheKey, String pageNum, String pageSize, String status, String keyWord) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("keyWord", keyWord);
        // The teacher id comes from saved preferences, not from the caller, so callers cannot ask
        // for another teacher's students through this method.
        String teacherId = SharedPreferenceUtil.getTeacherId();
        treeMap.put("teacherId", teacherId);
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        treeMap.put("status", status);
        this.iStudentManagerModel.getStudentListByTeacherId("https://api.schoolapp.example/api/student/list/teacher", tag, cacheKey, treeMap, new IStudentManagerModel.ITeacherCallBack() {
            public void onGetStudentListByTeacherIdResult(StudentBean studentBean) {
                iStudentManagerView.onGetStudentResult(studentBean);
            }
        });
    }

    /**
     * Here schoolId comes from the caller, unlike the add-student path, which reads it from
     * preferences.
     */
    public void getStudentListBySchoolId(Context context, Object tag, String cacheKey, String schoolId, String pageNum, String pageSize, String status, String keyWord) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("keyWord", keyWord);
        treeMap.put("schoolId", schoolId);
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        treeMap.put("status", status);
        // Only onStudentList forwards to the view; onClassStuList is left empty.
        this.iStudentManagerModel.getStudentListBySchoolId("https://api.schoolapp.example/api/student/list", tag, cacheKey, treeMap, new IStudentManagerModel.IStudentManagerCallBack() {
            public void onClassStuList(StudentBean studentBean) {
            }

            public void onStudentList(StudentBean studentBean) {
                iStudentManagerView.onGetStudentResult(studentBean);
            }
        });
    }

    /**
     * The school's students that are not in the given class.
     */
    public void getStudentListUnlessClass(Context context, Object tag, String cacheKey, String pageNum, String pageSize, String schoolId, String classId, String keyWord) {
        // Sends both schoolId and classId. The reply goes to onGetStudentListUnlessClass, kept
        // apart from the other list replies.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);
        treeMap.put("classId", classId);
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        treeMap.put("keyWord", keyWord);
        this.iStudentManagerModel.getStudentListUnlessClass("https://api.schoolapp.example/api/student/list/student", tag, cacheKey, treeMap, new IStudentManagerModel.IUnlessClassCallBack() {
            public void onGetStudentListUnlessClassResult(StudentBean studentBean) {
                iStudentManagerView.onGetStudentListUnlessClass(studentBean);
            }
        });
    }
}
