/*
 * Fetches the classroom list as JSON and returns it parsed. The Model implementation passes the
 * url, tag, cache key and parameters straight to OkgoUtils.downloadJson. It converts each
 * non-empty response into a ClassRoomListBean with the shared Gson instance and hands it to the
 * single IClassRoomCallBack method. A null or empty response triggers no callback at all.
 */
package com.obranor.teach.android.moudle.classroom.model;

import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassRoomManagerModel {

    void getClassRoomList(String url, Object tag, String cache, Map<String, String> param, IClassRoomCallBack classRoomCallBack);

    interface IClassRoomCallBack {


        void onClassRoomList(ClassRoomListBean resultBean);
    }

    class Model implements IClassRoomManagerModel {


        @Override
        public void getClassRoomList(String url, Object tag, String cache, Map<String, String> param, final IClassRoomCallBack classRoomCallBack) {

            OkgoUtils.downloadJson(url, tag, cache, param, new OkgoUtils.NetCallBack() {


                @Override
                public void onJsonResult(String t) {
                    if (null != t && !"".equals(t)) {
                        ClassRoomListBean resultBean = GsonUtil.getGsonInstance().fromJson(t, ClassRoomListBean.class);
                        classRoomCallBack.onClassRoomList(resultBean);
                    }
                }

            });
        }
    }


}
