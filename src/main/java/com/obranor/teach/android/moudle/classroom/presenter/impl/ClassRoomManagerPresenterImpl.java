/*
 * Bridges the classroom-manager view and its model. The view calls getClassRoomList, and the
 * presenter builds the request parameters and asks the model to fetch and parse. It then forwards
 * the parsed bean unchanged to the view's onClassRoomList. The model is created in the constructor
 * and never replaced, so every request goes through that one instance.
 */
package com.obranor.teach.android.moudle.classroom.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.moudle.classroom.model.IClassRoomManagerModel;
import com.obranor.teach.android.moudle.classroom.presenter.IClassRoomManagerPresenter;
import com.obranor.teach.android.moudle.classroom.view.IClassRoomManagerView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class ClassRoomManagerPresenterImpl implements IClassRoomManagerPresenter {

    private IClassRoomManagerView iClassRoomManagerView;
    private IClassRoomManagerModel iClassRoomManagerModel;
    public ClassRoomManagerPresenterImpl(IClassRoomManagerView iClassRoomManagerView){

        this.iClassRoomManagerView = iClassRoomManagerView;
        iClassRoomManagerModel = new IClassRoomManagerModel.Model();

    }
    @Override
    public void getClassRoomList(Context mContext, Object tag, String cache, String schoolId) {

        // initMap supplies the base parameters built from the context as a TreeMap; schoolId is
        // added on top, replacing any entry of that name.
        TreeMap<String, String> param = OkgoUtils.initMap(mContext);
        param.put("schoolId", schoolId);
        iClassRoomManagerModel.getClassRoomList("http://api.teaching-app.example/api/classroom/list", tag, cache, param, new IClassRoomManagerModel.IClassRoomCallBack() {
            @Override
            public void onClassRoomList(ClassRoomListBean resultBean) {

                iClassRoomManagerView.onClassRoomList(resultBean);
            }
        });
    }
}
