/*
 * Holds the two verification-code requests of password recovery: one sends a code and one checks
 * it. Both run through OkgoUtils.downloadJson and are parsed into a ResultBean. Both report to the
 * same IRetrieveCallBack type, but each fires only its own method. sendVerifyCode calls
 * onSendResult and checkVerifyCode calls onCheckCodeResult, so a caller can leave the other method
 * empty.
 */
package com.obranor.teach.android.moudle.password.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * model类接口文件
 */

public interface IRetrieveModel {

    class Model implements IRetrieveModel {
        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IRetrieveCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // Unlike IPasswordModel there is no emptiness check before parsing. Gson
                    // returns null for an empty string, so onSendResult can receive null.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ResultBean.class);
                    callBack.onSendResult(resultBean);

                }
            });
        }

        @Override
        public void checkVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IRetrieveCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // Parsing is the same as in sendVerifyCode. Only the callback method differs,
                    // and that is what keeps the send result and the check result apart.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ResultBean.class);
                    callBack.onCheckCodeResult(resultBean);

                }
            });

        }
    }

    /**
     * 发送验证码接口
     *
     * @param url       接口请求路径
     * @param tag       用于关闭的tag
     * @param cacheKey  缓存cacheKey
     * @param paramsMap 请求参数
     * @param callBack  请求回来的数据
     */
    void sendVerifyCode(String url, Object tag, String cacheKey, final Map<String, String> paramsMap, final IRetrieveCallBack callBack);

    /**
     * 正式验证验证码接口
     *
     * @param url       接口请求路径
     * @param tag       用于关闭的tag
     * @param cacheKey  缓存cacheKey
     * @param paramsMap 请求参数
     * @param callBack  请求回来的数据
     */
    void checkVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IRetrieveCallBack callBack);

    interface IRetrieveCallBack {
        /**
         * 发送邮箱/手机Verify Code结果
         *
         * @param resultBean 返回结果实体
         */
        void onSendResult(ResultBean resultBean);

        /**
         * 验证验证码的接口
         *
         * @param resultBean 返回结果实体
         */
        void onCheckCodeResult(ResultBean resultBean);
    }
}
