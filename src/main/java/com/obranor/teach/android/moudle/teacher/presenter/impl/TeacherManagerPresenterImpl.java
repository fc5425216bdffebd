/*
 * Backs a teacher management screen with four requests through one ITeacherManagerModel: the
 * school's teacher list, approving a join, rejecting a join, and the teacher list used when
 * adjusting a lesson. Each request builds a map from OkgoUtils.initMap plus its own fields. It
 * passes a fresh ITeacherManagerCallBack in which only one of the four methods forwards, to the
 * matching view method. The list and adjust-list requests both produce a TeacherListBean but reach
 * the view through different methods. So the callback method, not the bean type, decides where a
 * list is shown.
 */
package com.obranor.teach.android.moudle.teacher.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.moudle.teacher.model.ITeacherManagerModel;
import com.obranor.teach.android.moudle.teacher.presenter.ITeacherManagerPresenter;
import com.obranor.teach.android.moudle.teacher.view.ITeacherManagerView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class TeacherManagerPresenterImpl implements ITeacherManagerPresenter {

    /**
     * One model is shared by all four requests and created once in the constructor.
     */
    private ITeacherManagerModel iTeacherManagerModel;
    private ITeacherManagerView iTeacherManagerView;

    /**
     * The caller supplies the view that every forwarded result is delivered to.
     */
    public TeacherManagerPresenterImpl(ITeacherManagerView view){
        this.iTeacherManagerView = view;
        this.iTeacherManagerModel = new ITeacherManagerModel.Model();

    }

    @Override
    public void onGetTeacherList(Context mContext, Object tag, String cacheTime, String schoolId, String page, String size, boolean isLessonArrange, String keyWord) {
        // Starts from the sorted map that initMap builds, then adds the list filters.
        TreeMap<String, String> map = OkgoUtils.initMap(mContext);

        map.put("schoolId", schoolId);
        map.put("page", page);
        map.put("size", size);
        // TreeMap accepts null values, so a null keyWord is still put under the key.
        map.put("keyWord",keyWord);
        // isLessonArrange=true adds status=2 to the request; false sends no status key at all.
        if (isLessonArrange) {
            map.put("status", "2");

        }

        // Only onTeacherList forwards, to onTeacherListResult; the other three callback methods do
        // nothing here.
        iTeacherManagerModel.onRequestTeacherList("https://api.teachapp.example/api/teacher/list", tag, cacheTime, map,
                new ITeacherManagerModel.ITeacherManagerCallBack() {
                    @Override
                    public void onTeacherList(TeacherListBean resultBean) {
                        iTeacherManagerView.onTeacherListResult(resultBean);
                    }

                    // These empty methods drop any result of a kind other than the teacher list.
                    @Override
                    public void onAllowTeacherJoin(ResultBean resultBean) {

                    }

                    @Override
                    public void onRejectTeacherJoin(ResultBean resultBean) {

                    }

                    @Override
                    public void onAdjustTeacherList(TeacherListBean teacherListBean) {

                    }
                });

    }

    @Override
    public void allowTeacherJoin(Context mContext, Object tag, String cacheTime, String teacherId) {
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        // Approval is keyed by teacherId alone.
        map.put("teacherId",teacherId);


        // Only onAllowTeacherJoin forwards, so an approval outcome reaches the view through
        // onAllowTeacherJoinResult.
        iTeacherManagerModel.onAllowTeacherJoin("https://api.teachapp.example/api/teacher/allow", tag, cacheTime, map,
                new ITeacherManagerModel.ITeacherManagerCallBack() {
                    @Override
                    public void onTeacherList(TeacherListBean resultBean) {

                    }

                    @Override
                    public void onAllowTeacherJoin(ResultBean resultBean) {
                        iTeacherManagerView.onAllowTeacherJoinResult(resultBean);
                    }

                    @Override
                    public void onRejectTeacherJoin(ResultBean resultBean) {

                    }

                    @Override
                    public void onAdjustTeacherList(TeacherListBean teacherListBean) {

                    }
                });

    }

    @Override
    public void rejectTeacherJoin(Context mContext, Object tag, String cacheTime, String teacherId) {
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        // Rejection sends the same single teacherId field as approval; only the endpoint differs.
        map.put("teacherId",teacherId);


        // Uses the same callback type as approval, but only onRejectTeacherJoin forwards. That
        // lets the view tell the two outcomes apart even though both arrive as a ResultBean.
        iTeacherManagerModel.onRejectTeacherJoin("https://api.teachapp.example/api/teacher/reject", tag, cacheTime, map,
                new ITeacherManagerModel.ITeacherManagerCallBack() {
                    @Override
                    public void onTeacherList(TeacherListBean resultBean) {

                    }

                    @Override
                    public void onAllowTeacherJoin(ResultBean resultBean) {

                    }

                    @Override
                    public void onRejectTeacherJoin(ResultBean resultBean) {
                        iTeacherManagerView.onRejectTeacherJoinResult(resultBean);
                    }

                    @Override
                    public void onAdjustTeacherList(TeacherListBean teacherListBean) {

                    }
                });

    }

    @Override
    public void onGetAdjustTeacherList(Context mContext, Object tag, String cacheTime, String schoolId, String lessonId, String classroomId, String startTime, String endTime, String page, String size) {

        // The adjust list carries the school, lesson, classroom and time window on top of the base
        // map.
        TreeMap<String, String> map = OkgoUtils.initMap(mContext);

        map.put("schoolId", schoolId);
        map.put("page", page);
        map.put("size", size);
        map.put("lessonId", lessonId);
        map.put("classroomId", classroomId);
        // startTime and endTime are sent as given; this method does not check their format or
        // order.
        map.put("startTime", startTime);
        map.put("endTime", endTime);




        // Only onAdjustTeacherList forwards, to onAdjustTeacherListResult.
        iTeacherManagerModel.onRequestAdjustTeacherList("https://api.teachapp.example/api/lesson/teacher/list", tag, cacheTime, map,
                new ITeacherManagerModel.ITeacherManagerCallBack() {
                    @Override
                    public void onTeacherList(TeacherListBean resultBean) {

                    }

                    @Override
                    public void onAllowTeacherJoin(ResultBean resultBean) {

                    }

                    @Override
                    public void onRejectTeacherJoin(ResultBean resultBean) {

                    }

                    @Override
                    public void onAdjustTeacherList(TeacherListBean teacherListBean) {
                        // This TeacherListBean goes to a different view method than the plain
                        // teacher list, so the two lists stay apart.
                        iTeacherManagerView.onAdjustTeacherListResult(teacherListBean);
                    }
                });

    }

}
