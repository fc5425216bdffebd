/*
 * Fetches a school's classroom list: the school id goes into a map from OkgoUtils.initMap, the
 * model made in the constructor sends it, and the ClassRoomListBean is handed to the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IClassRoomManagerModel;
import com.obranor.teach.android.model.bean.ClassRoomListBean;
import com.obranor.teach.android.presenter.IClassRoomManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IClassRoomManagerView;

import java.util.TreeMap;

public class ClassRoomManagerPresenterImpl implements IClassRoomManagerPresenter {
    private IClassRoomManagerModel iClassRoomManagerModel;
    private IClassRoomManagerView iClassRoomManagerView;
    public ClassRoomManagerPresenterImpl(IClassRoomManagerView iClassRoomManagerView){
        this.iClassRoomManagerView=iClassRoomManagerView;
        iClassRoomManagerModel=new IClassRoomManagerModel.Model();
    }

    /**
     * schoolId comes from the caller rather than from the stored school info, so the caller
     * decides which school is queried.
     */
    @Override
    public void getClassRoomList(Context context, Object tag, String cacheKey,String schoolId) {
        TreeMap treeMap= OkgoUtils.initMap(context);
        treeMap.put("schoolId",schoolId);
        iClassRoomManagerModel.getClassRoomList("http://api.school.example/api/classroom/list", tag, cacheKey,treeMap, new IClassRoomManagerModel.IClassRoomCallBack() {
            @Override
            public void onClassRoomList(ClassRoomListBean resultBean) {
                iClassRoomManagerView.onClassRoomList(resultBean);
            }
        });
    }
}
