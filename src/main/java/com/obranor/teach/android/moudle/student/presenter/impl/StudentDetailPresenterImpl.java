/*
 * Loads and deletes one student's data for a detail view. Each request sends the student id
 * through the detail model and routes the reply to the matching view method. Every request starts
 * from getTreeMap, so each carries the initial OkgoUtils map plus studentId. All five requests
 * share one callback interface with five methods. Each anonymous callback fills in only the method
 * for its own reply and leaves the other four empty.
 */
package com.obranor.teach.android.moudle.student.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ParentListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.moudle.student.model.IStudentDetailModel;
import com.obranor.teach.android.moudle.student.presenter.IStudentDetailPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.moudle.student.view.IStudentDetailView;

import java.util.TreeMap;

public class StudentDetailPresenterImpl
        implements IStudentDetailPresenter {
    /**
     * Created in the constructor and used by all five requests.
     */
    private IStudentDetailModel iStudentDetailModel;
    /**
     * Receives every forwarded reply; set once in the constructor and never replaced.
     */
    private IStudentDetailView iStudentDetailView;

    public StudentDetailPresenterImpl(IStudentDetailView studentDetailView) {
        this.iStudentDetailView = studentDetailView;
        this.iStudentDetailModel = new IStudentDetailModel.Model();
    }

    /**
     * Sends no field beyond what getTreeMap builds; the ParentListBean reply goes to
     * onParentListResult.
     */
    public void onGetParentList(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap param = getTreeMap(context, studentId);
        this.iStudentDetailModel.onGetParentList("https://api.schoolapp.example/api/parent/list", tag, cacheKey, param, new IStudentDetailModel.IStudentDetailCallBack() {
            public void onClassList(ClassBean classBean) {
            }

            public void onDelete(ResultBean resultBean) {
            }

            public void onGetLessCount(ClassFormCountBean classFormCountBean) {
            }

            public void onGetStudentDetail(StudentDetailBean studentDetailBean) {
            }

            public void onParentList(ParentListBean parentListBean) {
                iStudentDetailView.onParentListResult(parentListBean);
            }
        });
    }

    /**
     * Sends the delete for the given student and forwards the ResultBean to onDeteleResult
     * whatever its content, so the view must read the outcome itself.
     */
    public void onDeteleStudent(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap param = getTreeMap(context, studentId);
        this.iStudentDetailModel.onDeleteStudent("https://api.schoolapp.example/api/student/delete", tag, cacheKey, param, new IStudentDetailModel.IStudentDetailCallBack() {
            public void onClassList(ClassBean classBean) {
            }

            public void onDelete(ResultBean resultBean) {
                iStudentDetailView.onDeteleResult(resultBean);
            }

            public void onGetLessCount(ClassFormCountBean classFormCountBean) {
            }

            public void onGetStudentDetail(StudentDetailBean studentDetailBean) {
            }

            public void onParentList(ParentListBean parentListBean) {
            }
        });
    }

    /**
     * Calls the same class-list endpoint as StudentClassPresenterImpl.getClassList with the same
     * studentId parameter, but delivers the ClassBean to this view's onGetClassList.
     */
    public void onGetClassList(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap param = getTreeMap(context, studentId);
        this.iStudentDetailModel.onGetClassList("https://api.schoolapp.example/api/class/list", tag, cacheKey, param, new IStudentDetailModel.IStudentDetailCallBack() {
            public void onClassList(ClassBean classBean) {
                iStudentDetailView.onGetClassList(classBean);
            }

            public void onDelete(ResultBean resultBean) {
            }

            public void onGetLessCount(ClassFormCountBean classFormCountBean) {
            }

            public void onGetStudentDetail(StudentDetailBean studentDetailBean) {
            }

            public void onParentList(ParentListBean parentListBean) {
            }
        });
    }

    /**
     * Requests the lesson count for the student; the ClassFormCountBean reply goes to
     * onGetLessonCount unchanged.
     */
    public void onGetLessonCount(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap param = getTreeMap(context, studentId);
        this.iStudentDetailModel.onGetLessonCount("https://api.schoolapp.example/api/lesson/count/student", tag, cacheKey, param, new IStudentDetailModel.IStudentDetailCallBack() {
            public void onClassList(ClassBean classBean) {
            }

            public void onDelete(ResultBean resultBean) {
            }

            public void onGetLessCount(ClassFormCountBean classFormCountBean) {
                iStudentDetailView.onGetLessonCount(classFormCountBean);
            }

            public void onGetStudentDetail(StudentDetailBean studentDetailBean) {
            }

            public void onParentList(ParentListBean parentListBean) {
            }
        });
    }

    /**
     * Only onGetStudentDetail is filled in here; the StudentDetailBean reply reaches
     * onGetStudentDetailResult.
     */
    public void onGetStudentDetail(Context context, Object tag, String cacheKey, String studentId) {
        TreeMap param = getTreeMap(context, studentId);
        // getTreeMap has already stored studentId. Putting the same key into a TreeMap replaces
        // its value, so the map still holds exactly one studentId entry.
        param.put("studentId", studentId);
        this.iStudentDetailModel.onGetStudentDetail("https://api.schoolapp.example/api/student/detail", tag, cacheKey, param, new IStudentDetailModel.IStudentDetailCallBack() {
            public void onClassList(ClassBean classBean) {
            }

            public void onDelete(ResultBean resultBean) {
            }

            public void onGetLessCount(ClassFormCountBean classFormCountBean) {
            }

            public void onGetStudentDetail(StudentDetailBean studentDetailBean) {
                iStudentDetailView.onGetStudentDetailResult(studentDetailBean);
            }

            public void onParentList(ParentListBean parentListBean) {
            }
        });
    }

    /**
     * Returns the map from OkgoUtils.initMap with studentId added, and every request in this class
     * starts from it. The put call would fail on a null map, so this never returns null.
     */
    @NonNull
    private TreeMap getTreeMap(Context context, String studentId) {
        TreeMap param = OkgoUtils.initMap(context);
        param.put("studentId", studentId);
        return param;
    }
}
