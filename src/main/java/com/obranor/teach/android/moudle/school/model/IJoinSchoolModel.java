/*
 * Sends a join-school request through OkgoUtils.downloadJson and passes the reply, parsed into a
 * JoinSuccessBean by GsonUtil's Gson instance, to IJoinSchoolCallBack. Model keeps no state, and
 * every argument except the callback goes to OkgoUtils unchanged.
 */
package com.obranor.teach.android.moudle.school.model;

import com.obranor.teach.android.bean.JoinSuccessBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：申请加入学校
 */

public interface IJoinSchoolModel {

    void joinToSchool(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IJoinSchoolCallBack callBack);

    interface IJoinSchoolCallBack{
        void onJoinResult(JoinSuccessBean resultBean);
    }


    class Model implements IJoinSchoolModel{

        @Override
        public void joinToSchool(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IJoinSchoolCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // A null or empty reply ends the request with no onJoinResult call, and
                    // malformed JSON throws before it.
                    if (json==null||"".equals(json)){
                        return;
                    }
                    JoinSuccessBean resultBean = GsonUtil.getGsonInstance().fromJson(json, JoinSuccessBean.class);

                    callBack.onJoinResult(resultBean);

                }
            });

        }
    }
}
