/*
 * Requests the teacher list. Model passes url, tag, cache key and map unchanged to
 * OkgoUtils.downloadJson, parses a non-empty JSON reply with the shared Gson instance into a
 * TeacherListBean, and gives it to the caller's callback.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.TeacherListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ITeacherManagerModel {
    interface ITeacherManagerCallBack{
        void onTeacherList(TeacherListBean teacherList);
    }
    void onRequestTeacherList(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherManagerCallBack callBack);

    class Model implements ITeacherManagerModel{
        @Override
        public void onRequestTeacherList(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // A null or empty reply produces no onTeacherList call, and unparsable JSON
                    // lets the Gson exception escape onJsonResult.
                    if(jsonString!=null&&!"".equals(jsonString)){
                        TeacherListBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, TeacherListBean.class);
                        callBack.onTeacherList(resultBean);
                    }
                }
            });
        }
    }


}
