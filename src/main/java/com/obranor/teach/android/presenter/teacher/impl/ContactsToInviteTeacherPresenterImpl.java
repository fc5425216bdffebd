/*
 * Turns the contact screen's requests into model calls and hands each parsed reply back to the
 * view. Both methods start from the parameter map OkgoUtils.initMap builds for the given context
 * and add their own fields. They then pass the URL, the caller's tag object, the cache key and an
 * anonymous callback to the model, and the callback forwards the bean to the view unchanged. The
 * view is supplied at construction and the model is created here, one per presenter.
 */
package com.obranor.teach.android.presenter.teacher.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.teacher.IContactsToInviteTeacherModel;
import com.obranor.teach.android.presenter.teacher.IContactsToInviteTeacherPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.teacher.IContactsToInviteTeacherView;

import java.util.TreeMap;

public class ContactsToInviteTeacherPresenterImpl implements IContactsToInviteTeacherPresenter {
    private IContactsToInviteTeacherView iContactsToInviteTeacherView;
    private IContactsToInviteTeacherModel iContactsToInviteTeacherModel;

    public ContactsToInviteTeacherPresenterImpl(IContactsToInviteTeacherView iContactsToInviteTeacherView) {
        this.iContactsToInviteTeacherView = iContactsToInviteTeacherView;
        this.iContactsToInviteTeacherModel = new IContactsToInviteTeacherModel.Model();
    }

    @Override
    public void uploadContacts(Context context, Object object, String cache, String arrayContacts) {
        // arrayContacts goes out as one string under the contacts key, so the caller has to
        // serialise the whole contact list into that string before calling.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("contacts", arrayContacts);
        iContactsToInviteTeacherModel.onUpload("https://api.teachapp.example/api/common/contact/upload",object,
                cache, treeMap,
                new IContactsToInviteTeacherModel.IContactsUploadCallBack() {
                    @Override
                    public void onUploadResult(ResultBean resultBean) {
                        iContactsToInviteTeacherView.onUploadResult(resultBean);
                    }
                });
    }

    @Override
    public void getContactsList(Context context, Object object, String cache, String mSearchText, String pageNum, String pageSize) {
        // The school id is the first comma-separated field of the stored school info; with no
        // stored info it stays an empty string and is still sent. Example: info "s1,x" gives "s1",
        // and info without a comma is sent whole.
        String school_info = SharedPreferenceUtil.getSchoolInfo();
        String school_id = "";
        if (!StringUtil.isEmpty(school_info)) {
            school_id = school_info.split(",")[0];
        }
        TreeMap treeMap = OkgoUtils.initMap(context);
        // page, size and keyword are passed through as the caller's strings, with no parsing or
        // range check here.
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        treeMap.put("schoolId", school_id);
        treeMap.put("keyword", mSearchText);
        iContactsToInviteTeacherModel.onGetContactsList("https://api.teachapp.example/api/teacher/contact/list", object, cache, treeMap, new IContactsToInviteTeacherModel.IContactsListCallBack() {
            @Override
            public void onContactsListResult(ContactsListBean resultBean) {
                iContactsToInviteTeacherView.onGetContactsResult(resultBean);
            }
        });
    }

}
