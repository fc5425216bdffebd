/*
 * Presenter that turns a check-in or leave request into request parameters and sends them through
 * ICheckInModel.Model. It then hands the parsed CheckInBean to the ICheckInView given at
 * construction.
 */
package com.obranor.teach.android.moudle.checkin.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.CheckInBean;
import com.obranor.teach.android.moudle.checkin.model.ICheckInModel;
import com.obranor.teach.android.moudle.checkin.presenter.ICheckInPresenter;
import com.obranor.teach.android.moudle.checkin.view.ICheckInView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.ObranorUtil;

import java.util.TreeMap;

public class CheckInPresenterImpl implements ICheckInPresenter {
    private ICheckInView iCheckInView;
    private ICheckInModel iCheckInModel;
    /**
     * Status codes sent to the server as the status field; pass one of these as the type argument.
     */
    public static final String TYPE_ASK_FOR_LEAVE = "1";
    public static final String TYPE_CHECK_IN = "2";

    public CheckInPresenterImpl(ICheckInView iCheckInView) {
        this.iCheckInView = iCheckInView;
        iCheckInModel = new ICheckInModel.Model();
    }

    @Override
    public void checkInOrLeave(Context context, Object tag, String cacheKey, String type, String lessonId, String studentId, String userProFilrId, String remark) {
        // Starts from the base parameters OkgoUtils.initMap builds for the context. It then adds
        // the lesson, student, status, school, profile and remark fields, and the TreeMap keeps
        // the keys sorted by name.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("lessonId", lessonId);
        treeMap.put("studentId", studentId);
        treeMap.put("status", type);
        treeMap.put("schoolId", ObranorUtil.getSchoolId());
        treeMap.put("userProfileId", userProFilrId);
        treeMap.put("remark", remark);
        iCheckInModel.checkInOrLeave("http://api.school-service.example/api/lesson/checkin", tag, cacheKey, treeMap, new ICheckInModel.IScanCallBack() {
            @Override
            public void onScanResult(CheckInBean resultBean) {
                iCheckInView.checkInOrLeaveResult(resultBean);
            }
        });

    }
}
