/*
 * Requests a school list via OkgoUtils.downloadJson and hands the reply, parsed into a
 * SchoolListBean, to ISplashCallBack.onSchoolRequest.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.SchoolListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISplashModel {
    void getSchoolList(String key, Object tag, String url, Map<String, String> params, ISplashCallBack callBack);

    class Model implements ISplashModel {

        @Override
        public void getSchoolList(String key, Object tag, String url, Map<String, String> params, final ISplashCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The reply is parsed with no emptiness check, so onSchoolRequest fires for
                    // every response that reaches this callback.
                    SchoolListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, SchoolListBean.class);
                    callBack.onSchoolRequest(resultBean);
                }
            });
        }
    }

    /**
     * It has no modifier, yet as a member of an interface it is implicitly public and static.
     */
    interface ISplashCallBack {
        void onSchoolRequest(SchoolListBean resultBean);
    }
}
