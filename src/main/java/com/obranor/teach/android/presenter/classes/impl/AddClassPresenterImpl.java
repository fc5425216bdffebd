/*
 * Turns the add/edit class form into request parameters, sends them through IAddClassModel and
 * relays the reply to IAddClassView. onAddClass and onEditClass both build their parameters with
 * getTreeMap. getTreeMap maps the teaching-mode text to a code, strips the unit from the student
 * count and normalises the price. Adding attaches the school id taken from saved school info,
 * while editing attaches the class id instead. Each request passes an anonymous callback that
 * forwards only the result type matching that request and leaves the other method empty.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.classes.IAddClassModel;
import com.obranor.teach.android.presenter.classes.IAddClassPresenter;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.classes.IAddClassView;

import java.util.TreeMap;

public class AddClassPresenterImpl implements IAddClassPresenter {
    private IAddClassView iAddClassView;
    private IAddClassModel iAddClassModel;

    public AddClassPresenterImpl(IAddClassView iAddClassView) {
        this.iAddClassView = iAddClassView;
        iAddClassModel = new IAddClassModel.Model();
    }

    @Override
    public void onAddClass(Context context, Object tag, String cacheKey, String className, String classPrice, String classStuCount, String classTeachMode, String courseId) {
        TreeMap paramMap = getTreeMap(context, className, classPrice, classStuCount, classTeachMode, courseId, false, "");

        if (paramMap == null) {
            return;
        }

        iAddClassModel.onAddRequest("https://api.teachapp.example/api/class/add", tag, cacheKey, paramMap, new IAddClassModel.IAddClassCallBack() {
            @Override
            public void onAddResult(ResultBean resultBean) {
                iAddClassView.onAddResult(resultBean);
            }

            @Override
            public void onUpdateResult(ClassResultDetailBean resultBean) {

            }
        });
    }

    /**
     * Builds the shared parameter map on top of OkgoUtils.initMap. isEdit decides whether classId
     * or schoolId is added, and classId is ignored when isEdit is false.
     */
    @Nullable
    private TreeMap getTreeMap(Context context, String className, String classPrice, String classStuCount, String classTeachMode, String courseId, boolean isEdit, String classId) {
        String String_classTeachingMode = "";

        // Maps the localized display text of the teaching mode to the server code: single becomes
        // "1", all becomes "2", and any other text sends an empty teachMode. classTeachMode must
        // not be null, or equals throws.
        if (classTeachMode.equals(context.getString(R.string.class_manager_teaching_single))) {
            String_classTeachingMode = "1";
        }

        if (classTeachMode.equals(context.getString(R.string.class_manager_teaching_all))) {
            String_classTeachingMode = "2";
        }

        TreeMap paramMap = OkgoUtils.initMap(context);
        if (isEdit) {
            paramMap.put("classId", classId);
        } else {//当是添加的时，才有school
            // Saved school info is a comma-separated string whose first element is used as the
            // school id, so "12,Main" gives "12". A null or empty value sends an empty schoolId.
            String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
            String finalSchool = "";
            if (schoolInfo != null && !"".equals(schoolInfo)) {
                String[] strsSchool = schoolInfo.split(",");
                finalSchool = strsSchool[0];
            }
            paramMap.put("schoolId", finalSchool);
        }

        paramMap.put("name", className);
        // maxStudentCount is put only when the text carries the "人" unit, so "30人" sends "30". A
        // count without the unit leaves the key out of the request.
        if (classStuCount.contains("人")) {
            String finalStu = classStuCount.replace("人", "");
            paramMap.put("maxStudentCount", finalStu);
        }

        paramMap.put("fee", classPrice);
        String feeString = EditTextUtil.dealPrice(classPrice);
        // TreeMap.put replaces the value stored on the line above, so the fee actually sent is the
        // EditTextUtil.dealPrice form of classPrice.
        paramMap.put("fee", feeString);

        paramMap.put("teachMode", String_classTeachingMode);

        paramMap.put("courseId", courseId);


        return paramMap;
    }

    @Override
    public void onEditClass(Context context, Object tag, String cacheKey, String className, String classPrice, String classStuCount, String classTeachMode, String courseId, String classId) {
        TreeMap paramMap = getTreeMap(context, className, classPrice, classStuCount, classTeachMode, courseId, true, classId);

        if (paramMap == null) {
            return;
        }

        // Uses the update endpoint and relays only onUpdateResult, which carries a
        // ClassResultDetailBean rather than the plain ResultBean used when adding.
        iAddClassModel.onUpdateRequest("https://api.teachapp.example/api/class/update", tag, cacheKey, paramMap, new IAddClassModel.IAddClassCallBack() {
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
