/*
 * Saves a course schedule by sending the given params to OkgoUtils.downloadJson and parsing the
 * reply as a ResultBean for IScheduleCourseCallBack.onSaveResult. Whether the save succeeded has
 * to be read from that ResultBean, because this model does not inspect it.
 */
package com.obranor.teach.android.model.course;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IScheduleCourseModel {
    interface IScheduleCourseCallBack {
        void onSaveResult(ResultBean resultBean);
    }

    void onSaveSchedule(String url, Object tag, String cacheKey, Map<String,String> params, final IScheduleCourseCallBack callBack);

    class Model implements IScheduleCourseModel {
        @Override
        public void onSaveSchedule(String url, Object tag, String cacheKey, Map<String, String> params, final IScheduleCourseCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply ends the call without onSaveResult being invoked.
                    if(json!=null&&!"".equals(json)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onSaveResult(resultBean);
                    }
                }
            });
        }
    }
}
