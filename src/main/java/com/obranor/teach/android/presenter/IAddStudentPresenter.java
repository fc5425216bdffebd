/*
 * Declares student updating and creation; both take the full ParentBean list and pass the remark
 * as an EditText.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.model.bean.ParentBean;

import java.util.List;

public interface IAddStudentPresenter {
    /**
     * Update is keyed by studentId and also takes gender.
     */
    void onUpdateStudentRequest(Context mContext, Object obj, String studentId, List<ParentBean> parentBeanList, String type, String name, EditText remarkView, String classId, String gender);

    /**
     * Creation is keyed by schoolId and takes no gender parameter.
     */
    void onAddStudentRequest(Context mContext, Object obj, String schoolId, List<ParentBean> parentBeanList, String type, String name, EditText remarkView, String classId);
}
