/*
 * Sends contact data and fetches a contacts list, each through OkgoUtils.downloadJson. Each JSON
 * reply is turned into a bean with the shared Gson instance and handed to a callback supplied by
 * the caller. Each request method has its own single-method callback interface. That callback runs
 * from inside the download's NetCallBack, not as a return value. An empty reply ends the chain
 * silently, so the caller hears nothing for it.
 */
package com.obranor.teach.android.moudle.teacher.model;

import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IContactsToInviteTeacherModel {
    void onUpload(String url, Object tag, String cache, Map<String, String> paramMap,IContactsUploadCallBack callBack);

    void onGetContactsList(String url, Object tag, String cache, Map<String, String> paramMap,IContactsListCallBack callBack);


    class Model implements IContactsToInviteTeacherModel {

        @Override
        public void onUpload(String url, Object tag, String cache, Map<String, String> paramMap,final IContactsUploadCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // A reply that StringUtil.isEmpty rejects skips parsing and the callback, so
                    // the caller gets neither a result nor an error.
                    if (!StringUtil.isEmpty(json)) {
                      ResultBean resultBean= GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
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

                    if (!StringUtil.isEmpty(json)) {
                        // Gson throws on malformed JSON, so a bad reply stops here and
                        // onContactsListResult is not reached.
                        ContactsListBean resultBean= GsonUtil.getGsonInstance().fromJson(json,ContactsListBean.class);
                        callBack.onContactsListResult(resultBean);
                    }
                }
            });
        }
    }

    interface IContactsUploadCallBack {
        void onUploadResult(ResultBean resultBean);
    }

    interface IContactsListCallBack {
        void onContactsListResult(ContactsListBean resultBean);
    }
}
