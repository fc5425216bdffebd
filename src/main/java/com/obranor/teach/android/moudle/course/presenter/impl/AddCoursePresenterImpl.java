/*
 * Builds the parameter map for saving or updating a course, passes it to the add-course model, and
 * forwards the model's answer to the view. Both requests start from the map that OkgoUtils.initMap
 * returns. Each adds its own target key: schoolId for a new course, courseId for an existing one.
 * The shared course fields are then filled by initShareParam.
 */
package com.obranor.teach.android.moudle.course.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.course.model.IAddCourseModel;
import com.obranor.teach.android.moudle.course.presenter.IAddCoursePresenter;
import com.obranor.teach.android.moudle.course.view.IAddCourseView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.List;
import java.util.TreeMap;

public class AddCoursePresenterImpl implements IAddCoursePresenter {

    private IAddCourseView iAddCourseView;
    private IAddCourseModel iAddCourseModel;

    public AddCoursePresenterImpl(IAddCourseView iAddCourseView) {
        this.iAddCourseView = iAddCourseView;
        iAddCourseModel = new IAddCourseModel.Model();
    }

    @Override
    public void sendSaveCourseRequest(Context context, Object tag, String md5Path, String schoolId,
                                      String name, String timeLong, List<String> md5, String price,
                                      String maxAttendence, String description, boolean isAudition) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolId", schoolId);
        initShareParam(name, timeLong, md5, price, maxAttendence, description, isAudition, paramMap);
        // Only onAddResult is forwarded to the view; an update result arriving on this callback
        // would be ignored.
        iAddCourseModel.onAddCourse("http://api.school-app.example/api/course/save", tag, md5Path,
                paramMap, new IAddCourseModel.IAddCourseCallBack() {
                    @Override
                    public void onAddResult(ResultBean resultBean) {
                        iAddCourseView.onAddResult(resultBean);
                    }

                    @Override
                    public void onUpdateResult(ResultBean resultBean) {

                    }
                });
    }


    @Override
    public void updateCourseRequest(Context context, Object tag, String md5Path, String courseId,
                                    String name, String timeLong, List<String> md5, String price,
                                    String maxAttendence, String description, boolean isAudition) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("courseId", courseId);
        initShareParam(name, timeLong, md5, price, maxAttendence, description, isAudition, paramMap);
        // Posts to the same URL as sendSaveCourseRequest; only the courseId key and the model
        // method differ. Only onUpdateResult is forwarded to the view.
        iAddCourseModel.onUpdateCourse("http://api.school-app.example/api/course/save",
                tag, md5Path, paramMap, new IAddCourseModel.IAddCourseCallBack() {
                    @Override
                    public void onAddResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateResult(ResultBean resultBean) {
                        iAddCourseView.onUpdateResult(resultBean);
                    }
                });
    }

    /**
     * Adds name and lessonTime to every request. The other fields are written only when isAudition
     * is true, so a non-audition course sends no description, attendee count, fee, object keys or
     * isAudition flag. paramMap must be non-null; it is changed in place.
     */
    void initShareParam(String name, String timeLong, List<String> md5,
                        String price, String maxAttendence, String description,
                        boolean isAudition, TreeMap paramMap) {
        paramMap.put("name", name);
        paramMap.put("lessonTime", timeLong);
        if (isAudition) {
            paramMap.put("description", description);
            // The attendee count is sent only when the text contains 人, and every 人 is removed:
            // "30人" becomes "30". A value without it adds no maxAttenderCount.
            if (maxAttendence.contains("人")) {
                String finalStu = maxAttendence.replace("人", "");
                paramMap.put("maxAttenderCount", finalStu);
            }
            // The price is sent in whatever form EditTextUtil.dealPrice returns.
            String feeString = EditTextUtil.dealPrice(price);
            paramMap.put("fee", feeString);
            // Joins the non-null keys with commas, then drops the trailing comma: ["a", null, "b"]
            // builds "a,b," and sends "a,b".
            if (md5 != null && md5.size() != 0) {
                String md5Key = "";
                for (String s : md5
                        ) {
                    if (s != null)
                        md5Key = md5Key + s + ",";
                }
                // all entries may have been null
                if (md5Key.length() > 0) {
                    paramMap.put("objectKey", md5Key.substring(0, md5Key.length() - 1));
                }
            }
            paramMap.put("isAudition", "true");
        }
    }


}
