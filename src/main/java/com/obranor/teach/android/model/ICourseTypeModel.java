/*
 * Requests the list of course types. onGetTypeList passes its arguments to OkgoUtils.downloadJson,
 * parses a non-empty reply into CourseTypeListBean with the shared Gson instance, and hands it to
 * ICourseTypeCallBack.onTypeListResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.CourseTypeListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseTypeModel {
    void onGetTypeList(String url, Object tag, String cacheKey, Map<String, String> params, ICourseTypeCallBack callBack);

    interface ICourseTypeCallBack{
        void onTypeListResult(CourseTypeListBean courseTypeListBean);
    }

    class Model implements ICourseTypeModel{

        @Override
        public void onGetTypeList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseTypeCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty replies end here without calling back, so the callback fires
                    // only with parsed data.
                    if (json !=null &&!"".equals(json)){
                        CourseTypeListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, CourseTypeListBean.class);
                        callBack.onTypeListResult(resultBean);
                    }
                }
            });
        }
    }
}
