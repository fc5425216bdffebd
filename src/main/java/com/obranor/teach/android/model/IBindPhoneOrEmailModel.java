/*
 * Binds a phone number or email by forwarding the request to OkgoUtils.downloadJson and reporting
 * the reply, parsed into a ResultBean by the shared Gson instance, through
 * IBindResult.onBindResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IBindPhoneOrEmailModel {

    void bind(String url, Object tag, String cacheKey, Map<String, String> paramMap, IBindResult iBindResult);

    /**
     * Receives only replies that passed the emptiness check.
     */
    interface IBindResult{
        void onBindResult(ResultBean resultBean);
    }

    class Model implements IBindPhoneOrEmailModel{

        @Override
        public void bind(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IBindResult iBindResult) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Whatever StringUtil.isEmpty treats as empty is dropped silently, with no
                    // onBindResult call.
                    if (!StringUtil.isEmpty(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        iBindResult.onBindResult(resultBean);
                    }
                }
            });
        }
    }
}
