/*
 * Declares the two student-form requests a presenter must serve, creating a student and updating
 * one. Both take the form's parent list, name, sex label and birthday field, plus a request tag
 * and cache key.
 */
package com.obranor.teach.android.moudle.student.presenter;

import android.content.Context;
import android.widget.EditText;

import com.obranor.teach.android.bean.ParentBean;

import java.util.List;

public interface IAddStudentPresenter {

    void onAddStudentRequest(Context context, Object tag,
                             String cacheKey, List<ParentBean> parentBeans,
                             String name, String sex,
                             EditText mBirthdayTxt, String image);

    void onUpdateStudentRequest(Context context, Object tag,
                                String cacheKey, List<ParentBean> parentList,
                                String name, String sex,
                                EditText mBirthdayTxt, String avatar, String studentId);
}
