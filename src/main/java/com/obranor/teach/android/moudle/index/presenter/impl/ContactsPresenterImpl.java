/*
 * Sends a school's student contacts through IContactsModel and reports the result to
 * IContactsView. uploadContacts and saveContacts build identical parameters with getTreeMap. They
 * differ only in the endpoint, the model method and the view callback they use. The view is fixed
 * at construction and receives the parsed bean unchanged. When the model drops an empty reply, the
 * view hears nothing.
 */
package com.obranor.teach.android.moudle.index.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obranor.teach.android.bean.StudentContactsBean;
import com.obranor.teach.android.bean.SuccessImportBean;
import com.obranor.teach.android.bean.UploadStudentBean;
import com.obranor.teach.android.moudle.index.model.IContactsModel;
import com.obranor.teach.android.moudle.index.presenter.IContactsPresenter;
import com.obranor.teach.android.moudle.index.view.IContactsView;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContactsPresenterImpl implements IContactsPresenter {

    private IContactsModel iContactsModel;
    private IContactsView iContactsView;

    public ContactsPresenterImpl(IContactsView iContactsView) {
        this.iContactsView = iContactsView;
        this.iContactsModel = new IContactsModel.Model();
    }

    @Override
    public void uploadContacts(Context context, Object tag, String cacheKey, String schoolId, List<StudentContactsBean> stuContactList) {
        Map<String, String> map = getTreeMap(context, schoolId, stuContactList);
        iContactsModel.uploadLocalContacts("https://api.teaching-app.example/api/student/contact/list", tag, cacheKey, map, new IContactsModel.UploadContactsCallBack() {
            @Override
            public void onUploadResult(UploadStudentBean resultBean) {
                iContactsView.onUploadResult(resultBean);
            }
        });
    }

    /**
     * Builds the request parameters: the map from OkgoUtils.initMap plus schoolId, and the whole
     * contact list serialized to one JSON string under "contacts". An empty list becomes "[]", so
     * the request is still sent with no contacts.
     */
    @NonNull
    private TreeMap getTreeMap(Context context, String schoolId, List<StudentContactsBean> stuContactList) {
        TreeMap<String, String> map = OkgoUtils.initMap(context);
        map.put("schoolId", schoolId);
        String contacts = GsonUtil.getGsonInstance().toJson(stuContactList);
        map.put("contacts", contacts);
        return map;
    }

    @Override
    public void saveContacts(Context context, Object tag, String cacheKey, String schoolId, List<StudentContactsBean> stuContactList) {
        // Uses the same parameters as uploadContacts but sends them to the save endpoint, and the
        // result goes to onSaveResult instead.
        Map<String, String> map = getTreeMap(context, schoolId, stuContactList);
        iContactsModel.saveContacts("https://api.teaching-app.example/api/student/add/contact", tag, cacheKey, map, new IContactsModel.SaveContactsCallBack() {
            @Override
            public void onSaveResult(SuccessImportBean resultBean) {
                iContactsView.onSaveResult(resultBean);
            }
        });
    }
}
