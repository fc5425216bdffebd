/*
 * Saves a classroom, either as a new one or as an edit, and hands the server's result to the
 * classroom view. onSendSave picks the endpoint and id field from isEdit and reads the optional
 * note directly from the EditText. It then passes the map to IAddClassRoomModel.Model with a
 * callback that forwards the ClassRoomBean unchanged.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.model.IAddClassRoomModel;
import com.obranor.teach.android.model.bean.ClassRoomBean;
import com.obranor.teach.android.presenter.IAddClassRoomPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.IAddClassRoomView;

import java.util.TreeMap;

public class AddClassRoomPresenterImpl implements IAddClassRoomPresenter {
    private IAddClassRoomModel iAddClassRoomModel;
    private IAddClassRoomView iAddClassRoomView;

    public AddClassRoomPresenterImpl(IAddClassRoomView view) {
        iAddClassRoomView = view;
        iAddClassRoomModel = new IAddClassRoomModel.Model();
    }

    @Override
    public void onSendSave(Context context, Object tag, String cacheKey, String classRoomName, String maxStuNumber, EditText noteEdit, boolean isEdit, String classroomId) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);

        String url = "";
        // An edit is keyed by classroomId and goes to the update endpoint. A new classroom goes to
        // the add endpoint and carries the school id instead.
        if (isEdit) {
            treeMap.put("classroomId", classroomId);
            url = "http://api.schoolapp.example/api/classroom/update";
        } else {
            url = "http://api.schoolapp.example/api/classroom/add";

            final String schoolInfoResult = SharedPreferenceUtil.getSchoolInfo();
            String mschoolId = "";
            // The first comma separated field of the saved info is used. An empty string gives an
            // empty id, because split returns one empty element.
            if (schoolInfoResult != null) {
                final String[] split = schoolInfoResult.split(",");
                mschoolId = split[0];
            }

            treeMap.put("schoolId", mschoolId);
        }

        // remark is sent only when the note field has text, so an empty note leaves the key out
        // rather than sending an empty value.
        if (noteEdit.getText() != null && !"".equals(noteEdit.getText().toString())) {
            treeMap.put("remark", noteEdit.getText().toString());
        }

        treeMap.put("name", classRoomName);
        treeMap.put("maxStudentCount", maxStuNumber);

        iAddClassRoomModel.onRequestSave(url, tag, cacheKey, treeMap, new IAddClassRoomModel.IAddClassRoomCallBack() {
            @Override
            public void onSaveResult(ClassRoomBean classRoomBean) {
                iAddClassRoomView.onSaveRequest(classRoomBean);
            }
        });

    }
}
