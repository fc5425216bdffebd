/*
 * Drives the select-classroom screen's two lists. getClassRoomList takes the school id from stored
 * school info, while getAdjustClassRoomList takes it from the caller along with lesson, teacher
 * and time bounds. Both start from OkgoUtils.initMap, call the matching model method and forward
 * the parsed bean to the matching view method. Each request gets its own anonymous callback that
 * fills in only the method its model path invokes.
 */
package com.obranor.teach.android.moudle.classroom.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.moudle.classroom.model.ISelectClassRoomModel;
import com.obranor.teach.android.moudle.classroom.presenter.ISelectClassRoomPresenter;
import com.obranor.teach.android.moudle.classroom.view.ISelectClassRoomView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.TreeMap;

public class SelectClassRoomPresenterImpl implements ISelectClassRoomPresenter {


    private ISelectClassRoomView iSelectClassRoomView;
    private ISelectClassRoomModel iSelectClassRoomModel;

    public SelectClassRoomPresenterImpl(ISelectClassRoomView iSelectClassRoomView) {
        this.iSelectClassRoomView = iSelectClassRoomView;
        iSelectClassRoomModel = new ISelectClassRoomModel.Model();
    }

    @Override
    public void getClassRoomList(Context mContext, Object tag, String cache) {

        // School info is stored as a comma-separated string whose first field is used as the
        // school id; for example "12,34" gives "12".
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // With no stored info the id stays empty and the request is still sent, carrying an empty
        // schoolId.
        String schoolId = "";
        if (null != schoolInfo && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        TreeMap<String, String> param = OkgoUtils.initMap(mContext);
        param.put("schoolId", schoolId);
        iSelectClassRoomModel.onRequestClassRoomList("http://api.teaching-app.example/api/classroom/list", tag, cache, param, new ISelectClassRoomModel.ISelectClassCallBack() {
            @Override
            public void onRequestSuccess(ClassRoomListBean classRoomListBean) {

                iSelectClassRoomView.onClassRoomList(classRoomListBean);
            }

            // Left empty because the plain-list model path only ever calls onRequestSuccess.
            @Override
            public void onAdjustClassRoomList(ClassRoomListBean classRoomListBean) {

            }
        });
    }


    @Override
    public void getAdjustClassRoomList(Context mContext, Object tag, String cache, String schoolId, String lessonId, String teacherId, String startTime, String endTime) {
        // Every argument is put as given, so a null argument becomes a null value in the map.
        TreeMap<String, String> param = OkgoUtils.initMap(mContext);
        param.put("schoolId", schoolId);
        param.put("lessonId", lessonId);
        param.put("teacherId", teacherId);
        param.put("startTime", startTime);
        param.put("endTime", endTime);

        iSelectClassRoomModel.getAdjustClassRoomList("http://api.teaching-app.example/api/lesson/classroom/list", tag, cache, param, new ISelectClassRoomModel.ISelectClassCallBack() {


            // Left empty because the model's adjust path only ever calls onAdjustClassRoomList.
            @Override
            public void onRequestSuccess(ClassRoomListBean classRoomListBean) {

            }

            @Override
            public void onAdjustClassRoomList(ClassRoomListBean classRoomListBean) {
                iSelectClassRoomView.onAdjustClassRoomList(classRoomListBean);
            }
        });
    }


}
