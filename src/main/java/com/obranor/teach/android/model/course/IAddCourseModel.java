/*
 * Sends an add-course request through OkgoUtils.downloadJson and turns the JSON reply into a
 * ResultBean for the caller's IAddCourseCallBack. Model is the one implementation here, and the
 * result reaches the caller only through onAddResult, never as a return value.
 */
package com.obranor.teach.android.model.course;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddCourseModel {
    interface IAddCourseCallBack {
        void onAddResult(ResultBean resultBean);
    }
    void onAddCourse(String url, Object tag, String cacheKey, Map<String,String> params, final IAddCourseCallBack callBack);
    class Model implements IAddCourseModel {
        @Override
        public void onAddCourse(String url, Object tag, String cacheKey, Map<String, String> params, final IAddCourseCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply skips parsing, so onAddResult is not called for it at
                    // all.
                    if(json!=null&&!"".equals(json)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onAddResult(resultBean);
                    }
                }
            });
        }
    }
}
