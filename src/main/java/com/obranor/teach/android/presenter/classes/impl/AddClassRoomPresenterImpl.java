/*
 * Saves a classroom by building request parameters and handing them to IAddClassRoomModel, then
 * passes the returned ClassRoomBean to IAddClassRoomView. A single method serves both create and
 * update: isUpdate picks the endpoint, and it also decides whether the classroom id or the school
 * id goes into the request. The remark is read straight from the passed EditText.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.bean.ClassRoomBean;
import com.obranor.teach.android.model.classes.IAddClassRoomModel;
import com.obranor.teach.android.presenter.classes.IAddClassRoomPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.classes.IAddClassRoomView;

import java.util.TreeMap;

public class AddClassRoomPresenterImpl implements IAddClassRoomPresenter {
    private IAddClassRoomView iAddClassRoomView;
    private IAddClassRoomModel iAddClassRoomModel;

    public AddClassRoomPresenterImpl(IAddClassRoomView iAddClassRoomView) {
        this.iAddClassRoomView = iAddClassRoomView;
        iAddClassRoomModel = new IAddClassRoomModel.Model();
    }

    @Override
    public void onSendSave(Context context, Object tag, String cacheKey, String name, String count, EditText remarkTxt, boolean isUpdate, String classroomId) {
        String finalUrl;
        TreeMap treeMap = OkgoUtils.initMap(context);
        // An update sends classroomId and no schoolId. An add sends the school id taken from saved
        // school info instead.
        if (isUpdate) {
            treeMap.put("classroomId", classroomId);
            finalUrl = "https://api.teachapp.example/api/classroom/update";
        } else {
            finalUrl = "https://api.teachapp.example/api/classroom/add";
            String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
            String finalSchool = "";
            // Only null is guarded here. An empty string splits to a single empty element, so
            // schoolId is sent as "" in that case too.
            if (schoolInfo != null) {
                String[] strsSchool = schoolInfo.split(",");
                finalSchool = strsSchool[0];
            }
            treeMap.put("schoolId", finalSchool);
        }

        // The remark is added only when the field has text, so an empty remark leaves the key out
        // of the request entirely.
        if (remarkTxt.getText() != null && !"".equals(remarkTxt.getText().toString())) {
            treeMap.put("remark", remarkTxt.getText().toString());
        }

        treeMap.put("name", name);
        // name and count are sent exactly as passed, with no unit stripping or validation, unlike
        // the class form.
        treeMap.put("maxStudentCount", count);

        iAddClassRoomModel.onRequestSave(finalUrl, tag, cacheKey, treeMap, new IAddClassRoomModel.IAddClassRoomCallBack() {
            @Override
            public void onSaveResult(ClassRoomBean resultBean) {
                iAddClassRoomView.onSaveRequest(resultBean);
            }
        });
    }
}
