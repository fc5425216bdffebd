/*
 * Builds and sends the add-course request for the school saved on the device.
 * sendSaveCourseRequest reads the school id, strips the unit from the lesson count and takes an
 * optional description from an EditText. It passes the map to the model built in the constructor,
 * and the callback forwards the ResultBean to the view.
 */
package com.obranor.teach.android.presenter.course.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.course.IAddCourseModel;
import com.obranor.teach.android.presenter.course.IAddCoursePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.course.IAddCourseView;

import java.util.TreeMap;

public class AddCoursePresenterImpl implements IAddCoursePresenter {
    private IAddCourseView iAddCourseView;
    private IAddCourseModel iAddCourseModel;

    public AddCoursePresenterImpl(IAddCourseView iAddCourseView) {
        this.iAddCourseView = iAddCourseView;
        iAddCourseModel = new IAddCourseModel.Model();
    }

    @Override
    public void sendSaveCourseRequest(Context context, Object tag, String cacheKey, String name, String lessonCount,
                                      EditText mDescTxt, String lessonTime, String type) {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // Empty or missing school info leaves schoolId as "", and that value is still sent.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("name", name);
        // lessonCount must be non-null. Every 节 character is removed, so "3节" becomes "3", while
        // plain "3" is sent as is.
        if (lessonCount.contains("节")) {
            String finalCount = lessonCount.replace("节", "");
            treeMap.put("lessonCount", finalCount);
        } else {
            treeMap.put("lessonCount", lessonCount);
        }
        treeMap.put("lessonTime", lessonTime);
        // The description key is added only for non-empty text, so a blank field leaves it out of
        // the map; mDescTxt must not be null.
        if (mDescTxt.getText() != null && !"".equals(mDescTxt.getText().toString())) {
            treeMap.put("description", mDescTxt.getText().toString());
        }
        treeMap.put("schoolId", schoolId);
        treeMap.put("type", type);

        iAddCourseModel.onAddCourse("http://api.teach.example/api/course/add", tag, cacheKey, treeMap, new IAddCourseModel.IAddCourseCallBack() {
            @Override
            public void onAddResult(ResultBean resultBean) {
                iAddCourseView.onAddResult(resultBean);
            }
        });
    }
}
