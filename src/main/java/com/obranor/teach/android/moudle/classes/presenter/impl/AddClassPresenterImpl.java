/*
 * Turns add-class and edit-class form values into a request parameter map, sends it through the
 * model and forwards the reply to the view. Both public methods share getTreeMap, which normalises
 * the form text and sets schoolId for an add or classId for an edit. Each call passes an
 * IAddClassCallBack whose other result method is empty, so an add only reports onAddResult and an
 * edit only onUpdateResult.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.classes.model.IAddClassModel;
import com.obranor.teach.android.moudle.classes.presenter.IAddClassPresenter;
import com.obranor.teach.android.moudle.classes.view.IAddClassView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.util.TreeMap;

public class AddClassPresenterImpl implements IAddClassPresenter {
    private IAddClassView iAddClassView;
    private IAddClassModel iAddClassModel;

    public AddClassPresenterImpl(IAddClassView iAddClassView) {
        this.iAddClassView = iAddClassView;
        this.iAddClassModel = new IAddClassModel.Model();
    }

    @Override
    public void onAddClass(Context context, Object tag, String cacheKey, String name, String lessonCount, String price, String stuCount, String teachingMode, String courseId) {
        TreeMap paramMap = getTreeMap(context, name, lessonCount, price, stuCount, teachingMode, courseId, false, "");
        // The request goes out only when getTreeMap yields a map; otherwise nothing is sent and
        // the view is never called.
        if (paramMap != null) {
            iAddClassModel.onAddRequest("http://api.school.example/api/class/add", tag, cacheKey, paramMap, new IAddClassModel.IAddClassCallBack() {
                @Override
                public void onAddResult(ResultBean resultBean) {
                    iAddClassView.onAddResult(resultBean);
                }

                @Override
                public void onUpdateResult(ClassResultDetailBean resultBean) {

                }
            });
        }
    }

    @Nullable
    private TreeMap getTreeMap(Context context, String name, String lessonCount, String price, String stuCount, String teachingMode, String courseId, boolean isUpdate, String classId) {
        String teachMode = "";
        // Matches the localized labels from the form: the single label maps to "1" and the all
        // label to "2".
        if (teachingMode.equals(context.getString(R.string.class_manager_teaching_single))) {
            teachMode = "1";
        }
        if (teachingMode.equals(context.getString(R.string.class_manager_teaching_all))) {
            teachMode = "2";
        }
        TreeMap paramMap = OkgoUtils.initMap(context);
        if (isUpdate) paramMap.put("classId", classId);
        else {
            // On add, the school id is the first comma-separated field of the stored school info,
            // e.g. "7,Name" gives "7"; null or empty info sends an empty schoolId.
            String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
            String schoolId = "";
            if (schoolInfo != null && !"".equals(schoolInfo)) {
                schoolId = schoolInfo.split(",")[0];
            }
            paramMap.put("schoolId", schoolId);
        }
        if (!StringUtil.isEmpty(lessonCount)) {
            String finalLessonCount;
            // Strips the "节" suffix, so "12节" becomes "12"; a bare number passes through unchanged
            // and an empty count is not sent at all.
            if (lessonCount.contains("节")) finalLessonCount = lessonCount.replace("节", "");
            else finalLessonCount = lessonCount;
            paramMap.put("lessonCount", finalLessonCount);
        }
        paramMap.put("name", name);
        // maxStudentCount is only sent when the text carries the "人" suffix, e.g. "30人" gives
        // "30"; a plain "30" is left out.
        if (stuCount.contains("人")) {
            String finalStu = stuCount.replace("人", "");
            paramMap.put("maxStudentCount", finalStu);
        }
        // Unlike the two counts, the fee is always sent, after EditTextUtil.dealPrice has
        // processed the price text.
        String feeString = EditTextUtil.dealPrice(price);
        paramMap.put("fee", feeString);
        paramMap.put("teachMode", teachMode);
        paramMap.put("courseId", courseId);
        return paramMap;
    }

    @Override
    public void onEditClass(Context context, Object tag, String cacheKey, String name, String lessonCount, String price, String stuCount, String teachingMode, String courseId, String classId) {
        // Builds the same map as onAddClass, but keyed by classId instead of schoolId, and posts
        // it to the update request.
        TreeMap paramMap = getTreeMap(context, name, lessonCount, price, stuCount, teachingMode, courseId, true, classId);
        if (paramMap != null) {
            iAddClassModel.onUpdateRequest("http://api.school.example/api/class/update", tag, cacheKey, paramMap, new IAddClassModel.IAddClassCallBack() {
                @Override
                public void onAddResult(ResultBean resultBean) {

                }

                @Override
                public void onUpdateResult(ClassResultDetailBean resultBean) {
                    iAddClassView.onUpdateResult(resultBean);
                }
            });
        }
    }
}
