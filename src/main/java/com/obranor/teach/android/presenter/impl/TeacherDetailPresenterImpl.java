/*
 * Sends teacher-detail requests through one model and routes each answer to a view method: join
 * time and type updates, deletion, lesson count, invite resend, school id lookup and detail fetch.
 * Every call except getSchoolId builds its parameters on the map from OkgoUtils.initMap, passes an
 * endpoint path plus the caller's tag and cache key, and supplies a fresh ITeacherDetailCallBack.
 * That callback type has one slot per operation, and each method fills in only the slot for its
 * own request, leaving the others empty. A result arriving on any other slot is therefore dropped.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ITeacherDetailModel;
import com.obranor.teach.android.model.bean.ClassFormCountBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.TeacherDetailBean;
import com.obranor.teach.android.presenter.ITeacherDetailPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ITeacherDetailView;

import java.util.TreeMap;

public class TeacherDetailPresenterImpl implements ITeacherDetailPresenter{

    private ITeacherDetailView iTeacherDetailView;
    /**
     * Created in the constructor; all seven requests go through this one model instance.
     */
    private ITeacherDetailModel iTeacherDetailModel;

    public TeacherDetailPresenterImpl(ITeacherDetailView iTeacherManagerView){
        this.iTeacherDetailView = iTeacherManagerView;
        iTeacherDetailModel = new ITeacherDetailModel.Model();
    }

    @Override
    public void updateJoinTime(Context context, Object tag, String cacheKey, String teacherId, String jointime) {
        // Each call builds a new map, so parameters from one request never carry over into
        // another.
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("teacherId" , teacherId);
        // The key is sent as "joinTime" from the jointime argument, forwarded unchanged, so its
        // format is whatever the caller supplies.
        paramMap.put("joinTime" , jointime);
        iTeacherDetailModel.onUpdateJoinTime("https://api.teach-service.example/api/teacher/jointime/update", tag,cacheKey,paramMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            // Only the join-time slot is wired; its ResultBean goes straight to onJoinTimeResult
            // with no checks here.
            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {
                iTeacherDetailView.onJoinTimeResult(resultBean);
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
            public void schoolIdResult(String school) {

            }

            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

        });
    }

    @Override
    public void updateType(Context context, Object tag, String cacheKey, String schoolId, String teacherId, String type) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        // Type changes are scoped by both school and teacher id, unlike the join-time update,
        // which sends the teacher id alone.
        paramMap.put("schoolId" , schoolId);
        paramMap.put("teacherId" , teacherId);
        paramMap.put("type" , type);
        iTeacherDetailModel.onUpdateType("https://api.teach-service.example/api/teacher/type/update", tag ,cacheKey,paramMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            // The type update answers on onUpdateTypeResult, which becomes the view's
            // onTypeResult.
            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {
                iTeacherDetailView.onTypeResult(resultBean);
            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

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
            public void schoolIdResult(String school) {

            }

            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

        });
    }

    @Override
    public void deleteTeacher(Context context, Object tag, String cacheKey, String teacherId) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        // Deletion sends only the teacher id and reports through onDeleteResult.
        paramMap.put("teacherId" , teacherId);
        iTeacherDetailModel.onDeleteTeacher("https://api.teach-service.example/api/teacher/delete", tag,cacheKey,paramMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {
                // Forwarded as is; this presenter does not inspect success or failure in the
                // ResultBean.
                iTeacherDetailView.onDeleteResult(resultBean);
            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String school) {

            }

            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

        });
    }

    @Override
    public void getLessonCount(Context context, Object tag, String cacheKey, String teacherId) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("teacherId" , teacherId);
        // The count comes back as a ClassFormCountBean rather than a ResultBean, on the one slot
        // typed that way.
        iTeacherDetailModel.onGetLessonCount("https://api.teach-service.example/api/lesson/count/teacher" , tag, cacheKey,paramMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {
                // Passed unchanged to the view method of the same name.
                iTeacherDetailView.onGetLessonCount(classFormCountBean);
            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }

            @Override
            public void schoolIdResult(String school) {

            }

            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

        });
    }

    @Override
    public void sendInviteAgain(Context context, Object tag, String cacheKey, String schoolId, String email, String teacherId) {
        // All three keys are put even when a value is null, since TreeMap accepts null values; how
        // such values are sent is left to the model.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId",schoolId);
        treeMap.put("email",email);
        treeMap.put("teacherId",teacherId);
        // Only the onSendInviteAgain slot is handled for this invite request.
        iTeacherDetailModel.onSendInviteAgain("https://api.teach-service.example/api/invite/email", tag, cacheKey,treeMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {
                iTeacherDetailView.onSendInviteAgain(resultBean);
            }

            @Override
            public void schoolIdResult(String school) {

            }

            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

        });
    }

    @Override
    public void getSchoolId() {
        // Unlike every other method, no parameter map, tag or cache key is built; the model
        // receives only the callback and reports the id as a plain String.
        iTeacherDetailModel.onSchoolId(new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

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
            public void schoolIdResult(String school) {
                // The school id string reaches the view through getSchoolId, a view method with
                // the same name as this presenter method.
                iTeacherDetailView.getSchoolId(school);
            }

            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

        });
    }

    @Override
    public void getTeacherDetail(Context context, Object tag, String cacheKey, String teacherId) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        // The detail request adds only the teacher id to the common map.
        paramMap.put("teacherId" , teacherId);
        iTeacherDetailModel.onGetTeacherDetail("https://api.teach-service.example/api/teacher/detail", tag, cacheKey, paramMap, new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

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
            public void schoolIdResult(String school) {

            }

            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {
                // Only this slot is typed with TeacherDetailBean, and it is the only one this
                // request wires to the view.
                iTeacherDetailView.onTeacherDetail(resultBean);
            }

        });
    }
}
