/*
 * Sends a logout request through OkgoUtils.downloadJson and hands the reply, parsed into a
 * ResultBean by GsonUtil's Gson instance, to ILogoutCallBack. Model keeps no state between calls.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：注销的model接口
 */

public interface ILogoutModel {

    void logout(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ILogoutCallBack logoutCallBack);

    interface ILogoutCallBack{
        void onLogoutResult(ResultBean resultBean);
    }

    class Model implements ILogoutModel{
        @Override
        public void logout(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ILogoutCallBack logoutCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply returns with no callback. The null test after equals
                    // still works, since "".equals(null) is false.
                    if ("".equals(json)||json==null){
                        return;
                    }
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);

                    logoutCallBack.onLogoutResult(resultBean);
                }
            });
        }
    }
}
