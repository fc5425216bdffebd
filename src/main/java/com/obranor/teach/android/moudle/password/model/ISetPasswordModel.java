/*
 * Sends the final set-new-password request. Model.onSendUpdateRequest passes its arguments to
 * OkgoUtils.downloadJson. It parses the JSON reply into a ResultBean with the shared Gson instance
 * and hands it to ISetPasswordCallBack.onResult.
 */
package com.obranor.teach.android.moudle.password.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 发送修改密码接口
 */

public interface ISetPasswordModel {

    class Model implements ISetPasswordModel {
        @Override
        public void onSendUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final ISetPasswordCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // There is no emptiness check before parsing. An empty body becomes a null
                    // ResultBean, which is passed on to onResult unchanged.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ResultBean.class);
                    callBack.onResult(resultBean);
                }
            });
        }
    }

    /**
     * 发送更新密码请求
     *
     * @param url       请求路径
     * @param tag       用于关闭的标签
     * @param cacheKey  用于缓存的key
     * @param paramsMap 请求参数
     * @param callBack  更新的mCallBack方法
     */
    void onSendUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> paramsMap, ISetPasswordCallBack callBack);

    interface ISetPasswordCallBack {
        /**
         * 最终更新接口
         *
         * @param resultBean 返回更新状态Bean
         */
        void onResult(ResultBean resultBean);
    }
}
