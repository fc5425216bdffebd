/*
 * Submits a teacher's activation at a school. joinToSchool packs the name, identity card number,
 * degree code, graduation school and teacher id into the base parameter map and sends it to the
 * model with the activation endpoint. The resulting ResultBean is passed back to the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IJoinSchoolModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IJoinSchoolPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IJoinSchoolView;

import java.util.TreeMap;

/**
 * 备注　: 邀请加入学校p实现类
 */


public class JoinSchoolPresenterImpl implements IJoinSchoolPresenter {
    private IJoinSchoolView iJoinSchoolView;
    private IJoinSchoolModel iJoinSchoolModel;

    public JoinSchoolPresenterImpl(IJoinSchoolView iJoinSchoolView) {
        this.iJoinSchoolView = iJoinSchoolView;
        this.iJoinSchoolModel = new IJoinSchoolModel.Model();
    }


    @Override
    public void joinToSchool(Context context, Object tag, String cacheKey, String nameStr, final String mGraSchool, String idCardStr, String degreeStr, String teacherIdStr) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("name", nameStr);
        paramMap.put("identityCard", idCardStr);
        // 学历文字转为接口使用的编号，未知学历传空串
        String degreeString = "";
        // degreeStr must not be null, because a switch on a null String throws
        // NullPointerException before any case is tried. Matching is exact, so a label with extra
        // spaces is treated like an unknown one; for example, 本科 is sent as 3.
        switch (degreeStr) {
            case "高中":
                degreeString = "1";
                break;
            case "大专":
                degreeString = "2";
                break;
            case "本科":
                degreeString = "3";
                break;
            case "研究生":
                degreeString = "4";
                break;
            case "博士":
                degreeString = "5";
                break;

        }
        // The degree code goes under the degree key. The remaining fields are sent exactly as
        // passed, with no checks.
        paramMap.put("degree", degreeString);
        paramMap.put("graduationSchool", mGraSchool);
        paramMap.put("teacherId", teacherIdStr);
        iJoinSchoolModel.joinToSchool("http://api.school-app.example/api/teacher/active", tag, cacheKey, paramMap, new IJoinSchoolModel.IJoinSchoolCallBack() {
            @Override
            public void onJoinResult(ResultBean resultBean) {
                iJoinSchoolView.onJoinResult(resultBean);
            }
        });
    }
}
