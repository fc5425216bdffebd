/*
 * Wraps two account requests, an avatar update and a basic-parameter update, as calls to
 * OkgoUtils.downloadJson. Each JSON reply is parsed with the shared Gson instance into its own
 * result bean and handed to that request's callback interface. The url, tag, cache key and
 * parameter map pass through unchanged, so request building and caching stay in OkgoUtils.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.model.bean.UploadAvatarResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IAccountModel {

    void updateAvatar(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAvatarCallBack iAccountCallBack);

    /**
     * Receives the parsed avatar reply, and is called only when a non-empty reply arrived.
     */
    interface IAvatarCallBack{
        void onUpdateAvatar(UploadAvatarResultBean resultBean);
    }

    void updateBaseParam(String url, Object tag, String cacheKey, Map<String, String> paramMap, IBaseParamCallBack iAccountCallBack);

    interface IBaseParamCallBack{
        void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean);
    }

    /**
     * Holds no fields, so every call depends only on its arguments.
     */
    class Model implements IAccountModel{

        @Override
        public void updateAvatar(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAvatarCallBack iAccountCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty rejects the reply, nothing is parsed and the
                    // callback is never invoked, so the caller gets no signal for that request.
                    if (!StringUtil.isEmpty(json)) {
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
                    // Same guard as updateAvatar; malformed JSON makes Gson throw out of
                    // onJsonResult before the callback runs.
                    if (!StringUtil.isEmpty(json)) {
                        UpdateAccountBaseParamResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, UpdateAccountBaseParamResultBean.class);
                        iAccountCallBack.onUpdateBaseParam(resultBean);
                    }
                }
            });
        }
    }
}
