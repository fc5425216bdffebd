/*
 * Sends a password update through OkgoUtils.downloadJson and always passes the parsed ResultBean
 * to ISetPasswordCallBack.onResult. With no reply check, a null or empty reply arrives as a null
 * bean.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 设置密码接口回调
 */
public interface ISetPasswordModel {
    public void onSendUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final ISetPasswordCallBack callBack);

    public class Model implements ISetPasswordModel {

        @Override
        public void onSendUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final ISetPasswordCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // Parsed without an emptiness check, so onResult must allow for null.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    callBack.onResult(resultBean);
                }
            });

        }
    }

    public interface ISetPasswordCallBack {
        public void onResult(ResultBean resultBean);
    }
}
