/*
 * Fetches invite URL data. onGetInviteUrl forwards its arguments to OkgoUtils.downloadJson and
 * delivers the reply, parsed into InviteUrlBean, to IInviteUrlCallBack.onInviteUrlResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.InviteUrlBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IInviteWayListModel {
    void onGetInviteUrl(String url, Object tag, String cacheKey, Map<String, String> params, IInviteUrlCallBack callBack);

    interface IInviteUrlCallBack{
        void onInviteUrlResult(InviteUrlBean resultBean);
    }

    class Model implements IInviteWayListModel{

        @Override
        public void onGetInviteUrl(String url, Object tag, String cacheKey, Map<String, String> params, final IInviteUrlCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The empty test is delegated to StringUtil.isEmpty rather than written
                    // inline, so whatever that helper treats as empty is what suppresses the
                    // callback here.
                    if (!StringUtil.isEmpty(json)){
                        InviteUrlBean resultBean = GsonUtil.getGsonInstance().fromJson(json, InviteUrlBean.class);
                        callBack.onInviteUrlResult(resultBean);
                    }
                }
            });
        }
    }
}
