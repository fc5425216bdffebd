/*
 * Uploads contacts and fetches a contacts list through OkgoUtils.downloadJson, parsing the upload
 * reply into a ResultBean and the list reply into a ContactsListBean with the shared Gson
 * instance. Each request has its own single-method callback interface, so callers implement only
 * the one they use.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ContactsListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IContactsToInviteTeacherModel {

    /**
     * The cache argument fills the cache-key slot of OkgoUtils.downloadJson.
     */
    void onUpload(String url, Object tag, String cache, Map<String, String> paramMap, IContactsUploadCallBack callBack);

    void onGetContactsList(String url, Object tag, String cache, Map<String, String> paramMap, IContactsListCallBack callBack);

    interface IContactsUploadCallBack{
        void onUploadResult(ResultBean resultBean);
    }

    interface IContactsListCallBack{
        void onContactsListResult(ContactsListBean resultBean);
    }

    class Model implements IContactsToInviteTeacherModel{

        @Override
        public void onUpload(String url, Object tag, String cache, Map<String, String> paramMap, final IContactsUploadCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // StringUtil.isEmpty decides what counts as an empty reply; those skip parsing
                    // and onUploadResult.
                    if(!StringUtil.isEmpty(json)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onUploadResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetContactsList(String url, Object tag, String cache, Map<String, String> paramMap, final IContactsListCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Gson ignores JSON fields that ContactsListBean does not declare, while
                    // malformed text throws out of onJsonResult before onContactsListResult.
                    if(!StringUtil.isEmpty(json)){
                        ContactsListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ContactsListBean.class);
                        callBack.onContactsListResult(resultBean);
                    }
                }
            });
        }
    }
}
