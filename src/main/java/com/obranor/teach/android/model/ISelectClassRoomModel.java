/*
 * Fetches a class room list by sending the request through OkgoUtils.downloadJson. A non-empty
 * reply is parsed into a ClassRoomListBean and passed to ISelectClassCallBack.onRequestSuccess.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassRoomListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISelectClassRoomModel {
    void onRequestClassRoomList(String key, Object tag, String url, Map<String, String> params, ISelectClassCallBack callBack);

    class Model implements ISelectClassRoomModel {
        @Override
        public void onRequestClassRoomList(String key, Object tag, String url, Map<String, String> params, final ISelectClassCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // onRequestSuccess fires for any non-null, non-empty reply, whatever its
                    // content. A null or empty reply produces no call at all.
                    if (json != null && !"".equals(json)) {
                        ClassRoomListBean classRoomListBean = GsonUtil.getGsonInstance().fromJson(json, ClassRoomListBean.class);
                        callBack.onRequestSuccess(classRoomListBean);
                    }
                }
            });
        }
    }

    interface ISelectClassCallBack {
        void onRequestSuccess(ClassRoomListBean classRoomListBean);
    }
}
