/*
 * Handles messages: fetching a message list, fetching the unread count, and marking messages as
 * read. Each Model method forwards its arguments to OkgoUtils.downloadJson and skips replies that
 * StringUtil.isEmpty reports as empty. It parses the rest with the shared Gson instance and calls
 * the matching IMessageCallBack method. One listener receives all three kinds of result.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.MessageListBean;
import com.obranor.teach.android.model.bean.MessageUnreadBean;
import com.obranor.teach.android.model.bean.MessageUnreadCountBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;
import java.util.TreeMap;

public interface IMessageModel {
    void requestMessageList(String url, Object tag, String cacheKey, Map<String, String> params, IMessageCallBack iMessageCallBack);
    void requestUnreadMessageCount(String url, Object tag, String cacheKey, Map<String, String> params, IMessageCallBack iMessageCallBack);
    /**
     * Unlike the other two requests, this one takes a TreeMap, so callers must build its
     * parameters in a map whose keys iterate in sorted order.
     */
    void setMessageReadStatus(String url, Object tag, String cacheKey, TreeMap<String, String> params, IMessageCallBack iMessageCallBack);

    /**
     * The result types cross over: the unread-count request delivers a MessageUnreadBean, while
     * setting the read state delivers a MessageUnreadCountBean.
     */
    interface IMessageCallBack{
        void onRequestMessageListResult(MessageListBean messageListBean);
        void onRequestUnreadMessageCountResult(MessageUnreadBean messageUnreadBean);
        void onSetMessageReadStateResult(MessageUnreadCountBean messageUnreadCountBean);
    }

    class Model implements IMessageModel{
        @Override
        public void requestMessageList(String url, Object tag, String cacheKey, Map<String, String> params, final IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)){
                        MessageListBean messageListBean = GsonUtil.getGsonInstance().fromJson(json, MessageListBean.class);
                        iMessageCallBack.onRequestMessageListResult(messageListBean);
                    }
                }
            });
        }
        @Override
        public void requestUnreadMessageCount(String url, Object tag, String cacheKey, Map<String, String> params, final IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // This reply is parsed as MessageUnreadBean. When changing either, keep the
                    // bean class and the callback parameter type in step.
                    if (!StringUtil.isEmpty(json)){
                        MessageUnreadBean resultBean = GsonUtil.getGsonInstance().fromJson(json, MessageUnreadBean.class);
                        iMessageCallBack.onRequestUnreadMessageCountResult(resultBean);
                    }
                }
            });
        }
        @Override
        public void setMessageReadStatus(String url, Object tag, String cacheKey, TreeMap<String, String> params, final IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty reply leaves the read-state change unreported. A reply that does
                    // not parse throws from fromJson before onSetMessageReadStateResult is
                    // reached.
                    if (!StringUtil.isEmpty(json)){
                        MessageUnreadCountBean resultBean = GsonUtil.getGsonInstance().fromJson(json, MessageUnreadCountBean.class);
                        iMessageCallBack.onSetMessageReadStateResult(resultBean);
                    }
                }
            });
        }
    }
}
