/*
 * Sends a join-school request via OkgoUtils.downloadJson and hands the reply, parsed as a
 * ResultBean by the shared Gson instance, to IJoinSchoolCallBack.onJoinResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IJoinSchoolModel {

    void joinToSchool(String url, Object tag, String cacheKey, Map<String, String> params, IJoinSchoolCallBack callBack);

    interface IJoinSchoolCallBack{
        void onJoinResult(ResultBean resultBean);
    }

    class Model implements IJoinSchoolModel{

        @Override
        public void joinToSchool(String url, Object tag, String cacheKey, Map<String, String> params, final IJoinSchoolCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply stops here, so onJoinResult is not called and the
                    // caller gets no result for that join attempt. A body that fails to parse
                    // throws before the callback runs.
                    if (json !=null &&!"".equals(json)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onJoinResult(resultBean);
                    }
                }
            });
        }
    }
}
