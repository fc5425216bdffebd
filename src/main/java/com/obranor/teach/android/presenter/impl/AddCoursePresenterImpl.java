/*
 * Creates a course from form values and reports the server's result to the course view.
 * sendSaveCourseRequest reads the school id from saved school info, strips a unit suffix from the
 * lesson count and adds the optional description from the EditText. It sends the map through
 * IAddCourseModel.Model, whose callback passes the ResultBean straight to the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.model.IAddCourseModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IAddCoursePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.IAddCourseView;

import java.util.TreeMap;

public class AddCoursePresenterImpl implements IAddCoursePresenter {
    private IAddCourseModel iAddCourseModel;
    private IAddCourseView iAddCourseView;

    public AddCoursePresenterImpl(IAddCourseView view) {
        iAddCourseModel = new IAddCourseModel.Model();
        iAddCourseView = view;
    }

    @Override
    public void sendSaveCourseRequest(Context context,
                                      Object tag,
                                      String cacheKey,
                                      String courseName,
                                      String courseNumber,
                                      EditText editText,
                                      String time,
                                      String type) {
        // The school id is the first comma separated field of the saved info, and null or empty
        // info gives an empty schoolId value.
        final String schoolInfoResult = SharedPreferenceUtil.getSchoolInfo();

        String mschoolId = "";
        if (schoolInfoResult != null && !"".equals(schoolInfoResult)) {
            final String[] split = schoolInfoResult.split(",");
            mschoolId = split[0];
        }

        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);

        treeMap.put("name", courseName);
        // A count such as "12节" is sent as "12", and a plain number passes through unchanged.
        if (courseNumber.contains("节")) {
            final String finalCount = courseNumber.replace("节", "");
            treeMap.put("lessonCount", finalCount);
        } else {
            treeMap.put("lessonCount", courseNumber);
        }

        treeMap.put("lessonTime", time);
        // description is added only for non-empty text, so a blank field leaves the key out.
        if (editText.getText() != null && !"".equals(editText.getText().toString())) {
            treeMap.put("description", editText.getText().toString());
        }

        treeMap.put("schoolId", mschoolId);
        // type and lessonTime are sent exactly as the caller passes them, with no conversion.
        treeMap.put("type", type);

        String url = "http://api.schoolapp.example/api/course/add";

        iAddCourseModel.onAddCourse(url, tag, cacheKey, treeMap, new IAddCourseModel.IAddCourseCallBack() {
            @Override
            public void onAddResult(ResultBean resultBean) {
                iAddCourseView.onAddResult(resultBean);
            }
        });
    }
}
