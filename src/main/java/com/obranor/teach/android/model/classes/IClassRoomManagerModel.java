/*
 * Loads a list of classrooms through OkgoUtils.downloadJson and passes the parsed
 * ClassRoomListBean to an IClassRoomCallBack.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassRoomManagerModel {
    interface IClassRoomCallBack {
        void onClassRoomList(ClassRoomListBean classRoomListBean);
    }

    /**
     * The url, tag, cacheKey and map pass to OkgoUtils.downloadJson unchanged, so the caller
     * chooses all of them.
     */
    void getClassRoomList(String url, Object tag, String cacheKey, Map<String, String> map, IClassRoomCallBack callBack);

    class Model implements IClassRoomManagerModel {

        @Override
        public void getClassRoomList(String url, Object tag, String cacheKey, Map<String, String> map, final IClassRoomCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply never reaches Gson, and onClassRoomList is then not
                    // called.
                    if (json != null && !"".equals(json)) {
                        // This is the same ClassRoomListBean type that ISelectClassRoomModel
                        // delivers, so both models give their listeners the same type.
                        ClassRoomListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassRoomListBean.class);
                        callBack.onClassRoomList(resultBean);
                    }
                }
            });
        }
    }
}
