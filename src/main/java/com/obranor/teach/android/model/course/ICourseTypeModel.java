/*
 * Requests the list of course types, parses the reply as CourseTypeListBean with the shared Gson
 * instance and passes it to an ICourseTypeCallBack. The request details go unchanged to
 * OkgoUtils.downloadJson, and the result reaches the caller only through onTypeListResult.
 */
package com.obranor.teach.android.model.course;

import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseTypeModel {
    interface ICourseTypeCallBack {
        void onTypeListResult(CourseTypeListBean courseTypeListBean);
    }

    void onGetTypeList(String url, Object tag, String cacheKey, Map<String,String> params, final ICourseTypeCallBack callBack);

    class Model implements ICourseTypeModel {
        @Override
        public void onGetTypeList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseTypeCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Nothing is reported for a null or empty reply, so a caller waiting on
                    // onTypeListResult gets no call in that case.
                    if(json!=null&&!"".equals(json)){
                        CourseTypeListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, CourseTypeListBean.class);
                        callBack.onTypeListResult(resultBean);
                    }
                }
            });
        }
    }
}
