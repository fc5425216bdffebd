/*
 * Sends a logout request through OkgoUtils.downloadJson and, when the reply is neither null nor
 * empty, parses it into a ResultBean and passes it to ILogoutCallBack.onLogoutResult. Otherwise no
 * callback is made.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 登出接口
 */
public interface ILogoutModel {

    public void logout(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILogoutCallBack callBack);

    public class Model implements ILogoutModel {

        @Override
        public void logout(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILogoutCallBack logoutCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // "".equals(json) is false for null, so the null check after it still keeps
                    // null away from Gson.
                    if (!"".equals(json) && json != null) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                        logoutCallBack.onLogoutResult(resultBean);
                    }
                }
            });
        }
    }

    public interface ILogoutCallBack {
        public void onLogoutResult(ResultBean resultBean);
    }
}
