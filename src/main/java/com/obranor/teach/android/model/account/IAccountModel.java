/*
 * Declares three account requests and a Model that sends each one through OkgoUtils.downloadJson,
 * passing the caller's url, tag, cacheKey and params unchanged. Each request has its own
 * one-method callback interface. Model's NetCallBack turns the JSON body into that request's bean
 * with GsonUtil's Gson instance and hands it on. A body that StringUtil.isEmpty rejects produces
 * no callback at all, so a caller can't count on hearing back. Model keeps nothing between calls,
 * so one instance can serve any number of requests.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * Describe：数据模型层
 */

public interface IAccountModel {
    /**
     * 对外提供的更新用户头像方法，通过接口回调进行结果的分发
     * @param url
     * @param tag
     * @param cacheKey
     * @param paramsMap
     */
    void updateAvatar(String url, Object tag, String cacheKey, Map<String,String> paramsMap, IAvatarCallBack iAccountCallBack);

    /**
     * Follows the same path as updateAvatar, but the body becomes an
     * UpdateAccountBaseParamResultBean that is delivered to IBaseParamCallBack.
     */
    void updateBaseParam(String url, Object tag, String cacheKey, Map<String,String> paramsMap, IBaseParamCallBack iAccountCallBack);

    /**
     * The reply is parsed into a LoginerBean and passed to IUserInfoCallBack.onUserInfoDetail.
     */
    void userInfoDetail(String url,Object tag,String cacheKey,Map<String,String> paramsMap,IUserInfoCallBack callBack);

    /**
     * 更新用户头像数据接口
     */
    interface IAvatarCallBack{

        void onUpdateAvatar(UploadAvatarResultBean resultBean);

    }

    interface IBaseParamCallBack{

        void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean);

    }

    interface IUserInfoCallBack{
        void onUserInfoDetail(LoginerBean resultBean);
    }


    /**
     * 更新用户头像Model
     */
    class Model implements IAccountModel{

        @Override
        public void updateAvatar(String url, Object tag, String cacheKey, Map<String,String> paramsMap, final IAvatarCallBack iAccountCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty body is dropped silently, with no parse and no callback, so a
                    // caller waiting on onUpdateAvatar gets nothing in that case.
                    if (!StringUtil.isEmpty(json)){
                        // Malformed JSON makes fromJson throw here, so onUpdateAvatar is not
                        // reached in that case either.
                        UploadAvatarResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,UploadAvatarResultBean.class);
                        iAccountCallBack.onUpdateAvatar(resultBean);
                    }
                }
            });

        }

        @Override
        public void updateBaseParam(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IBaseParamCallBack iAccountCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Same rule as updateAvatar: when StringUtil.isEmpty rejects the body,
                    // onUpdateBaseParam is never called.
                    if (!StringUtil.isEmpty(json)){
                        UpdateAccountBaseParamResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,UpdateAccountBaseParamResultBean.class);
                        iAccountCallBack.onUpdateBaseParam(resultBean);
                    }
                }
            });

        }

        @Override
        public void userInfoDetail(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IUserInfoCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty rejects the body, onUserInfoDetail never fires.
                    if (!StringUtil.isEmpty(json)){
                        LoginerBean resultBean = GsonUtil.getGsonInstance().fromJson(json,LoginerBean.class);
                        callBack.onUserInfoDetail(resultBean);
                    }
                }
            });
        }
    }

}
