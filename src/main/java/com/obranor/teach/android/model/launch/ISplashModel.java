/*
 * Requests the school list through OkgoUtils.downloadJson, parses the reply into SchoolListBean
 * with the shared Gson instance, and hands it to an ISplashCallBack.
 */
package com.obranor.teach.android.model.launch;

import com.obranor.teach.android.bean.SchoolListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISplashModel {
    interface ISplashCallBack{
        void onSchoolRequest(SchoolListBean schoolListBean);
    }
    void getSchoolList(final String url, final Object tag, final String cacheKey, final Map<String, String> paramsMap, final ISplashCallBack callBack);

    class Model implements ISplashModel {

        @Override
        public void getSchoolList(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final ISplashCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // No emptiness check comes first. Whatever the parser yields for an empty
                    // reply is passed to onSchoolRequest, and a parse failure escapes this method.
                    SchoolListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, SchoolListBean.class);
                    callBack.onSchoolRequest(resultBean);
                }
            });
        }
    }
}
