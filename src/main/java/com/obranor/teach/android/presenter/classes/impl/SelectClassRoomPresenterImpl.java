/*
 * Loads the classroom list for the school saved on the device and passes it to a view.
 * getClassRoomList reads the school id through SharedPreferenceUtil and adds it to the map from
 * OkgoUtils.initMap. It then asks the model created in the constructor to send the request, and
 * the callback forwards the ClassRoomListBean to the view unchanged.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.model.classes.ISelectClassRoomModel;
import com.obranor.teach.android.presenter.classes.ISelectClassRoomPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.classes.ISelectClassRoomView;

import java.util.TreeMap;

public class SelectClassRoomPresenterImpl implements ISelectClassRoomPresenter {
    private ISelectClassRoomView iSelectClassRoomView;
    private ISelectClassRoomModel iSelectClassRoomModel;

    public SelectClassRoomPresenterImpl(ISelectClassRoomView iSelectClassRoomView) {
        this.iSelectClassRoomView = iSelectClassRoomView;
        iSelectClassRoomModel = new ISelectClassRoomModel.Model();
    }

    @Override
    public void getClassRoomList(Context context, Object tag, String cacheKey) {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // Only the first comma-separated part of the school info is used, so "7,East" sends
        // schoolId "7"; null or empty info sends "".
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);

        iSelectClassRoomModel.onRequestClassRoomList("http://api.teach.example/api/classroom/list", tag, cacheKey, treeMap, new ISelectClassRoomModel.ISelectClassCallBack() {
            @Override
            public void onRequestSuccess(ClassRoomListBean classRoomListBean) {
                iSelectClassRoomView.onClassRoomList(classRoomListBean);
            }
        });
    }
}
