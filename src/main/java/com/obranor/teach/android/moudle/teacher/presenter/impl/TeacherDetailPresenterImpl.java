/*
 * Drives a teacher detail screen. Each request method builds a map from OkgoUtils.initMap, calls
 * the matching method on one ITeacherDetailModel, and passes a new anonymous
 * ITeacherDetailCallBack. That callback type has seven result methods. Each instance forwards only
 * the one tied to its own request to the view and leaves the other six empty. getSchoolId differs
 * from the rest: it sends no parameters and relays the school id the model reports through
 * schoolIdResult. All results go to the view given at construction.
 */
package com.obranor.teach.android.moudle.teacher.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherDetailBean;
import com.obranor.teach.android.moudle.teacher.model.ITeacherDetailModel;
import com.obranor.teach.android.moudle.teacher.presenter.ITeacherDetailPresenter;
import com.obranor.teach.android.moudle.teacher.view.ITeacherDetailView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class TeacherDetailPresenterImpl implements ITeacherDetailPresenter {

    /**
     * One model serves all requests from this presenter; it is created once in the constructor.
     */
    private ITeacherDetailModel iTeacherDetailModel;
    private ITeacherDetailView iTeacherDetailView;

    /**
     * The caller provides the view that every forwarded result is delivered to.
     */
    public TeacherDetailPresenterImpl(ITeacherDetailView view){
        this.iTeacherDetailView = view;
        this.iTeacherDetailModel = new ITeacherDetailModel.Model();
    }


    @Override
    public void getTeacherDetail(Context mContext, Object tag, String cacheTime, String teacherId) {
        // Only teacherId is added to the base map from initMap.
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);

        map.put("teacherId",teacherId);


        // Only onTeacherDetailResult forwards to the view; a call to any other method of this
        // callback does nothing.
        iTeacherDetailModel.onGetTeacherDetail("https://api.teachapp.example/api/teacher/detail", tag, cacheTime, map,
                new ITeacherDetailModel.ITeacherDetailCallBack() {
                    @Override
                    public void onTeacherDetailResult(TeacherDetailBean resultBean) {
                        iTeacherDetailView.onTeacherDetail(resultBean);
                    }

                    // These empty bodies mean any other kind of result delivered to this callback
                    // is ignored.
                    @Override
                    public void schoolIdResult(String school) {

                    }

                    @Override
                    public void onDeleteTeacherResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateTypeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateJointimeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

                    }

                    @Override
                    public void onSendInviteAgain(ResultBean resultBean) {

                    }
                });
    }

    /*
 修改入职时间
 */
    @Override
    public void updateJoinTime(Context mContext, Object tag, String cacheTime, String teacherId, String joinTime) {

        // joinTime goes into the map unchanged, so any formatting must happen before this call.
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        map.put("teacherId",teacherId);
        map.put("joinTime",joinTime);


        // Only onUpdateJointimeResult reaches the view, through onJoinTimeResult; the other six
        // methods are no-ops.
        iTeacherDetailModel.onUpdateJoinTime("https://api.teachapp.example/api/teacher/jointime/update", tag, cacheTime, map,
                new ITeacherDetailModel.ITeacherDetailCallBack() {
                    @Override
                    public void onTeacherDetailResult(TeacherDetailBean resultBean) {

                    }

                    @Override
                    public void schoolIdResult(String school) {

                    }

                    @Override
                    public void onDeleteTeacherResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateTypeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateJointimeResult(ResultBean resultBean) {
                        // The view gets the plain ResultBean and decides how to show success or
                        // failure.
                        iTeacherDetailView.onJoinTimeResult(resultBean);
                    }

                    @Override
                    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

                    }

                    @Override
                    public void onSendInviteAgain(ResultBean resultBean) {

                    }
                });
    }

    @Override
    public void updateType(Context mContext, Object tag, String cacheTime, String schoolId, String teacherId, String type) {

        // Unlike the other detail requests, a type change also carries a school id, which the
        // caller must supply.
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        map.put("schoolId",schoolId);
        map.put("teacherId",teacherId);
        // type is sent as given; this method does not check which values are allowed.
        map.put("type",type);

        // Only onUpdateTypeResult forwards, to the view's onTypeResult.
        iTeacherDetailModel.onUpdateType("https://api.teachapp.example/api/teacher/type/update", tag, cacheTime, map,
                new ITeacherDetailModel.ITeacherDetailCallBack() {
                    @Override
                    public void onTeacherDetailResult(TeacherDetailBean resultBean) {

                    }

                    @Override
                    public void schoolIdResult(String school) {

                    }

                    @Override
                    public void onDeleteTeacherResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateTypeResult(ResultBean resultBean) {
                        iTeacherDetailView.onTypeResult(resultBean);
                    }

                    @Override
                    public void onUpdateJointimeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

                    }

                    @Override
                    public void onSendInviteAgain(ResultBean resultBean) {

                    }
                });


    }



    @Override
    public void deleteTeacher(Context mContext, Object tag, String cacheTime, String teacherId) {
        // Deletion is keyed by teacherId alone; no school id is sent.
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);

        map.put("teacherId",teacherId);


        // Only onDeleteTeacherResult forwards, so the view learns the outcome through
        // onDeleteResult.
        iTeacherDetailModel.onDeleteTeacher("https://api.teachapp.example/api/teacher/delete", tag, cacheTime, map,
                new ITeacherDetailModel.ITeacherDetailCallBack() {
                    @Override
                    public void onTeacherDetailResult(TeacherDetailBean resultBean) {

                    }

                    @Override
                    public void schoolIdResult(String school) {

                    }

                    @Override
                    public void onDeleteTeacherResult(ResultBean resultBean) {
                        // Any follow-up after a deletion is left to the view.
                        iTeacherDetailView.onDeleteResult(resultBean);
                    }

                    @Override
                    public void onUpdateTypeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateJointimeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

                    }

                    @Override
                    public void onSendInviteAgain(ResultBean resultBean) {

                    }
                });

    }

    @Override
    public void getLessonCount(Context mContext, Object tag, String cacheTime, String teacherId) {
        // The lesson count request uses only teacherId on top of the base map.
        TreeMap<String, String> map = OkgoUtils.initMap(mContext);
        map.put("teacherId", teacherId);


        // The model reports a ClassFormCountBean here, and only onGetLessonCount passes it on.
        iTeacherDetailModel.onGetLessonCount("https://api.teachapp.example/api/lesson/count/teacher", tag, cacheTime, map,
                new ITeacherDetailModel.ITeacherDetailCallBack() {
                    @Override
                    public void onTeacherDetailResult(TeacherDetailBean resultBean) {

                    }

                    @Override
                    public void schoolIdResult(String school) {

                    }

                    @Override
                    public void onDeleteTeacherResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateTypeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateJointimeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {
                        // The count bean goes to the view unchanged.
                        iTeacherDetailView.onGetLessonCount(classFormCountBean);
                    }

                    @Override
                    public void onSendInviteAgain(ResultBean resultBean) {

                    }
                });

    }

    @Override
    public void sendInviteAgain(Context mContext, Object tag,String cacheTime, String schoolId, String email, String teacherId) {

        // Re-sends an email invite for an existing teacher. It posts to the same email-invite
        // endpoint that InviteTeacherPresenterImpl uses for email, adding teacherId and sending no
        // name.
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        map.put("schoolId",schoolId);
        map.put("email",email);
        map.put("teacherId",teacherId);


        // Only onSendInviteAgain forwards, to the view's method of the same name.
        iTeacherDetailModel.onSendInviteAgain("https://api.teachapp.example/api/invite/email", tag, cacheTime, map,
                new ITeacherDetailModel.ITeacherDetailCallBack() {
                    @Override
                    public void onTeacherDetailResult(TeacherDetailBean resultBean) {

                    }

                    @Override
                    public void schoolIdResult(String school) {

                    }

                    @Override
                    public void onDeleteTeacherResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateTypeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateJointimeResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

                    }

                    @Override
                    public void onSendInviteAgain(ResultBean resultBean) {
                        // The view receives the raw ResultBean.
                        iTeacherDetailView.onSendInviteAgain(resultBean);
                    }
                });
    }



    /*
    获取schoolId
     */
    @Override
    public void getSchoolId() {
        // Takes no context or map: the model's onSchoolId supplies the value itself.
        // schoolIdResult is the only method here that forwards it, to the view's getSchoolId.
        iTeacherDetailModel.onSchoolId(new ITeacherDetailModel.ITeacherDetailCallBack() {
            @Override
            public void onTeacherDetailResult(TeacherDetailBean resultBean) {

            }

            @Override
            public void schoolIdResult(String school) {
                // The school id string is passed through as the model reports it.
                iTeacherDetailView.getSchoolId(school);
            }

            @Override
            public void onDeleteTeacherResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateTypeResult(ResultBean resultBean) {

            }

            @Override
            public void onUpdateJointimeResult(ResultBean resultBean) {

            }

            @Override
            public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

            }

            @Override
            public void onSendInviteAgain(ResultBean resultBean) {

            }
        });
    }







}
