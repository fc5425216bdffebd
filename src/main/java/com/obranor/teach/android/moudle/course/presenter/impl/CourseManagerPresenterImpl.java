/*
 * Drives the course management screen: listing a school's courses, deleting a course, saving edits
 * to a course and listing the classes of a course. Each method seeds a map from OkgoUtils.initMap,
 * adds its parameters, and calls one model method with its endpoint, tag and md5Path. The callback
 * it passes implements all four result methods but forwards only the one matching the request; the
 * other three are empty. updateCourse builds the same fields as the add-course presenter, but
 * inline.
 */
package com.obranor.teach.android.moudle.course.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.course.model.ICourseManagerModel;
import com.obranor.teach.android.moudle.course.presenter.ICourseManagerPresenter;
import com.obranor.teach.android.moudle.course.view.ICourseManagerView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.List;
import java.util.TreeMap;

public class CourseManagerPresenterImpl implements ICourseManagerPresenter {
    /**
     * The view receives every forwarded result; it is set once in the constructor.
     */
    private ICourseManagerView iCourseManagerView;
    private ICourseManagerModel iCourseManagerModel;

    public CourseManagerPresenterImpl(ICourseManagerView iCourseManagerView) {
        this.iCourseManagerView = iCourseManagerView;
        // The model is built here, one per presenter.
        iCourseManagerModel = new ICourseManagerModel.Model();
    }


    @Override
    public void getCourseList(Context context, Object tag, String md5Path) {

        // The school id is read from saved preferences rather than passed in. With nothing saved,
        // the list is requested with an empty schoolId.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // school info is stored as "id,..."
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);
        iCourseManagerModel.onGetCourseList("http://api.school-app.example/api/v2/course/list", tag, md5Path, treeMap,
                new ICourseManagerModel.ICourseManagerCallBack() {
                    @Override
                    public void onCourseListResult(CourseListBean courseListBean) {
                        iCourseManagerView.onCourseListReuslt(courseListBean);
                    }

                    @Override
                    public void onDeleteCourseResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateCourseResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetClassListResult(ClassCourseBean classListBean) {

                    }
                });
    }

    @Override
    public void deleteCourse(Context context, Object tag, String md5Path, String courseId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // Only the course id is sent; the view learns the outcome through onDeleteCourseResult.
        treeMap.put("courseId", courseId);
        iCourseManagerModel.onDeleteCourse("http://api.school-app.example/api/course/delete", tag, md5Path, treeMap,
                new ICourseManagerModel.ICourseManagerCallBack() {
                    @Override
                    public void onCourseListResult(CourseListBean courseListBean) {

                    }

                    @Override
                    public void onDeleteCourseResult(ResultBean resultBean) {
                        iCourseManagerView.onDeleteCourseResult(resultBean);
                    }

                    @Override
                    public void onUpdateCourseResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetClassListResult(ClassCourseBean classListBean) {

                    }
                });
    }

    @Override
    public void updateCourse(Context context, Object tag, String md5Path, String courseId, String name,
                             String timeLong, List<String> md5, String price, String maxAttendence,
                             String description, boolean isAudition) {
        // courseId, name and lessonTime are always sent; the remaining fields are sent only for
        // audition courses.
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("courseId", courseId);
        paramMap.put("name", name);
        paramMap.put("lessonTime", timeLong);
        if (isAudition) {
            paramMap.put("description", description);
            // The attendee count loses every 人 before it is sent: "20人" becomes "20". Text without
            // 人 sends no maxAttenderCount at all.
            if (maxAttendence.contains("人")) {
                String finalStu = maxAttendence.replace("人", "");
                paramMap.put("maxAttenderCount", finalStu);
            }
            // The fee is whatever EditTextUtil.dealPrice makes of the price text.
            String feeStr = EditTextUtil.dealPrice(price);
            paramMap.put("fee", feeStr);
            // Joins every entry with a trailing comma, then cuts the last character: ["a", "b"]
            // gives "a,b," and sends "a,b". The list is checked to be non-empty first, so the cut
            // always removes a comma.
            if (md5 != null && md5.size() != 0) {
                String md5Key = "";
                for (String s : md5
                        ) {
                    md5Key += s+",";
                }
                paramMap.put("objectKey", md5Key.substring(0, md5Key.length() - 1));
            }
            paramMap.put("isAudition", "true");
        }
        // Posts to the same save URL as AddCoursePresenterImpl; the result comes back through
        // onUpdateCourseResult.
        iCourseManagerModel.onUpdateCourse("http://api.school-app.example/api/course/save", tag, md5Path,
                paramMap, new ICourseManagerModel.ICourseManagerCallBack() {
                    @Override
                    public void onCourseListResult(CourseListBean courseListBean) {

                    }

                    @Override
                    public void onDeleteCourseResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateCourseResult(ResultBean resultBean) {
                        // The view gets the ResultBean as delivered; no success check is made
                        // here.
                        iCourseManagerView.onUpdateCourseResult(resultBean);
                    }

                    @Override
                    public void onGetClassListResult(ClassCourseBean classListBean) {

                    }
                });
    }

    @Override
    public void getClassList(Context context, Object tag, String md5Path, String courseId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // The classes are looked up by course id alone.
        treeMap.put("courseId", courseId);
        iCourseManagerModel.onGetClassList("http://api.school-app.example/api/class/list/course", tag, md5Path, treeMap,
                new ICourseManagerModel.ICourseManagerCallBack() {
                    @Override
                    public void onCourseListResult(CourseListBean courseListBean) {

                    }

                    @Override
                    public void onDeleteCourseResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onUpdateCourseResult(ResultBean resultBean) {

                    }

                    @Override
                    public void onGetClassListResult(ClassCourseBean classListBean) {
                        iCourseManagerView.onGetClassListResult(classListBean);
                    }
                });
    }
}
