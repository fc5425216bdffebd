/*
 * Wraps three account requests (user detail, avatar update and base profile update), each sent
 * through OkgoUtils.downloadJson with the caller's url, tag, cache key and parameters. In every
 * method of the nested Model, the NetCallBack drops reply text that StringUtil.isEmpty reports as
 * empty. Otherwise it parses the reply with the shared Gson instance into that request's bean and
 * passes the bean to the matching one-method callback interface. An empty reply therefore produces
 * no callback at all.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * 账号信息、头像及基本资料接口
 */
public interface IAccountModel {

    public void userInfoDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IUserInfoCallBack callBack);

    public void updateAvatar(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAvatarCallBack iAccountCallBack);

    public void updateBaseParam(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IBaseParamCallBack iAccountCallBack);

    /**
     * Keeps no fields, so one instance can serve any number of requests.
     */
    public class Model implements IAccountModel {

        @Override
        public void updateAvatar(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAvatarCallBack iAccountCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // Empty text stops here, so iAccountCallBack hears nothing for this response.
                    if (!StringUtil.isEmpty(json)) {

                        // Gson fills UploadAvatarResultBean from the JSON, and fields absent from
                        // the JSON keep their defaults. Malformed text makes fromJson throw, so
                        // onUpdateAvatar is never reached.
                        UploadAvatarResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, UploadAvatarResultBean.class);

                        iAccountCallBack.onUpdateAvatar(resultBean);
                    }
                }
            });
        }

        @Override
        public void updateBaseParam(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IBaseParamCallBack iAccountCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // Same empty-text guard as the avatar request; without it Gson would be handed
                    // a reply with nothing to parse.
                    if (!StringUtil.isEmpty(json)) {

                        UpdateAccountBaseParamResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, UpdateAccountBaseParamResultBean.class);

                        iAccountCallBack.onUpdateBaseParam(resultBean);
                    }
                }
            });
        }

        @Override
        public void userInfoDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IUserInfoCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (!StringUtil.isEmpty(json)) {

                        // User detail is read into LoginerBean rather than a dedicated detail
                        // bean.
                        LoginerBean resultBean = GsonUtil.getGsonInstance().fromJson(json, LoginerBean.class);

                        callBack.onUserInfoDetail(resultBean);
                    }
                }
            });
        }
    }

    /**
     * Each callback interface has a single method, so a caller can supply a small anonymous class
     * per request.
     */
    public interface IUserInfoCallBack {
        public void onUserInfoDetail(LoginerBean resultBean);
    }

    public interface IAvatarCallBack {
        public void onUpdateAvatar(UploadAvatarResultBean resultBean);
    }

    public interface IBaseParamCallBack {
        public void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean);
    }
}
