/*
 * Turns add-student and edit-student form values into request parameters, sends them through the
 * student model, and passes the server's reply back to the view. Both requests build a sorted
 * parameter map the same way: the parents as one JSON array, a gender code, and an optional avatar
 * and birthday. Adding also sends a school id read from saved preferences. Updating sends the
 * student id instead. Each request gives the model a two-method callback and fills in only the
 * method that matches that request.
 */
package com.obranor.teach.android.moudle.student.presenter.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.AddStudentSuccessBean;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.moudle.student.model.IAddStudentModel;
import com.obranor.teach.android.moudle.student.presenter.IAddStudentPresenter;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.moudle.student.view.IAddStudentView;

import java.util.List;
import java.util.TreeMap;

public class AddStudentPresenterImpl
        implements IAddStudentPresenter {
    /**
     * Created once in the constructor; both requests go through this one model instance.
     */
    private IAddStudentModel iAddStudentModel;
    private IAddStudentView iAddStudentView;

    public AddStudentPresenterImpl(IAddStudentView addStudentView) {
        this.iAddStudentView = addStudentView;
        this.iAddStudentModel = new IAddStudentModel.Model();
    }

    /**
     * Sex is compared against the localized male label, so it must not be null. Any other label,
     * including an empty one, is sent as gender 2.
     */
    public void onAddStudentRequest(Context context, Object tag, String cacheKey, List<ParentBean> parentBeans, String name, String sex, EditText mBirthdayTxt, String image) {
        // gender code: "1" for male, "2" otherwise
        if (sex.equals(context.getResources().getString(R.string.sex_man)))
            sex = "1";
        else
            sex = "2";
        // The whole parent list travels as one JSON string under the single key parent, not as
        // separate fields.
        String jsonArray = GsonUtil.getGsonInstance().toJson(parentBeans);
        TreeMap param = OkgoUtils.initMap(context);
        param.put("parent", jsonArray);
        param.put("name", name);
        param.put("gender", sex);
        if (image!=null&&!"".equals(image))
            param.put("avatar",image);

        // Birthday is sent only when the field has text. Dashes are removed and a 0 is appended,
        // so 2015-03-08 is sent as 201503080.
        if (mBirthdayTxt.getText() != null && !"".equals(mBirthdayTxt.getText().toString())) {
            String date = mBirthdayTxt.getText().toString().replaceAll("-", "");
            param.put("birthday", date + "0");
        }
        // school info is stored comma-separated with the school id first
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // If no school info is saved, schoolId is still put into the map, as an empty string.
        String schoolId="";
        if (schoolInfo != null && !"".equals(schoolInfo))
            schoolId=schoolInfo.split(",")[0];
        param.put("schoolId", schoolId);
        // Only addResult forwards to the view; updateResult does nothing on this path.
        this.iAddStudentModel.onRequestAddStudent("https://api.schoolapp.example/api/student/add", tag, cacheKey, param, new IAddStudentModel.IAddStudentCallBack() {

            @Override
            public void addResult(AddStudentSuccessBean addStudentSuccessBean) {
                iAddStudentView.onStudentResult(addStudentSuccessBean);
            }

            @Override
            public void updateResult(StudentDetailBean resultBean) {

            }
        });
    }

    /**
     * Builds the same parent, name, gender, avatar and birthday fields as the add request, under
     * the same non-null rule for sex, but sends studentId where the add request sends schoolId.
     */
    @Override
    public void onUpdateStudentRequest(Context context, Object tag, String cacheKey, List<ParentBean> parentList, String name, String sex, EditText mBirthdayTxt, String avatar, String studentId) {
        if (sex.equals(context.getResources().getString(R.string.sex_man)))
            sex = "1";
        else
            sex = "2";
        String jsonArray = GsonUtil.getGsonInstance().toJson(parentList);
        TreeMap param = OkgoUtils.initMap(context);
        param.put("parent", jsonArray);
        param.put("name", name);
        param.put("gender", sex);
        if (avatar!=null&&!"".equals(avatar))
            param.put("avatar",avatar);
        if (mBirthdayTxt.getText() != null && !"".equals(mBirthdayTxt.getText().toString())) {
            String date = mBirthdayTxt.getText().toString().replaceAll("-", "");
            param.put("birthday", date + "0");
        }
        param.put("studentId",studentId);
        // Only updateResult reaches the view, through onUpdateResult; the callback's addResult is
        // left empty.
        iAddStudentModel.onRequestUpdate("https://api.schoolapp.example/api/student/update", tag, cacheKey, param, new IAddStudentModel.IAddStudentCallBack() {
            @Override
            public void addResult(AddStudentSuccessBean addStudentSuccessBean) {

            }

            @Override
            public void updateResult(StudentDetailBean resultBean) {
                iAddStudentView.onUpdateResult(resultBean);
            }
        });
    }
}
