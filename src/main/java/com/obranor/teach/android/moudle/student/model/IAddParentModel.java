/*
 * Sends the parent fields in map through OkgoUtils.downloadJson. When a reply arrives, it is
 * parsed into AddParentSuccessBean with the shared Gson instance and passed to
 * IAddParentCallBack.onUpdateResult.
 */
package com.obranor.teach.android.moudle.student.model;

import com.obranor.teach.android.bean.AddParentSuccessBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Saves a student's parent and reports the outcome with the saved parent.
 */
public interface IAddParentModel {
    interface IAddParentCallBack{
        void onUpdateResult(AddParentSuccessBean resultBean);
    }
    void onUpdateParent(String url, Object tag, String cacheKey, Map<String, String> map,  IAddParentCallBack callBack);
    class Model implements IAddParentModel{

        @Override
        public void onUpdateParent(String url, Object tag, String cacheKey, Map<String, String> map, final IAddParentCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey,map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Checks for null and the empty string directly instead of calling StringUtil.
                    // Either case skips onUpdateResult without any notice, and a malformed reply
                    // is not caught.
                    if (json != null && ! "".equals(json)) {
                        AddParentSuccessBean addStudentSuccessBean = GsonUtil.getGsonInstance().fromJson(json, AddParentSuccessBean.class);
                        callBack.onUpdateResult(addStudentSuccessBean);
                    }
                }
            });
        }
    }
}
