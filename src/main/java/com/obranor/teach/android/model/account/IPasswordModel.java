/*
 * Sends a password-reset request through OkgoUtils.downloadJson and reports the reply to
 * IPasswordCallBack as a LoginSucessBean, the same bean type the login requests use. Parameters
 * pass through unchanged, and Model keeps nothing between calls.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IPasswordModel {

    void resetPassword(String url, Object tag, String  cacheKey, Map<String,String> paramsMap,IPasswordCallBack iPasswordCallBack);

    interface IPasswordCallBack{

        void onResetPasswordResult(LoginSucessBean loginSucessBean);

    }

    class Model implements IPasswordModel{

        @Override
        public void resetPassword(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IPasswordCallBack iPasswordCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty rejects the body, nothing is parsed and
                    // onResetPasswordResult never runs; malformed JSON throws before the callback.
                    if (!StringUtil.isEmpty(json)){
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json,LoginSucessBean.class);
                        iPasswordCallBack.onResetPasswordResult(loginSucessBean);
                    }
                }
            });
        }
    }
}
