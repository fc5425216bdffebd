/*
 * Connects a contacts screen to its network model. Each call starts from the sorted map that
 * OkgoUtils.initMap builds from the context, adds its own fields, and asks the model to send it to
 * a fixed endpoint. The model's callback hands the parsed result straight to the view passed to
 * the constructor. The list request reads the school id from stored school info instead of taking
 * it as an argument.
 */
package com.obranor.teach.android.moudle.teacher.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.teacher.model.IContactsToInviteTeacherModel;
import com.obranor.teach.android.moudle.teacher.presenter.IContactsToInviteTeacherPresenter;
import com.obranor.teach.android.moudle.teacher.view.IContactsToInviteTeacherView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.util.TreeMap;

public class ContactsToInviteTeacherPresenterImpl  implements IContactsToInviteTeacherPresenter {

    private IContactsToInviteTeacherView iContactsToInviteTeacherView;
    /**
     * Created in the constructor, so each presenter has its own model instance.
     */
    private IContactsToInviteTeacherModel iContactsToInviteTeacherModel;


    /**
     * The caller supplies the view that receives every result.
     */
    public ContactsToInviteTeacherPresenterImpl(IContactsToInviteTeacherView view){
        this.iContactsToInviteTeacherView = view;
        this.iContactsToInviteTeacherModel = new IContactsToInviteTeacherModel.Model();
    }


    @Override
    public void uploadContacts(Context mContext, Object tag, String cacheTime, String contacts) {
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        // The contacts string goes into the map unchanged as a single value, so any joining or
        // encoding of the list must happen before this call.
        map.put("contacts",contacts);



        iContactsToInviteTeacherModel.onUpload("https://api.teachapp.example/api/common/contact/upload", tag, cacheTime, map, new IContactsToInviteTeacherModel.IContactsUploadCallBack() {
            @Override
            public void onUploadResult(ResultBean resultBean) {
                // Upload results reach the view only through onUploadResult.
                iContactsToInviteTeacherView.onUploadResult(resultBean);
            }
        });
    }

    @Override
    public void getContactsList(Context mContext, Object tag, String cacheTime, String searchKeyWord, String page, String size) {

        // Starts with no id, so when no school info is stored the request still carries a schoolId
        // key with no id in it.
        String schoolId = "";
        String SchoolInof = SharedPreferenceUtil.getSchoolInfo();
        // school info is stored comma-separated; the first field is the school id
        if (!StringUtil.isEmpty(SchoolInof)) {
            // For stored info "12,North" this yields "12".
            schoolId = SchoolInof.split(",")[0];
        }
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        map.put("page",page);
        map.put("size",size);
        map.put("schoolId",schoolId);
        // TreeMap accepts null values, so a null keyword, page or size is still put rather than
        // rejected.
        map.put("keyword",searchKeyWord);


        iContactsToInviteTeacherModel.onGetContactsList("https://api.teachapp.example/api/teacher/contact/list", tag, cacheTime, map,
                new IContactsToInviteTeacherModel.IContactsListCallBack() {
                    @Override
                    public void onContactsListResult(ContactsListBean resultBean) {
                        // List results reach the view only through onGetContactsResult.
                        iContactsToInviteTeacherView.onGetContactsResult(resultBean);
                    }
                });
    }


}
