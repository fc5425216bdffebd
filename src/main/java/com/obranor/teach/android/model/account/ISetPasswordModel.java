/*
 * Sends a password change request through OkgoUtils.downloadJson and reports the reply, parsed as
 * a ResultBean, to ISetPasswordCallBack.onResult. Model keeps no state between calls.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：设置更改密码的model接口
 */

public interface ISetPasswordModel {

    void onSendUpdateRequest(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ISetPasswordCallBack callBack);


    interface ISetPasswordCallBack{
        void onResult(ResultBean resultBean);
    }

    class Model implements ISetPasswordModel{

        @Override
        public void onSendUpdateRequest(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ISetPasswordCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // There is no body check: Gson yields null for a null or empty body, and that
                    // null goes to onResult.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);

                    callBack.onResult(resultBean);
                }
            });

        }
    }
}
