/*
 * Sends a password reset through OkgoUtils.downloadJson. A reply that StringUtil.isEmpty does not
 * flag is parsed into a LoginSucessBean and passed to IPasswordCallBack. An empty reply gets no
 * callback.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IPasswordModel {
    public void resetPassword(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IPasswordCallBack iPasswordCallBack);

    public class Model implements IPasswordModel {

        @Override
        public void resetPassword(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IPasswordCallBack iPasswordCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (!StringUtil.isEmpty(json)) {

                        // The reset reply uses the same bean type as the login requests, so a
                        // caller can treat a successful reset like a login result.
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                        iPasswordCallBack.onResetPasswordResult(loginSucessBean);
                    }
                }
            });
        }
    }

    public interface IPasswordCallBack {
        public void onResetPasswordResult(LoginSucessBean loginSucessBean);
    }
}
