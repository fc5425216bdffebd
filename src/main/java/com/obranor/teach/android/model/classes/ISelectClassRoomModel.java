/*
 * Requests a classroom list through OkgoUtils.downloadJson and passes the parsed ClassRoomListBean
 * to an ISelectClassCallBack.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISelectClassRoomModel {
    interface ISelectClassCallBack {
        /**
         * This is called once a non-empty reply has been parsed, without checking what the reply
         * contains. The interface has no failure method, so a null or empty reply produces no call
         * at all.
         */
        void onRequestSuccess(ClassRoomListBean classRoomListBean);
    }

    void onRequestClassRoomList(String url, Object tag, String cacheKey, Map<String, String> map, ISelectClassCallBack callBack);

    class Model implements ISelectClassRoomModel {
        @Override
        public void onRequestClassRoomList(String url, Object tag, String cacheKey, Map<String, String> map, final ISelectClassCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The empty check keeps a null or blank string from being passed to Gson.
                    if (json != null && !"".equals(json)) {
                        ClassRoomListBean classRoomListBean = GsonUtil.getGsonInstance().fromJson(json, ClassRoomListBean.class);
                        callBack.onRequestSuccess(classRoomListBean);
                    }
                }
            });
        }
    }
}
