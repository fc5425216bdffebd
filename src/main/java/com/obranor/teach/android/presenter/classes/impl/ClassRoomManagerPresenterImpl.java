/*
 * Requests a school's classroom list and hands the parsed result to a view. The constructor keeps
 * the view and creates its own model. getClassRoomList builds the parameter map and sends it to
 * the model with a callback. The callback forwards the ClassRoomListBean to the view unchanged.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.model.classes.IClassRoomManagerModel;
import com.obranor.teach.android.presenter.classes.IClassRoomManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.classes.IClassRoomManagerView;

import java.util.TreeMap;

public class ClassRoomManagerPresenterImpl implements IClassRoomManagerPresenter {
    private IClassRoomManagerView iClassRoomManagerView;
    private IClassRoomManagerModel iClassRoomManagerModel;

    public ClassRoomManagerPresenterImpl(IClassRoomManagerView iClassRoomManagerView) {
        this.iClassRoomManagerView = iClassRoomManagerView;
        iClassRoomManagerModel = new IClassRoomManagerModel.Model();
    }

    @Override
    public void getClassRoomList(Context context, Object tag, String cacheKey, String schoolId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // The caller supplies schoolId here, unlike the presenters that read it from saved school
        // info; TreeMap.put replaces any schoolId key already in the map.
        treeMap.put("schoolId", schoolId);

        iClassRoomManagerModel.getClassRoomList("http://api.teach.example/api/classroom/list", tag, cacheKey, treeMap, new IClassRoomManagerModel.IClassRoomCallBack() {
            @Override
            public void onClassRoomList(ClassRoomListBean resultBean) {
                iClassRoomManagerView.onClassRoomList(resultBean);
            }
        });
    }
}
