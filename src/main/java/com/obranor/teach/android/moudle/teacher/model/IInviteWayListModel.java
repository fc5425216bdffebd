/*
 * Requests invite links through OkgoUtils.downloadJson. The reply is parsed by Gson into an
 * InviteUrlBean and delivered to IInviteUrlCallBack.
 */
package com.obranor.teach.android.moudle.teacher.model;

import com.obranor.teach.android.bean.InviteUrlBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IInviteWayListModel {
    void onGetInviteUrl(String url, Object tag, String cache, Map<String, String> paramMap,IInviteUrlCallBack callBack);

    class Model implements IInviteWayListModel{

        @Override
        public void onGetInviteUrl(String url, Object tag, String cache, Map<String, String> paramMap, final IInviteUrlCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty reply, as judged by StringUtil.isEmpty, ends here with no callback,
                    // leaving the caller nothing to react to.
                    if (!StringUtil.isEmpty(json)) {
                        InviteUrlBean resultBean=GsonUtil.getGsonInstance().fromJson(json,InviteUrlBean.class);
                        callBack.onInviteUrlResult(resultBean);
                    }
                }
            });
        }
    }

    /**
     * Receives the parsed InviteUrlBean, and the model passes that reference on without touching
     * its contents.
     */
    interface IInviteUrlCallBack{
        void onInviteUrlResult(InviteUrlBean resultBean);
    }
}
