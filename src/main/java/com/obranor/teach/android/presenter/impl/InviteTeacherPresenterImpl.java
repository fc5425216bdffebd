/*
 * Sends an invitation to a teacher by phone or by email, chosen by isPhoneBool, and reports the
 * server's ResultBean to the view. The same flag decides the parameter key for the contact value,
 * whether a zone is sent, and which endpoint path is appended to the base host.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IInviteTeacherModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IInviteTeacherPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.IInviteTeacherView;

import java.util.TreeMap;

/**
 * 备注　:邀请老师presenter层实现
 */


public class InviteTeacherPresenterImpl implements IInviteTeacherPresenter {

    private IInviteTeacherView iInviteTeacherView;
    private IInviteTeacherModel iInviteTeacherModel;
    public InviteTeacherPresenterImpl(IInviteTeacherView iInviteTeacherView){
        this.iInviteTeacherView = iInviteTeacherView;
        this.iInviteTeacherModel = new IInviteTeacherModel.Model();
    }

    @Override
    public void inviteTeacher(Context context,Object tag, String cacheKey, boolean isPhoneBool, String schoolIdStr, String phoneString, String nameStr) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        if (isPhoneBool) {
            // The country zone is sent only for phone invites; email invites carry no zone key.
            treeMap.put("zone", "86");
        }
        treeMap.put("schoolId", schoolIdStr);
        // phoneString holds either the phone number or the email address. It is stored under phone
        // or email to match the endpoint chosen below.
        treeMap.put(isPhoneBool ? "phone" : "email", phoneString);

        if (!StringUtil.isEmpty(nameStr)) {
            treeMap.put("name", nameStr);
        }

        String url = isPhoneBool ? "/api/invite/phone" : "/api/invite/email";
        iInviteTeacherModel.onInvite("http://api.school-app.example" + url, this, "", treeMap, new IInviteTeacherModel.IInviteResult() {
            @Override
            public void onInviteResult(ResultBean resultBean) {
                iInviteTeacherView.onInviteTeacherResult(resultBean);
            }
        });

    }
}
