/*
 * Fetches the list of course types through OkgoUtils.downloadJson, parses the reply into a
 * CourseTypeListBean with the shared Gson instance and delivers it to
 * ICourseTypeCallBack.onTypeListResult. The nested Model implements this.
 */
package com.obranor.teach.android.moudle.course.model;

import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseTypeModel {

    class Model implements ICourseTypeModel{

        @Override
        public void onGetTypeList(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseTypeCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply leaves onTypeListResult uncalled.
                    if (json != null && !"".equals(json)) {
                        CourseTypeListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, CourseTypeListBean.class);
                        callBack.onTypeListResult(resultBean);
                    }
                }
            });
        }

    }


    /**
     * param passes through unchanged, so the caller supplies every request field.
     */
    void onGetTypeList(String url, Object tag, String cacheKey, Map<String, String> param, ICourseTypeCallBack callBack);

    interface ICourseTypeCallBack{
        void onTypeListResult(CourseTypeListBean courseTypeBean);

    }
}
