/*
 * Declares the audition-list fetch and its result callback. The nested Model asks
 * OkgoUtils.downloadJson for the JSON at the given url, parses the reply with the shared Gson
 * instance into an AuditionListBean and hands that bean to the callback.
 */
package com.obranor.teach.android.moudle.audition.model;

import com.obranor.teach.android.bean.AuditionListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IAuditionModel {

    void getAuditionList(String url, Object tag, String cacheKey, Map<String, String> paramMap, ITryListenListCallBack listCallBack);


    interface ITryListenListCallBack {
        void onListResult(AuditionListBean resultBean);
    }


    class Model implements IAuditionModel {

        @Override
        public void getAuditionList(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ITryListenListCallBack listCallBack) {
            // The tag, cacheKey and paramMap are handed to downloadJson unchanged.
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty reply produces no callback at all, so the caller gets neither a
                    // bean nor an error from this path.
                    if (!StringUtil.isEmpty(json)) {
                        AuditionListBean auditionListBean = GsonUtil.getGsonInstance().fromJson(json, AuditionListBean.class);
                        listCallBack.onListResult(auditionListBean);
                    }
                }
            });

        }
    }
}
