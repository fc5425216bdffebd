/*
 * Defines the network layer for phone registration. A caller hands over a URL, request tag, cache
 * key and parameter map plus an IRegisterCallBack, and the nested Model sends them through
 * OkgoUtils.downloadJson. When the JSON reply arrives, Model parses it with the shared Gson
 * instance into a ResultBean and reports it to one callback method, chosen by which request was
 * made. Requests are asynchronous, so results come back later through the callback rather than as
 * return values.
 */
package com.obranor.teach.android.moudle.register.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 注册model层接口
 */
public interface IRegisterModel {

    /**
     * 发送验证码（手机）
     * @param url
     * @param tag TAG
     * @param cacheKey cacheKey
     * @param verifyMap 发送验证码的参数集合
     */
    void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> verifyMap,
                        final IRegisterCallBack iRegisterCallBack);

    /**
     * 开始注册（手机）
     * @param url url地址
     * @param tag TAG
     * @param cacheKey cacheKey
     * @param registerMap 注册的参数集合
     */
    void sendRegisterRequest(String url, Object tag, String cacheKey, Map<String,String> registerMap,
                                    final IRegisterCallBack iRegisterCallBack);

    /**
     * 注册请求返回回调接口
     */
    interface IRegisterCallBack{
        /**
         * Model calls only onSendVerifyResult for sendVerifyCode and only onRegisterResult for
         * sendRegisterRequest, so an implementer may leave the other method empty.
         */
        void onSendVerifyResult(ResultBean resultBean);
        void onRegisterResult(ResultBean resultBean);
    }

    /**
     * 模型类
     */
    class Model implements IRegisterModel{
        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> verifyMap,
                                   final IRegisterCallBack iRegisterCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, verifyMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // The raw JSON string is mapped field by field onto ResultBean;
                    // sendRegisterRequest repeats the same parsing and differs only in which
                    // callback method it calls.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                    iRegisterCallBack.onSendVerifyResult(resultBean);
                }
            });
        }

        @Override
        public void sendRegisterRequest(String url, Object tag, String cacheKey, Map<String, String> registerMap,
                                        final IRegisterCallBack iRegisterCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, registerMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                    iRegisterCallBack.onRegisterResult(resultBean);
                }
            });
        }
    }

}
