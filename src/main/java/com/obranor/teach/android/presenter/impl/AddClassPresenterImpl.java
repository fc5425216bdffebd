/*
 * Builds create and update requests for a class from form values and passes the server's answers
 * to the class view. onAddClass and onEditClass share getTreeMap. That method turns the displayed
 * teach mode label into a code, strips a unit suffix from the student limit and formats the fee.
 * It also adds the school id for a new class or the class id for an edit. Each request uses a
 * callback with both result methods, and only the one matching the request forwards to the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.obranor.teach.android.R;
import com.obranor.teach.android.model.IAddClassModel;
import com.obranor.teach.android.model.bean.ClassResultDetailBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IAddClassPresenter;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.IAddClassView;

import java.util.TreeMap;

public class AddClassPresenterImpl implements IAddClassPresenter {
    private IAddClassModel iAddClassModel;
    private IAddClassView iAddClassView;

    public AddClassPresenterImpl(IAddClassView view) {
        iAddClassView = view;
        iAddClassModel = new IAddClassModel.Model();
    }

    @Override
    public void onAddClass(Context context,
                           Object tag,
                           String cacheKey,
                           String className,
                           String number,
                           String maxStuNumber,
                           String teachMode,
                           String classroomName) {
        // Passing false and an empty class id makes getTreeMap add schoolId instead of classId.
        TreeMap<String, String> treeMap = getTreeMap(context, className, number, maxStuNumber, teachMode, classroomName, false, "");

        if (treeMap != null) {
            String url = "http://api.schoolapp.example/api/class/add";
            iAddClassModel.onAddRequest(url, tag, cacheKey, treeMap, new IAddClassModel.IAddClassCallBack() {
                @Override
                public void onAddResult(ResultBean resultBean) {
                    // The result bean goes to the view without a null check.
                    iAddClassView.onAddResult(resultBean);
                }

                @Override
                public void onUpdateResult(ClassResultDetailBean classResultDetailBean) {

                }
            });
        }
    }

    /**
     * Returns the common map plus all class fields, and isEdit chooses between classId and the
     * school id read from saved school info.
     */
    @Nullable
    private TreeMap<String, String> getTreeMap(Context context, String className, String number, String maxStuNumber, String teachMode, String classroomName, boolean isEdit, String classId) {
        // The label is compared with two string resources: the single teaching label gives "1" and
        // the all label gives "2". Any other text leaves teachMode as an empty value.
        String teachingMode = "";
        if (teachMode.equals(context.getString(R.string.class_manager_teaching_single))) {
            teachingMode = "1";
        }
        if (teachMode.equals(context.getString(R.string.class_manager_teaching_all))) {
            teachingMode = "2";
        }

        TreeMap<String, String> treeMap = null;
        treeMap = OkgoUtils.initMap(context);

        if (isEdit) {
            treeMap.put("classId", classId);
        } else {
            // The first comma separated field of the saved school info is used as the school id,
            // so "12,abc" gives "12". Null or empty info sends an empty schoolId.
            final String schoolInfoResult = SharedPreferenceUtil.getSchoolInfo();
            String mschoolId = "";
            if (schoolInfoResult != null && !"".equals(schoolInfoResult)) {
                final String[] split = schoolInfoResult.split(",");
                mschoolId = split[0];
            }
            treeMap.put("schoolId", mschoolId);
        }

        treeMap.put("name", className);

        // A limit such as "30人" is sent as "30", and a plain number passes through unchanged.
        if (maxStuNumber.contains("人")) {
            final String finalStu = maxStuNumber.replace("人", "");
            treeMap.put("maxStudentCount", finalStu);
        } else {
            treeMap.put("maxStudentCount", maxStuNumber);
        }

        // The next put replaces this raw value, so the server receives the EditTextUtil.dealPrice
        // result under fee.
        treeMap.put("fee", number);

        String feeString = EditTextUtil.dealPrice(number);
        treeMap.put("fee", feeString);

        treeMap.put("teachMode", teachingMode);
        // The classroomName argument is sent under the courseId key.
        treeMap.put("courseId", classroomName);
        return treeMap;
    }

    @Override
    public void onEditClass(Context context, Object tag, String cacheKey, String className, String number, String maxStuNumber, String teachMode, String classroomName, String classId) {
        // Passing true with the class id makes the map carry classId and no schoolId.
        TreeMap<String, String> treeMap = getTreeMap(context, className, number, maxStuNumber, teachMode, classroomName, true, classId);
        if (treeMap != null) {
            String url = "http://api.schoolapp.example/api/class/update";
            iAddClassModel.onUpdateRequest(url, tag, cacheKey, treeMap, new IAddClassModel.IAddClassCallBack() {
                @Override
                public void onAddResult(ResultBean resultBean) {

                }

                @Override
                public void onUpdateResult(ClassResultDetailBean classResultDetailBean) {
                    // Only this method reaches the view for an edit, and onAddResult is left empty
                    // for this request.
                    iAddClassView.onUpdateResult(classResultDetailBean);
                }
            });
        }
    }
}
