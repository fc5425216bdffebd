/*
 * Runs the update-check request through OkgoUtils.downloadJson and passes the reply, parsed into a
 * NewVersionBean by the shared Gson instance, to ICheckUpdateCallBack.onCheckUpdateResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.NewVersionBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICheckUpdateModel {

    void onCheckUpdate(String url, Object tag, String cacheKey, Map<String, String> paramMap, ICheckUpdateCallBack callBack);

    interface ICheckUpdateCallBack{
        void onCheckUpdateResult(NewVersionBean resultBean);
    }

    class Model implements ICheckUpdateModel{

        @Override
        public void onCheckUpdate(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ICheckUpdateCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // There is no callback for a null or zero-length reply, so a caller cannot
                    // tell an empty reply from one still pending.
                    if(json != null && !"".equals(json)){
                        NewVersionBean resultBean = GsonUtil.getGsonInstance().fromJson(json, NewVersionBean.class);
                        callBack.onCheckUpdateResult(resultBean);
                    }
                }
            });
        }
    }
}
