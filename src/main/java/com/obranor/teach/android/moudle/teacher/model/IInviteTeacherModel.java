/*
 * Sends an invite request through OkgoUtils.downloadJson. When the JSON reply arrives, it is
 * parsed by the shared Gson instance into a ResultBean and passed to IInviteResult.
 */
package com.obranor.teach.android.moudle.teacher.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IInviteTeacherModel {
    void onInvite(String url,Object tag,String cache, Map<String, String> paramMap,IInviteResult callBack);

    class Model implements IInviteTeacherModel{

        @Override
        public void onInvite(String url, Object tag, String cache, Map<String, String> paramMap, final IInviteResult callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null and empty replies are both dropped without a callback, while any other
                    // text, even blank spaces, is handed to Gson.
                    if ((json != null) && (!"".equals(json))) {
                        ResultBean resultBean=GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onInviteResult(resultBean);
                    }
                }
            });
        }
    }
    /**
     * Receives the parsed invite outcome and is not called when the reply is null or empty.
     */
    interface IInviteResult{
        void onInviteResult(ResultBean resultBean);
    }
}
