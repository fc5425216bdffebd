/*
 * Sends student contacts to the server in two ways, uploading them and saving them, and parses
 * each JSON reply into a bean for the matching callback. Both Model methods follow the same path.
 * The arguments pass unchanged to OkgoUtils.downloadJson, the reply string is parsed with the
 * shared Gson instance, and only a non-empty reply reaches the callback.
 */
package com.obranor.teach.android.moudle.index.model;

import com.obranor.teach.android.bean.SuccessImportBean;
import com.obranor.teach.android.bean.UploadStudentBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IContactsModel {
  void uploadLocalContacts(String url, Object tag, String cacheKey, Map<String, String> map,
      UploadContactsCallBack iUploadCallBack);

  void saveContacts(String url, Object tag, String cacheKey, Map<String, String> map,
      SaveContactsCallBack iUploadCallBack);

  interface UploadContactsCallBack {
    void onUploadResult(UploadStudentBean resultBean);
  }

  class Model implements IContactsModel {

    @Override
    public void uploadLocalContacts(String url, Object tag, String cacheKey, Map<String, String> map,
        UploadContactsCallBack callBack) {
      OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
        @Override public void onJsonResult(String result) {
          // Parses the reply as UploadStudentBean. An empty reply produces no callback, and a
          // parse error thrown by fromJson is not caught here.
          if (!StringUtil.isEmpty(result)) {
            UploadStudentBean resultBean =
                GsonUtil.getGsonInstance().fromJson(result, UploadStudentBean.class);
            callBack.onUploadResult(resultBean);
          }
        }
      });
    }

    @Override public void saveContacts(String url, Object tag, String cacheKey, Map<String, String> map,
        SaveContactsCallBack callBack) {
      // Follows the same flow as uploadLocalContacts, but the reply is read as SuccessImportBean
      // and delivered through onSaveResult.
      OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
        @Override public void onJsonResult(String result) {
          if (!StringUtil.isEmpty(result)) {
            SuccessImportBean resultBean =
                GsonUtil.getGsonInstance().fromJson(result, SuccessImportBean.class);
            callBack.onSaveResult(resultBean);
          }
        }
      });
    }
  }

  interface SaveContactsCallBack {
    void onSaveResult(SuccessImportBean resultBean);
  }
}
