/*
 * Saves a classroom by putting its name, capacity and optional remark into a parameter map,
 * posting it through the model and handing the returned ClassRoomBean to the view. The flag
 * chooses both the request and the identifying field: an existing classroom is sent with
 * classroomId, a new one with the stored school id.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.bean.ClassRoomBean;
import com.obranor.teach.android.moudle.classes.model.IAddClassRoomModel;
import com.obranor.teach.android.moudle.classes.presenter.IAddClassRoomPresenter;
import com.obranor.teach.android.moudle.classes.view.IAddClassRoomView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.TreeMap;

public class AddClassRoomPresenterImpl implements IAddClassRoomPresenter {
    private IAddClassRoomView iAddClassRoomView;
    private IAddClassRoomModel iAddClassRoomModel;

    public AddClassRoomPresenterImpl(IAddClassRoomView iAddClassRoomView) {
        this.iAddClassRoomView = iAddClassRoomView;
        this.iAddClassRoomModel = new IAddClassRoomModel.Model();
    }

    @Override
    public void onSendSave(Context context, Object tag, String cacheKey, String classRoomName, String classRoomCount, EditText classRoomTxt, boolean isAdd, String classRoomId) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        String url;
        // a true flag updates an existing classroom, otherwise a new one is added
        if (isAdd) {
            treeMap.put("classroomId", classRoomId);
            url = "http://api.school.example/api/classroom/update";
        } else {
            url = "http://api.school.example/api/classroom/add";
            // An empty stored string still gives an empty schoolId, since splitting "" yields one
            // empty field; null also leaves it empty.
            String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
            String schoolId = "";
            if (schoolInfo != null) {
                schoolId = schoolInfo.split(",")[0];
            }
            treeMap.put("schoolId", schoolId);
        }
        // The remark is sent only when the text field holds something, so a cleared field leaves
        // the key out instead of sending an empty value.
        if (classRoomTxt.getText() != null && !"".equals(classRoomTxt.getText().toString())) {
            treeMap.put("remark", classRoomTxt.getText().toString());
        }
        treeMap.put("name", classRoomName);
        treeMap.put("maxStudentCount", classRoomCount);
        iAddClassRoomModel.onRequestSave(url, tag, cacheKey, treeMap, new IAddClassRoomModel.IAddClassRoomCallBack() {
            @Override
            public void onSaveResult(ClassRoomBean resultBean) {
                iAddClassRoomView.onSaveRequest(resultBean);
            }
        });
    }
}
