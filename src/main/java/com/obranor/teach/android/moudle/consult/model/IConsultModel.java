/*
 * Requests a class's consult list and the mark-as-read call, parsing each JSON reply into a bean
 * that is passed to an IConsultCallBack. Both methods send through OkgoUtils.downloadJson with the
 * caller's url, tag, cache key and params. Each parses with the instance GsonUtil.getGsonInstance
 * returns. Both skip the callback entirely when StringUtil.isEmpty reports the reply empty, so a
 * caller waiting on a result hears nothing in that case. Callers implement both callback methods
 * and leave the one they do not need empty.
 */
package com.obranor.teach.android.moudle.consult.model;

import com.obranor.teach.android.bean.ConsultAllListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IConsultModel {

    /**
     * 咨询相关接口回调
     */
    interface IConsultCallBack {
        void onAllConsultList(ConsultAllListBean resultBean);

        void onReadConsults(ResultBean resultBean);
    }

    void getAllConsultList(String url, Object tag, String cacheKey, Map<String, String> params, IConsultCallBack iConsultCallBack);

    void readConsults(String url, Object tag, String cacheKey, Map<String, String> params, IConsultCallBack iConsultCallBack);

    class Model implements IConsultModel {
        @Override
        public void getAllConsultList(String url, Object tag, String cacheKey, Map<String, String> params, final IConsultCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Emptiness is judged by StringUtil.isEmpty here; whatever passes goes to Gson
                    // unchanged, and its result is forwarded as is.
                    if (!StringUtil.isEmpty(json)) {
                        ConsultAllListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ConsultAllListBean.class);
                        callBack.onAllConsultList(resultBean);
                    }
                }
            });
        }

        @Override
        public void readConsults(String url, Object tag, String cacheKey, Map<String, String> params, final IConsultCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onReadConsults(resultBean);
                    }
                }
            });
        }
    }
}
