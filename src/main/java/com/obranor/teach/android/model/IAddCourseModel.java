/*
 * Adds a course by passing the request arguments unchanged to OkgoUtils.downloadJson and handing
 * the reply, parsed into a ResultBean by the shared Gson instance, to
 * IAddCourseCallBack.onAddResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddCourseModel {

    void onAddCourse(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAddCourseCallBack callBack);

    interface IAddCourseCallBack {
        void onAddResult(ResultBean resultBean);
    }

    class Model implements IAddCourseModel {

        @Override
        public void onAddCourse(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAddCourseCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Only a non-null, non-zero-length reply is parsed, so a caller waiting on
                    // onAddResult hears nothing for an empty one.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onAddResult(resultBean);
                    }
                }
            });
        }
    }
}
