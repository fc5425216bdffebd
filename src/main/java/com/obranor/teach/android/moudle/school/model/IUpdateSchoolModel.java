/*
 * Sends school info updates and school logo updates, each through OkgoUtils.downloadJson. The JSON
 * reply is parsed into UpdateSchoolInfoBean or UpdateSchoolLogoBean with the shared Gson instance.
 * The two operations take separate single-method callbacks, so a listener implements only the
 * result it waits for. Replies that StringUtil.isEmpty counts as empty are dropped, and the
 * listener gets no call.
 */
package com.obranor.teach.android.moudle.school.model;

import com.obranor.teach.android.bean.UpdateSchoolInfoBean;
import com.obranor.teach.android.bean.UpdateSchoolLogoBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IUpdateSchoolModel {
    interface IUpdateSchoolInfoCallBack {
        void onUpdateInfo(UpdateSchoolInfoBean updateSchoolInfoBean);
    }
    interface IUpdateSchoolLogoCallBack {
        void onUpdateLogo(UpdateSchoolLogoBean updateSchoolLogoBean);
    }
    void updateInfo(String url, Object tag, String cacheKey, Map<String,String>map, IUpdateSchoolInfoCallBack callBack);
    void updateLogo(String url, Object tag, String cacheKey, Map<String,String>map, IUpdateSchoolLogoCallBack callBack);
    /**
     * Holds no state; each call creates its own NetCallBack bound to the given listener.
     */
    class Model implements IUpdateSchoolModel{

        @Override
        public void updateInfo(String url, Object tag, String cacheKey, Map<String, String> map, final IUpdateSchoolInfoCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty reply skips onUpdateInfo entirely. A malformed reply is not caught
                    // here, so its parse failure leaves onJsonResult.
                    if (!StringUtil.isEmpty(json)) {
                        UpdateSchoolInfoBean resultBean = GsonUtil.getGsonInstance().fromJson(json, UpdateSchoolInfoBean.class);
                        callBack.onUpdateInfo(resultBean);
                    }
                }
            });
        }

        @Override
        public void updateLogo(String url, Object tag, String cacheKey, Map<String, String> map, final IUpdateSchoolLogoCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Same rule for the logo: an empty reply produces no onUpdateLogo call, and a
                    // parse failure is not caught.
                    if (!StringUtil.isEmpty(json)) {
                        UpdateSchoolLogoBean resultBean = GsonUtil.getGsonInstance().fromJson(json, UpdateSchoolLogoBean.class);
                        callBack.onUpdateLogo(resultBean);
                    }
                }
            });
        }
    }
}
