/*
 * Uploads the user's contacts and fetches a paged, keyword-filtered contact list for the current
 * school. Each method builds a map from OkgoUtils.initMap and sends it through the model created
 * in the constructor. The result bean goes to the view through a single-method callback.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IContactsToInviteTeacherModel;
import com.obranor.teach.android.model.bean.ContactsListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IContactsToInviteTeacherPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.IContactsToInviteTeacherView;

import java.util.TreeMap;

public class ContactsToInviteTeacherPresenterImpl implements IContactsToInviteTeacherPresenter {
    private IContactsToInviteTeacherView iContactsToInviteTeacherView;
    private IContactsToInviteTeacherModel iContactsToInviteTeacherModel;
    public ContactsToInviteTeacherPresenterImpl(IContactsToInviteTeacherView iContactsToInviteTeacherView){
        this.iContactsToInviteTeacherView=iContactsToInviteTeacherView;
        iContactsToInviteTeacherModel=new IContactsToInviteTeacherModel.Model();
    }

    @Override
    public void uploadContacts(Context context, Object tag, String cache, String contacts) {
        TreeMap treeMap= OkgoUtils.initMap(context);
        // All contacts travel as one string parameter, in whatever format the caller produced.
        treeMap.put("contacts",contacts);
        iContactsToInviteTeacherModel.onUpload("http://api.school.example/api/common/contact/upload", tag, cache,treeMap, new IContactsToInviteTeacherModel.IContactsUploadCallBack() {
            @Override
            public void onUploadResult(ResultBean resultBean) {
                iContactsToInviteTeacherView.onUploadResult(resultBean);
            }
        });
    }

    @Override
    public void getContactsList(Context context, Object tag, String cache, String searchKeyWord, String pageNum, String pageSize) {
        String schoolInfo= SharedPreferenceUtil.getSchoolInfo();
        String schoolId="";
        // The school id is the text before the first comma of the stored school info. When
        // StringUtil.isEmpty reports the info empty, an empty schoolId is sent.
        if (!StringUtil.isEmpty(schoolInfo)){
            schoolId=schoolInfo.split(",")[0];
        }
        TreeMap treeMap=OkgoUtils.initMap(context);
        treeMap.put("page",pageNum);
        treeMap.put("size",pageSize);
        treeMap.put("schoolId",schoolId);
        // The keyword is sent as given, alongside the page and size strings.
        treeMap.put("keyword",searchKeyWord);
        iContactsToInviteTeacherModel.onGetContactsList("http://api.school.example/api/teacher/contact/list", tag, cache,treeMap, new IContactsToInviteTeacherModel.IContactsListCallBack() {
            @Override
            public void onContactsListResult(ContactsListBean resultBean) {
                iContactsToInviteTeacherView.onGetContactsResult(resultBean);
            }
        });
    }
}
