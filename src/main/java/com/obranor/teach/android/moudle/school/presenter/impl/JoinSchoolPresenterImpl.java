/*
 * Sends a teacher's request to join a school. joinToSchool puts the teacher's name, graduation
 * school, teacher ID and a numeric degree code into the base parameter map and posts it through
 * the model it owns to the teacher activation endpoint. The resulting JoinSuccessBean then goes to
 * the view given at construction.
 */
package com.obranor.teach.android.moudle.school.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.JoinSuccessBean;
import com.obranor.teach.android.moudle.school.model.IJoinSchoolModel;
import com.obranor.teach.android.moudle.school.presenter.IJoinSchoolPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.moudle.school.view.IJoinSchoolView;

import java.util.TreeMap;

/**
 * @des 加入学校
 * <p>
 **/
public class JoinSchoolPresenterImpl implements IJoinSchoolPresenter {

    private IJoinSchoolView iJoinSchoolView;
    private IJoinSchoolModel iJoinSchoolModel;

    public JoinSchoolPresenterImpl(IJoinSchoolView view) {
        iJoinSchoolView = view;
        iJoinSchoolModel = new IJoinSchoolModel.Model();
    }

    @Override
    public void joinToSchool(Context context, Object tag, String mCacheKey, String name, String mGraSchool, String degreeTxt, String teacherId) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("name", name);
        // Turns the shown degree label into the code sent to the server: 高中 1, 大专 2, 本科 3, 研究生 4,
        // 博士 5, so 本科 sends degree=3. Any other label leaves degree empty, and it is still sent. A
        // null degreeTxt throws NullPointerException at the switch.
        String degree = "";
        switch (degreeTxt) {
            case "高中":
                degree = "1";
                break;
            case "大专":
                degree = "2";
                break;
            case "本科":
                degree = "3";
                break;
            case "研究生":
                degree = "4";
                break;
            case "博士":
                degree = "5";
                break;
        }
        paramMap.put("degree", degree);
        paramMap.put("graduationSchool", mGraSchool);
        paramMap.put("teacherId", teacherId);

        iJoinSchoolModel.joinToSchool("http://api.school-service.example/api/teacher/active", tag, mCacheKey, paramMap, new IJoinSchoolModel.IJoinSchoolCallBack() {
            @Override
            public void onJoinResult(JoinSuccessBean resultBean) {
                // The bean is forwarded with no null check.
                iJoinSchoolView.onJoinResult(resultBean);
            }
        });
    }
}
