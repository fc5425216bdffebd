/*
 * Loads the classroom list for the current school. getClassRoomList reads the stored school info
 * from SharedPreferenceUtil, takes the school id from it, adds that id to the OkgoUtils.initMap
 * base map and asks the model for the list. The resulting ClassRoomListBean is forwarded to the
 * view's onClassRoomList.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ISelectClassRoomModel;
import com.obranor.teach.android.model.bean.ClassRoomListBean;
import com.obranor.teach.android.presenter.ISelectClassRoomPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.ISelectClassRoomView;

import java.util.TreeMap;

public class SelectClassRoomPresenterImpl implements ISelectClassRoomPresenter{

    private ISelectClassRoomView iSelectClassRoomView;
    private ISelectClassRoomModel iSelectClassRoomModel;

    public SelectClassRoomPresenterImpl(ISelectClassRoomView iSelectClassRoomView){
        this.iSelectClassRoomView = iSelectClassRoomView;
        iSelectClassRoomModel = new ISelectClassRoomModel.Model();
    }

    @Override
    public void getClassRoomList(Context context, Object tag, String cacheKey){
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // Stays empty when no school info is stored, and the request is still sent with that empty
        // schoolId.
        String schoolId = "";
        // school info is stored as a comma-separated string whose first field is the school id
        if(schoolInfo != null && !"".equals(schoolInfo)){
            // For example, "12,North Campus" gives "12", and a value with no comma is used whole.
            schoolId = schoolInfo.split(",")[0];
        }
        TreeMap<String,String> treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);
        iSelectClassRoomModel.onRequestClassRoomList("https://api.teachapp.example/api/classroom/list", tag, cacheKey, treeMap, new ISelectClassRoomModel.ISelectClassCallBack() {
            @Override
            public void onRequestSuccess(ClassRoomListBean classRoomListBean) {
                iSelectClassRoomView.onClassRoomList(classRoomListBean);
            }
        });
    }
}
