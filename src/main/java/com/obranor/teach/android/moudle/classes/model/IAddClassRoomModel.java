/*
 * Sends a classroom save request through OkgoUtils.downloadJson. When the response text is
 * non-empty, it parses it with the shared Gson instance into a ClassRoomBean and hands that to
 * onSaveResult.
 */
package com.obranor.teach.android.moudle.classes.model;

import com.obranor.teach.android.bean.ClassRoomBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddClassRoomModel {

    interface IAddClassRoomCallBack {
        void onSaveResult(ClassRoomBean resultBean);

    }

    void onRequestSave(String tag, Object obj, String mUrl, Map<String, String> mDataMap, IAddClassRoomCallBack callBack);

    class Model implements IAddClassRoomModel {

        @Override
        public void onRequestSave(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                  final IAddClassRoomCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Null or empty text ends here without a callback, so the caller's
                    // onSaveResult never runs for such a response.
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    ClassRoomBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ClassRoomBean.class);
                    callBack.onSaveResult(resultBean);
                }
            });
        }
    }
}
