/*
 * Turns consult-list and read requests into parameter maps, sends them through its own
 * IConsultModel.Model and passes each parsed result to the IConsultView held since construction.
 * Both requests start from the TreeMap OkgoUtils.initMap returns for the context and set
 * targetType to "7". Each supplies an anonymous callback that forwards only its own result.
 */
package com.obranor.teach.android.moudle.consult.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ConsultAllListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.consult.model.IConsultModel;
import com.obranor.teach.android.moudle.consult.presenter.IConsultPresenter;
import com.obranor.teach.android.moudle.consult.view.IConsultView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class ConsultPresenterImpl implements IConsultPresenter {

    private IConsultView iConsultView;
    private IConsultModel iConsultModel;

    public ConsultPresenterImpl(IConsultView iConsultView) {
        this.iConsultView = iConsultView;
        iConsultModel = new IConsultModel.Model();
    }

    @Override
    public void getAllConsultList(Context context, Object tag, String cacheKey, String classId, String pageNum, String pageSize) {
        // page and size travel as strings; the activity passes its zero-based page index, so its
        // first request sends page "0" with size "40".
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("page", pageNum);
        paramMap.put("size", pageSize);
        paramMap.put("targetType", "7");
        paramMap.put("targetId", classId);
        iConsultModel.getAllConsultList("https://api.school.example/api/message/list/target", tag, cacheKey, paramMap, new IConsultModel.IConsultCallBack() {
            @Override
            public void onAllConsultList(ConsultAllListBean resultBean) {
                iConsultView.onAllConsultList(resultBean);
            }

            // Left empty because getAllConsultList only reports through onAllConsultList.
            @Override
            public void onReadConsults(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void readConsults(Context context, Object tag, String cacheKey, String targetId, String targetType, String userProfileId) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("targetType", "7");
        paramMap.put("targetId", targetId);
        paramMap.put("userProfileId", userProfileId);
        iConsultModel.readConsults("https://api.school.example/api/message/byread", tag, cacheKey, paramMap, new IConsultModel.IConsultCallBack() {
            @Override
            public void onAllConsultList(ConsultAllListBean resultBean) {

            }

            @Override
            public void onReadConsults(ResultBean resultBean) {
                // The view gets the result whatever its result code and decides what to do with
                // it.
                iConsultView.onReadConsult(resultBean);
            }
        });
    }
}
