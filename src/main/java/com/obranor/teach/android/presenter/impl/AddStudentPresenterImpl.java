/*
 * Builds add and update requests for a student, including the parent list, and returns the
 * server's answers to the student view. Both public methods map the gender label to a code,
 * serialize the parent beans to JSON with the shared Gson instance, and add the optional avatar
 * key and a reformatted birthday. They differ only in the endpoint and in adding schoolId or
 * studentId. Each passes a two-method callback to IAddStudentModel.Model, and only the method
 * matching the request reaches the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.R;
import com.obranor.teach.android.model.IAddStudentModel;
import com.obranor.teach.android.model.bean.AddStudentSuccessBean;
import com.obranor.teach.android.model.bean.ParentBean;
import com.obranor.teach.android.model.bean.StudentDetailBean;
import com.obranor.teach.android.presenter.IAddStudentPresenter;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.IAddStudentView;

import java.util.List;
import java.util.TreeMap;

public class AddStudentPresenterImpl implements IAddStudentPresenter {
    private IAddStudentModel iAddStudentModel;
    private IAddStudentView iAddStudentView;

    public AddStudentPresenterImpl(IAddStudentView addStudentView) {
        iAddStudentView = addStudentView;
        iAddStudentModel = new IAddStudentModel.Model();
    }

    @Override
    public void onAddStudentRequest(Context context,
                                    Object tag,
                                    String cacheKey,
                                    List<ParentBean> beanList,
                                    String studentName,
                                    String gender,
                                    EditText dateEditText,
                                    String md5Path) {
        String sexValue = "";
        // Any gender text other than the male label, including an empty one, becomes "2".
        if (gender.equals(context.getResources().getString(R.string.sex_man))) {
            sexValue = "1";
        } else {
            sexValue = "2";
        }

        // The whole parent list is sent as one JSON string under the parent key, and an empty list
        // gives "[]".
        String str = GsonUtil.getGsonInstance().toJson(beanList);
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);

        treeMap.put("parent", str);
        treeMap.put("name", studentName);
        treeMap.put("gender", sexValue);

        // avatar is sent only when md5Path is non-empty; otherwise the key is left out of the
        // request.
        if (md5Path != null && !"".equals(md5Path)) {
            treeMap.put("avatar", md5Path);
        }

        // Dashes are removed and a 0 is appended, so "2010-05-03" becomes "201005030". An empty
        // field sends no birthday.
        if (dateEditText.getText() != null && !"".equals(dateEditText.getText().toString())) {
            String replace = dateEditText.getText().toString().replaceAll("-", "");
            treeMap.put("birthday", replace + "0");
        }

        String url = "http://api.schoolapp.example/api/student/add";

        final String schoolInfoResult = SharedPreferenceUtil.getSchoolInfo();

        String mschoolId = "";
        // The first comma separated field of the saved school info is used, and null or empty info
        // sends an empty schoolId.
        if (schoolInfoResult != null && !"".equals(schoolInfoResult)) {
            final String[] split = schoolInfoResult.split(",");
            mschoolId = split[0];
        }
        treeMap.put("schoolId", mschoolId);

        iAddStudentModel.onRequestAddStudent(url, tag, cacheKey, treeMap, new IAddStudentModel.IAddStudentCallBack() {
            @Override
            public void addResult(AddStudentSuccessBean addStudentSuccessBean) {
                iAddStudentView.onStudentResult(addStudentSuccessBean);
            }

            // Left empty because the add request reports through addResult.
            @Override
            public void updateResult(StudentDetailBean studentDetailBean) {

            }
        });

    }

    /**
     * Builds the same fields as the add path but targets the update endpoint and identifies the
     * record by studentId instead of schoolId.
     */
    @Override
    public void onUpdateStudentRequest(Context context, Object tag, String cacheKey, List<ParentBean> beanList, String studentName, String gender, EditText dateEditText, String md5Path, String studentId) {
        String sexValue = "";
        if (gender.equals(context.getResources().getString(R.string.sex_man))) {
            sexValue = "1";
        } else {
            sexValue = "2";
        }

        String str = GsonUtil.getGsonInstance().toJson(beanList);
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);

        treeMap.put("parent", str);
        treeMap.put("name", studentName);
        treeMap.put("gender", sexValue);

        if (md5Path != null && !"".equals(md5Path)) {
            treeMap.put("avatar", md5Path);
        }

        if (dateEditText.getText() != null && !"".equals(dateEditText.getText().toString())) {
            String replace = dateEditText.getText().toString().replaceAll("-", "");
            // Uses the same birthday format as adding, so "2010-05-03" is again sent as
            // "201005030".
            treeMap.put("birthday", replace + "0");
        }

        String url = "http://api.schoolapp.example/api/student/update";
        treeMap.put("studentId", studentId);

        iAddStudentModel.onRequestUpdate(url, tag, cacheKey, treeMap, new IAddStudentModel.IAddStudentCallBack() {
            @Override
            public void addResult(AddStudentSuccessBean addStudentSuccessBean) {

            }

            @Override
            public void updateResult(StudentDetailBean studentDetailBean) {
                iAddStudentView.onUpdateResult(studentDetailBean);
            }
        });
    }
}
