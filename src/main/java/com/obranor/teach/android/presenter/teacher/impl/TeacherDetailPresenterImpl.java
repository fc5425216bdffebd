/*
 * Sends each request of a teacher detail screen through one shared model and routes the reply back
 * to the matching view method. Every method builds a fresh
 * ITeacherDetailModel.ITeacherDetailCallBack with all seven callbacks but fills in only the one
 * for its own request. A reply that arrives on any other callback is therefore dropped without the
 * view hearing of it. Request parameters start from OkgoUtils.initMap for the given context;
 * getSchoolId alone passes no map, URL, tag or cache. The view is fixed at construction, and the
 * single model instance serves all calls.
 */
package com.obranor.teach.android.presenter.teacher.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherDetailBean;
import com.obranor.teach.android.model.teacher.ITeacherDetailModel;
import com.obranor.teach.android.presenter.teacher.ITeacherDetailPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.teacher.ITeacherDetailView;

import java.util.TreeMap;

public class TeacherDetailPresenterImpl implements ITeacherDetailPresenter {

    private ITeacherDetailView iTeacherDetailView;
    private ITeacherDetailModel iTeacherDetailModel;

    public TeacherDetailPresenterImpl(ITeacherDetailView iTeacherManagerView) {
        this.iTeacherDetailView = iTeacherManagerView;
        this.iTeacherDetailModel = new ITeacherDetailModel.Model();
    }

    @Override
    public void updateJoinTime(Context context, Object object, String cache, String teacherId, String time) {
        // time is forwarded unchanged as joinTime; no format is applied here, so any date
        // conversion has to happen before this call.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("teacherId", teacherId);
        treeMap.put("joinTime", time);

        iTeacherDetailModel.onUpdateJoinTime("https://api.teachapp.example/api/teacher/jointime/update", object, cache, treeMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            // Callbacks that do not belong to this request are no-ops, here and in every method
            // below; if the model reported through one of them, the view would not be told.
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {
                // The ResultBean reaches the view as onJoinTimeResult without any success check,
                // so the view has to inspect it itself.
                iTeacherDetailView.onJoinTimeResult(resultBean);
            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String schoolId) {

            }
        });
    }

    @Override
    public void updateType(Context context, Object object, String cache, String schoolId, String teacherId, String type) {
        // Unlike the list and link presenters, which read the school id from stored info, this
        // request needs schoolId from the caller; getSchoolId can supply it through the view's
        // getSchoolId callback.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);
        treeMap.put("teacherId", teacherId);
        // type, declared as optionStr in the interface, is sent as given; no set of allowed values
        // is checked here.
        treeMap.put("type", type);
        iTeacherDetailModel.onUpdateType("https://api.teachapp.example/api/teacher/type/update", object, cache, treeMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {
                // The reply goes to the view as onTypeResult; no local state changes after the
                // update.
                iTeacherDetailView.onTypeResult(resultBean);
            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String schoolId) {

            }

        });
    }

    @Override
    public void deleteTeacher(Context context, Object object, String cache,  String teacherId) {
        // Only teacherId is added to the base map for the delete request.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("teacherId", teacherId);
        iTeacherDetailModel.onDeleteTeacher("https://api.teachapp.example/api/teacher/delete", object, cache, treeMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {
                // The view receives the raw ResultBean; nothing here changes local state after a
                // delete, so any refresh or navigation is up to the view.
                iTeacherDetailView.onDeleteResult(resultBean);
            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String schoolId) {

            }

        });

    }

    @Override
    public void getLessonCount(Context context, Object object, String cache,  String teacherId) {
        // Asks for the lesson count of one teacher; the reply is a ClassFormCountBean, a different
        // type from the ResultBean of the update calls.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("teacherId", teacherId);
        iTeacherDetailModel.onGetLessonCount("https://api.teachapp.example/api/lesson/count/teacher", object, cache, treeMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {
                // The count bean is passed to the view's onGetLessonCount as received.
                iTeacherDetailView.onGetLessonCount(classFormCountBean);
            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String schoolId) {

            }

        });
    }

    @Override
    public void sendInviteAgain(Context context, Object object, String cache, String schoolId, String email, String teacherId) {
        // Posts to the same email invite path that InviteTeacherPresenterImpl uses for a first
        // email invite, here with schoolId, email and teacherId and without the name or zone
        // fields.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);
        treeMap.put("email", email);
        treeMap.put("teacherId", teacherId);
        iTeacherDetailModel.onSendInviteAgain("https://api.teachapp.example/api/invite/email", object, cache, treeMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {
                // Forwards the resend result to the view's onSendInviteAgain, unchanged.
                iTeacherDetailView.onSendInviteAgain(resultBean);
            }

            @Override
            public void schoolIdResult(String schoolId) {

            }

        });
    }

    @Override
    public void getSchoolId() {
        // No context, tag or cache is passed, so the model has to find the school id on its own;
        // the value is not returned but arrives only through schoolIdResult and is then handed to
        // the view's getSchoolId.
        iTeacherDetailModel.onSchoolId(new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String schoolId) {
                iTeacherDetailView.getSchoolId(schoolId);
            }

        });
    }

    @Override
    public void getTeacherDetail(Context context, Object object, String cache, String teacherId) {
        // Fetches the full detail for teacherId; the TeacherDetailBean is the only reply forwarded
        // by this callback.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("teacherId", teacherId);

        iTeacherDetailModel.onGetTeacherDetail("https://api.teachapp.example/api/teacher/detail", object, cache, treeMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {
                iTeacherDetailView.onTeacherDetail(resultBean);
            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String schoolId) {

            }

        });
    }

}
