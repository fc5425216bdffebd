/*
 * Sends a classroom-save request through OkgoUtils.downloadJson and parses the JSON reply into a
 * ClassRoomBean for the caller's IAddClassRoomCallBack.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.ClassRoomBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddClassRoomModel {
    interface IAddClassRoomCallBack {
        void onSaveResult(ClassRoomBean classRoomBean);
    }

    void onRequestSave(String url, Object tag, String cacheKey, Map<String, String> map, IAddClassRoomCallBack callBack);

    class Model implements IAddClassRoomModel {
        @Override
        public void onRequestSave(String url, Object tag, String cacheKey, Map<String, String> map, final IAddClassRoomCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Only a non-null, non-empty reply is parsed. Otherwise onSaveResult is never
                    // called, so a caller must not wait on it as if it will always fire.
                    if (json != null && !"".equals(json)) {
                        ClassRoomBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassRoomBean.class);
                        callBack.onSaveResult(resultBean);
                    }
                }
            });
        }
    }
}
