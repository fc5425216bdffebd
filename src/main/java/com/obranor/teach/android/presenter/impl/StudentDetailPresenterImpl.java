/*
 * Loads and changes the data on a student's detail screen: parents, classes, lesson counts and the
 * student record, plus deleting the student. Every method starts from getTreeMap, which holds the
 * OkgoUtils.initMap base parameters plus studentId. Each then calls a matching model method with
 * its own endpoint and passes a full IStudentDetailCallBack. All five callback methods must be
 * written out each time, but only the one for that request forwards to the view. The other four
 * are left empty, so a result delivered to them is dropped.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obranor.teach.android.model.IStudentDetailModel;
import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.model.bean.ClassFormCountBean;
import com.obranor.teach.android.model.bean.ParentListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.StudentDetailBean;
import com.obranor.teach.android.presenter.IStudentDetailPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IStudentDetailView;

import java.util.TreeMap;

public class StudentDetailPresenterImpl implements IStudentDetailPresenter{
    private IStudentDetailView iStudentDetailView;
    /**
     * Created in the constructor and shared by all five request methods.
     */
    private IStudentDetailModel iStudentDetailModel;

    public StudentDetailPresenterImpl(IStudentDetailView iStudentDetailView) {
        this.iStudentDetailView = iStudentDetailView;
        iStudentDetailModel = new IStudentDetailModel.Model();
    }

    @Override
    public void onGetParentList(Context context, Object tag, String cacheKey,String studentId) {
        // Parents are requested by student id alone, and the ParentListBean goes to
        // onParentListResult.
        TreeMap<String, String> treeMap = getTreeMap(context, studentId);
        iStudentDetailModel.onGetParentList("https://api.teachapp.example/api/parent/list", tag, cacheKey, treeMap, new IStudentDetailModel.IStudentDetailCallBack() {
            @Override
            public void onParentList(ParentListBean resultBean) {
                iStudentDetailView.onParentListResult(resultBean);
            }

            @Override
            public void onDelete(ResultBean resultBean) {

            }

            @Override
            public void onClassList(ClassBean resultBean) {

            }

            @Override
            public void onGetLessCount(ClassFormCountBean resultBean) {

            }

            @Override
            public void onGetStudentDetail(StudentDetailBean resultBean) {

            }
        });
    }

    @Override
    public void onDeteleStudent(Context context, Object tag, String cacheKey,String studentId) {
        // Deletion sends the same studentId-only map to the delete endpoint, and the ResultBean is
        // passed to onDeteleResult.
        TreeMap<String, String> treeMap = getTreeMap(context,studentId);
        iStudentDetailModel.onDeleteStudent("https://api.teachapp.example/api/student/delete", tag, cacheKey,treeMap, new IStudentDetailModel.IStudentDetailCallBack() {
            @Override
            public void onParentList(ParentListBean resultBean) {

            }

            @Override
            public void onDelete(ResultBean resultBean) {
                iStudentDetailView.onDeteleResult(resultBean);
            }

            @Override
            public void onClassList(ClassBean resultBean) {

            }

            @Override
            public void onGetLessCount(ClassFormCountBean resultBean) {

            }

            @Override
            public void onGetStudentDetail(StudentDetailBean resultBean) {

            }
        });
    }

    @Override
    public void onGetClassList(Context context, Object tag, String cacheKey,String studentId) {
        // Uses the same class list endpoint and studentId key as StudentClassPresenterImpl, but
        // reports to this view's onGetClassList.
        TreeMap<String, String> treeMap = getTreeMap(context, studentId);
        iStudentDetailModel.onGetClassList("https://api.teachapp.example/api/class/list", tag, cacheKey,treeMap, new IStudentDetailModel.IStudentDetailCallBack() {
            @Override
            public void onParentList(ParentListBean resultBean) {

            }

            @Override
            public void onDelete(ResultBean resultBean) {

            }

            @Override
            public void onClassList(ClassBean resultBean) {
                iStudentDetailView.onGetClassList(resultBean);
            }

            @Override
            public void onGetLessCount(ClassFormCountBean resultBean) {

            }

            @Override
            public void onGetStudentDetail(StudentDetailBean resultBean) {

            }
        });
    }

    @Override
    public void onGetLessonCount(Context context, Object tag, String cacheKey,String studentId) {
        // The model answers with a ClassFormCountBean, which onGetLessCount forwards to the view's
        // onGetLessonCount.
        TreeMap<String, String> treeMap = getTreeMap(context, studentId);
        iStudentDetailModel.onGetLessonCount("https://api.teachapp.example/api/lesson/count/student", tag, cacheKey,treeMap, new IStudentDetailModel.IStudentDetailCallBack() {
            @Override
            public void onParentList(ParentListBean resultBean) {

            }

            @Override
            public void onDelete(ResultBean resultBean) {

            }

            @Override
            public void onClassList(ClassBean resultBean) {

            }

            @Override
            public void onGetLessCount(ClassFormCountBean resultBean) {
                iStudentDetailView.onGetLessonCount(resultBean);
            }

            @Override
            public void onGetStudentDetail(StudentDetailBean resultBean) {

            }
        });
    }

    @Override
    public void onGetStudentDetail(Context context, Object tag, String cacheKey,String studentId) {
        TreeMap<String, String> treeMap = getTreeMap(context,studentId);
        // getTreeMap has already set studentId, and a TreeMap keeps one value per key, so this put
        // replaces it with the same string and the map's contents stay the same.
        treeMap.put("studentId",studentId);
        iStudentDetailModel.onGetStudentDetail("https://api.teachapp.example/api/student/detail", tag, cacheKey,treeMap, new IStudentDetailModel.IStudentDetailCallBack() {
            @Override
            public void onParentList(ParentListBean resultBean) {

            }

            @Override
            public void onDelete(ResultBean resultBean) {

            }

            @Override
            public void onClassList(ClassBean resultBean) {

            }

            @Override
            public void onGetLessCount(ClassFormCountBean resultBean) {

            }

            @Override
            public void onGetStudentDetail(StudentDetailBean resultBean) {
                iStudentDetailView.onGetStudentDetailResult(resultBean);
            }
        });
    }

    /**
     * Builds the parameter map used by every request here: the initMap base parameters plus
     * studentId. No caller adds any other key, so all five requests send the same set of keys.
     * Each caller assigns the raw TreeMap result to a TreeMap<String, String>.
     */
    @NonNull
    private TreeMap getTreeMap(Context context, String studentId) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        treeMap.put("studentId",studentId);
        return treeMap;
    }
}
