/*
 * Wraps the password-change request. Model.resetPassword hands the URL, tag, cache key and
 * parameters to OkgoUtils.downloadJson. It then turns the JSON text that comes back into a
 * LoginSucessBean for the IPasswordCallBack. The result reaches the caller only through that
 * callback, never as a return value.
 */
package com.obranor.teach.android.moudle.password.model;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * 修改密码数据接口
 */

public interface IPasswordModel {

    class Model implements IPasswordModel {
        @Override
        public void resetPassword(String url, Object tag, String cacheKey, final Map<String, String> paramMap, final IPasswordCallBack iPasswordCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // A null or empty body is dropped here. In that case onResetPasswordResult is
                    // never called and the caller gets no reply at all.
                    if (!StringUtil.isEmpty(jsonString)) {
                        // Parsing uses the shared Gson instance from GsonUtil. A body that is not
                        // valid JSON for LoginSucessBean makes fromJson throw inside this
                        // callback.
                        LoginSucessBean loginSucessBean=GsonUtil.getGsonInstance().fromJson(jsonString,LoginSucessBean.class);
                        iPasswordCallBack.onResetPasswordResult(loginSucessBean);
                    }

                }
            });
        }
    }

    /**
     * 重置密码接口
     *
     * @param url                平台url
     * @param tag                用于关闭的tag
     * @param cacheKey           缓存的Key
     * @param paramMap           参数
     * @param iPasswordCallBack  返回的接口
     */
    void resetPassword(String url, Object tag, String cacheKey, Map<String, String> paramMap, IPasswordCallBack iPasswordCallBack);

    interface IPasswordCallBack{
        /**
         * 返回重置密码的结果
         *
         * @param loginSucessBean 返回的Bean实体
         */
        void onResetPasswordResult(LoginSucessBean loginSucessBean);
    }
}
