/*
 * Sends a teacher invitation either by phone or by email. The isType flag chooses the parameter
 * key, whether a zone is added and which endpoint is used. The model's result is passed to the
 * view given at construction.
 */
package com.obranor.teach.android.moudle.teacher.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.teacher.model.IInviteTeacherModel;
import com.obranor.teach.android.moudle.teacher.presenter.IInviteTeacherPresenter;
import com.obranor.teach.android.moudle.teacher.view.IInviteTeacherView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.TreeMap;

public class InviteTeacherPresenterImpl implements IInviteTeacherPresenter {


    private IInviteTeacherModel iInviteTeacherModel;
    private IInviteTeacherView iInviteTeacherView;


    public InviteTeacherPresenterImpl(IInviteTeacherView view) {
        this.iInviteTeacherView = view;
        // Each presenter builds its own model in the constructor.
        iInviteTeacherModel = new IInviteTeacherModel.Model();


    }


    @Override
    public void inviteTeacher(Context mContext, Object tag, String cacheTime, boolean isType, String schoolId, String data, String name) {

        TreeMap<String, String> map = OkgoUtils.initMap(mContext);
        // Phone invites carry a fixed zone value; email invites send no zone key.
        if (isType) {
            map.put("zone", "86");
        }

        map.put("schoolId", schoolId);

        // The same data argument is the phone number when isType is true and the email address
        // otherwise. For example, isType=false puts data under email and posts to the email
        // endpoint chosen below.
        map.put(isType ? "phone" : "email", data);
        // Name is optional: when StringUtil.isEmpty reports it empty, the key is left out entirely
        // instead of being sent blank.
        if (!StringUtil.isEmpty(name)) {
            map.put("name", name);
        }
        String url = isType ? "https://api.teachapp.example/api/invite/phone" : "https://api.teachapp.example/api/invite/email";

        // The request is tagged with the tag and cacheTime arguments.
        iInviteTeacherModel.onInvite(url, tag, cacheTime, map, new IInviteTeacherModel.IInviteResult() {
            @Override
            public void onInviteResult(ResultBean resultBean) {
                // Forwards the result unchanged, for both phone and email invites.
                iInviteTeacherView.onInviteTeacherResult(resultBean);
            }
        });

    }
}
