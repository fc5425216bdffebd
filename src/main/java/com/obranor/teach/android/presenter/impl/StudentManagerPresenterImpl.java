/*
 * Builds paged student-list requests and sends each through the model, whose callback passes the
 * resulting StudentBean back to the view. Every method starts from the common parameter map that
 * OkgoUtils.initMap returns for the context, adds its own query keys, and names an endpoint path.
 * The school, class and teacher queries all end in onGetStudentResult, while the lesson query ends
 * in onGetStudentList, so the view cannot tell the first three apart from the result alone.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IStudentManagerModel;
import com.obranor.teach.android.model.bean.StudentBean;
import com.obranor.teach.android.presenter.IStudentManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.IStudentManagerView;

import java.util.TreeMap;

public class StudentManagerPresenterImpl implements IStudentManagerPresenter {

    /**
     * Created once in the constructor and shared by all four requests.
     */
    private IStudentManagerModel iStudentManagerModel;
    private IStudentManagerView iStudentManagerView;

    public StudentManagerPresenterImpl(IStudentManagerView iStudentManagerView){
        this.iStudentManagerView = iStudentManagerView;
        iStudentManagerModel = new IStudentManagerModel.Model();
    }

    @Override
    public void getStudentListBySchoolId(Context context, Object tag, String cacheKey, String schoolId, String pageNum,String pageSize,String status) {
        // Keys go into a TreeMap, so the parameters stay sorted by key name whatever order they
        // are put in.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId" , schoolId);
        treeMap.put("page",pageNum);
        treeMap.put("size",pageSize);
        treeMap.put("status",status);
        iStudentManagerModel.getStudentListBySchoolId("https://api.teach-service.example/api/student/list", tag,cacheKey,treeMap, new IStudentManagerModel.IStudentManagerCallBack() {
            // Only onStudentList forwards to the view; the class-list slot of the shared callback
            // type does nothing for this request.
            @Override
            public void onStudentList(StudentBean resultBean) {
                iStudentManagerView.onGetStudentResult(resultBean);
            }

            @Override
            public void onClassStuList(StudentBean studentBean) {

            }
        });
    }

    @Override
    public void getClassStuList(Context context,Object tag,String cacheKey,String classId,String pageNum,String pageSize) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId" , classId);
        treeMap.put("page",pageNum);
        treeMap.put("size",pageSize);
        iStudentManagerModel.getClassStuList("https://api.teach-service.example/api/student/class/list", tag,cacheKey,treeMap, new IStudentManagerModel.IStudentManagerCallBack() {
            @Override
            public void onStudentList(StudentBean resultBean) {

            }

            // The class query answers through onClassStuList, yet reaches the same view method as
            // the school query.
            @Override
            public void onClassStuList(StudentBean studentBean) {
                iStudentManagerView.onGetStudentResult(studentBean);
            }
        });
    }

    @Override
    public void getStudentListByLessonId(Context context,Object tag,String cacheKey, int page, int size, String lessonId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("lessonId" , lessonId);
        // Page and size arrive as ints and are turned into strings, so page 3 is sent as "3", just
        // like in the string-based methods.
        treeMap.put("page",page + "");
        treeMap.put("size",size + "");
        // Lesson results use their own ILessonCallBack and a separate view method,
        // onGetStudentList.
        iStudentManagerModel.onGetStudentListByLessonId("https://api.teach-service.example/api/student/list/lesson",tag,cacheKey,treeMap,
                new IStudentManagerModel.ILessonCallBack(){
            @Override
            public void onGetStudentListByLessonIdResult(StudentBean studentBean) {
                iStudentManagerView.onGetStudentList(studentBean);
            }
        });
    }

    @Override
    public void getStudentListByTeacherId(Context context, Object tag, String cacheKey, String pageNum, String pageSize, String status) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // The teacher id is read from SharedPreferenceUtil rather than passed in, so callers
        // cannot choose which teacher's students are listed.
        String teacherId = SharedPreferenceUtil.getTeacherId();
        treeMap.put("teacherId" , teacherId);
        treeMap.put("page",pageNum);
        treeMap.put("size",pageSize);
        treeMap.put("status",status);
        iStudentManagerModel.getStudentListByTeacherId("https://api.teach-service.example/api/student/list/teacher",tag,cacheKey,treeMap,new IStudentManagerModel.ITeacherCallBack(){
            @Override
            public void onGetStudentListByTeacherIdResult(StudentBean studentBean) {
                iStudentManagerView.onGetStudentResult(studentBean);
            }
        });
    }
}
