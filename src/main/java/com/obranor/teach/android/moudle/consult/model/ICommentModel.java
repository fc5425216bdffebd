/*
 * Sends comment requests and turns their JSON replies into result beans for a callback the caller
 * supplies. Each Model method hands url, tag, cache key and params to OkgoUtils.downloadJson and
 * parses the reply with the instance GsonUtil.getGsonInstance returns. It then calls the matching
 * callback method. A null or empty reply is dropped, so in that case the callback is never called.
 * The callback interface carries both result methods, so each caller implements both and leaves
 * the unused one empty.
 */
package com.obranor.teach.android.moudle.consult.model;

import com.obranor.teach.android.bean.ConsultationListBean;
import com.obranor.teach.android.bean.ConsultationResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 与评论相关的数据请求与响应
 */
public interface ICommentModel {

    /**
     * 评论相关接口回调
     */
    interface ICommentCallBack {
        void onCommtentAddResult(ConsultationResultBean resultBean);

        void onCommtentListResult(ConsultationListBean resultBean);
    }

    /**
     * The result is not returned; it arrives later through onCommtentAddResult, and only if the
     * reply text is non-empty.
     */
    void addCommtent(String url, Object tag, String cacheKey, Map<String, String> params, ICommentCallBack iCommentCallBack);

    void getCommtentList(String url, Object tag, String cacheKey, Map<String, String> params, ICommentCallBack iCommentCallBack);

    class Model implements ICommentModel {
        @Override
        public void addCommtent(String url, Object tag, String cacheKey, Map<String, String> params, ICommentCallBack iCommentCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The equals check comes first because it is false for null without throwing;
                    // the null test then excludes null, so only non-empty text reaches Gson.
                    if (!"".equals(json) && json != null) {
                        ConsultationResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ConsultationResultBean.class);
                        iCommentCallBack.onCommtentAddResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void getCommtentList(String url, Object tag, String cacheKey, Map<String, String> params, ICommentCallBack iCommentCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!"".equals(json) && json != null) {
                        ConsultationListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ConsultationListBean.class);
                        iCommentCallBack.onCommtentListResult(resultBean);
                    }
                }
            });
        }
    }
}
