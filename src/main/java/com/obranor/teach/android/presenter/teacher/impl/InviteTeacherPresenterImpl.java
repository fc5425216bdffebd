/*
 * Sends an invitation to one teacher by phone or by email and passes the server's reply to the
 * view. The boolean picks both the contact field name and the endpoint path, so the two always
 * agree. The view learns the outcome only through onInviteTeacherResult.
 */
package com.obranor.teach.android.presenter.teacher.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.teacher.IInviteTeacherModel;
import com.obranor.teach.android.presenter.teacher.IInviteTeacherPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.teacher.IInviteTeacherView;

import java.util.TreeMap;

public class InviteTeacherPresenterImpl implements IInviteTeacherPresenter {

    private IInviteTeacherView iInviteTeacherView;
    private IInviteTeacherModel iInviteTeacherModel;

    public InviteTeacherPresenterImpl(IInviteTeacherView iInviteTeacherView) {
        this.iInviteTeacherView = iInviteTeacherView;
        this.iInviteTeacherModel = new IInviteTeacherModel.Model();
    }

    @Override
    public void inviteTeacher(Context context, Object object, String cache, boolean phoneOrEmail, String teacherId, String contact, String additional) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // Only phone invites carry the fixed zone field; email invites omit it.
        if (phoneOrEmail) {
            treeMap.put("zone", "86");
        }
        treeMap.put("schoolId", teacherId);
        treeMap.put(phoneOrEmail ? "phone" : "email", contact);
        // The name field is added only when StringUtil.isEmpty reports additional as non-empty, so
        // an empty value sends no name key at all rather than an empty one.
        if (!StringUtil.isEmpty(additional)) {
            treeMap.put("name", additional);
        }
        String target = phoneOrEmail ? "/api/invite/phone" : "/api/invite/email";
        // The request is tagged with the caller's object and an empty cache key; the cache
        // argument is not used.
        iInviteTeacherModel.onInvite("https://api.teachapp.example" + target,
                object, "", treeMap,
                new IInviteTeacherModel.IInviteResult() {
                    @Override
                    public void onInviteResult(ResultBean resultBean) {
                        iInviteTeacherView.onInviteTeacherResult(resultBean);
                    }
                });

    }

}
