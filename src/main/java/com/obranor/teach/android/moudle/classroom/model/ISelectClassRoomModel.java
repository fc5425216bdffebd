/*
 * Two classroom-list requests, a plain list and an adjust list, share one callback interface and
 * the same download-then-parse path. Each Model method forwards its arguments to
 * OkgoUtils.downloadJson and parses a non-empty response into ClassRoomListBean. It then calls
 * exactly one callback method: onRequestSuccess for the plain list, onAdjustClassRoomList for the
 * adjust list. Callers therefore implement both methods and leave the one they don't expect empty.
 */
package com.obranor.teach.android.moudle.classroom.model;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISelectClassRoomModel {

    void onRequestClassRoomList(String url, Object tag, String cache, Map<String, String> param, ISelectClassCallBack iSelectClassCallBack);

    void getAdjustClassRoomList(String url, Object tag, String cache, Map<String, String> param, ISelectClassCallBack classCallBack);

    /**
     * Both requests deliver the same bean type, so the method that is called, not the payload,
     * tells the caller which request answered.
     */
    interface ISelectClassCallBack {

        void onRequestSuccess(ClassRoomListBean classRoomListBean);

        void onAdjustClassRoomList(ClassRoomListBean classRoomListBean);
    }


    class Model implements ISelectClassRoomModel {


        @Override
        public void onRequestClassRoomList(String url, Object tag, String cache, Map<String, String> param, final ISelectClassCallBack iSelectClassCallBack) {
            OkgoUtils.downloadJson(url, tag, cache, param, new OkgoUtils.NetCallBack() {


                @Override
                public void onJsonResult(String t) {


                    if (null != t && !"".equals(t)) {
                        ClassRoomListBean classRoomListBean = GsonUtil.getGsonInstance().fromJson(t, ClassRoomListBean.class);


                        iSelectClassCallBack.onRequestSuccess(classRoomListBean);
                    }


                }
            });
        }

        @Override
        public void getAdjustClassRoomList(String url, Object tag, String cache, Map<String, String> param, final ISelectClassCallBack classCallBack) {


            OkgoUtils.downloadJson(url, tag, cache, param, new OkgoUtils.NetCallBack() {


                @Override
                public void onJsonResult(String t) {
                    // As with the plain list, a null or empty body ends here with no callback, so
                    // the caller hears nothing back.
                    if (null != t && !"".equals(t)) {
                        ClassRoomListBean resultBean = GsonUtil.getGsonInstance().fromJson(t, ClassRoomListBean.class);
                        classCallBack.onAdjustClassRoomList(resultBean);
                    }
                }
            });
        }
    }
}
