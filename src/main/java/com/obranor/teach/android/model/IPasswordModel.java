/*
 * Sends a password-reset request through OkgoUtils.downloadJson and hands the reply, parsed into a
 * LoginSucessBean, to an IPasswordCallBack. resetPassword returns nothing, so the result reaches
 * the caller only through that callback.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IPasswordModel {
    void resetPassword(String key, Object tag, String url, Map<String, String> params, IPasswordCallBack iPasswordCallBack);

    /**
     * Model is nested in an interface, so it is implicitly public and static. Callers can create
     * it as new IPasswordModel.Model() without an outer instance.
     */
    class Model implements IPasswordModel {

        @Override
        public void resetPassword(String key, Object tag, String url, Map<String, String> params, final IPasswordCallBack iPasswordCallBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty reports the reply empty, nothing is parsed and
                    // onResetPasswordResult is never called, so the caller gets no answer for that
                    // request.
                    if (!StringUtil.isEmpty(json)) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);
                        iPasswordCallBack.onResetPasswordResult(loginSucessBean);
                    }
                }
            });
        }
    }

    public interface IPasswordCallBack {
        void onResetPasswordResult(LoginSucessBean loginSucessBean);
    }
}
