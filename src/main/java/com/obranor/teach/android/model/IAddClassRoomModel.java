/*
 * Saves a classroom through OkgoUtils.downloadJson and delivers the reply, parsed by the shared
 * Gson instance into a ClassRoomBean, to IAddClassRoomCallBack.onSaveResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassRoomBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddClassRoomModel {

    void onRequestSave(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAddClassRoomCallBack callBack);

    interface IAddClassRoomCallBack{
        void onSaveResult(ClassRoomBean resultBean);
    }

    class Model implements IAddClassRoomModel{

        @Override
        public void onRequestSave(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAddClassRoomCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or zero-length replies are dropped without calling onSaveResult; a
                    // reply Gson cannot parse throws here instead of reaching the callback.
                    if(json != null && !"".equals(json)){
                        ClassRoomBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassRoomBean.class);
                        callBack.onSaveResult(resultBean);
                    }
                }
            });
        }
    }
}
