/*
 * Fetches the classroom list through OkgoUtils.downloadJson and passes the reply, parsed into a
 * ClassRoomListBean by the shared Gson instance, to IClassRoomCallBack.onClassRoomList.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassRoomListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassRoomManagerModel {

    void getClassRoomList(String url, Object tag, String cacheKey, Map<String, String> paramMap, IClassRoomCallBack callBack);

    interface IClassRoomCallBack{
        void onClassRoomList(ClassRoomListBean resultBean);
    }

    class Model implements IClassRoomManagerModel{

        @Override
        public void getClassRoomList(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IClassRoomCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or zero-length reply is dropped with no onClassRoomList call; a
                    // malformed one makes Gson throw before the callback.
                    if(json != null && !"".equals(json)){
                        ClassRoomListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassRoomListBean.class);
                        callBack.onClassRoomList(resultBean);
                    }
                }
            });
        }
    }
}
