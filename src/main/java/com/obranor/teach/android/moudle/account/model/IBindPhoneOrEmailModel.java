/*
 * Sends the request given by url and paramMap through OkgoUtils.downloadJson. When the reply is
 * not empty by StringUtil.isEmpty, it parses the reply into a ResultBean with the shared Gson
 * instance and passes it to IBindResult.onBindResult. An empty reply produces no callback.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * 绑定电话或邮箱接口
 */
public interface IBindPhoneOrEmailModel {

    public void bind(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IBindResult iBindResult);

    public class Model implements IBindPhoneOrEmailModel {

        @Override
        public void bind(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IBindResult iBindResult) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (!StringUtil.isEmpty(json)) {

                        // Malformed JSON makes fromJson throw before onBindResult is reached.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                        iBindResult.onBindResult(resultBean);
                    }
                }
            });
        }
    }

    public interface IBindResult {
        public void onBindResult(ResultBean resultBean);
    }
}
