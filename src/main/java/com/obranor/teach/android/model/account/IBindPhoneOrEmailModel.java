/*
 * Sends one bind request through OkgoUtils.downloadJson and passes the parsed ResultBean to
 * IBindResult. Model keeps no state, and url, tag, cacheKey and params go through unchanged. A
 * body that StringUtil.isEmpty rejects ends the request with no callback.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IBindPhoneOrEmailModel {

    void bind(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IBindResult iBindResult);

    interface IBindResult{

        void onBindResult(ResultBean resultBean);

    }

    class Model implements IBindPhoneOrEmailModel{
        @Override
        public void bind(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IBindResult iBindResult) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Malformed JSON throws from fromJson before onBindResult is reached.
                    if (!StringUtil.isEmpty(json)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        iBindResult.onBindResult(resultBean);
                    }
                }
            });
        }
    }
}
