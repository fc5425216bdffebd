/*
 * Fetches the message list and the unread message count, and marks messages read. Each of the
 * three requests goes through OkgoUtils.downloadJson, and its JSON reply is turned into a bean by
 * the shared Gson instance. One IMessageCallBack receives all three results, each through its own
 * method, so a single listener can serve every request and tell the replies apart. Replies that
 * StringUtil.isEmpty treats as empty are dropped with no callback, so the caller gets no signal
 * for them.
 */
package com.obranor.teach.android.model.launch;

import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;
import java.util.TreeMap;

public interface IMessageModel {
    /**
     * Listener for the three requests; each method receives the parsed reply of exactly one
     * request type.
     */
    interface IMessageCallBack {
        void onRequestMessageListResult(MessageListBean messageListBean);
        void onRequestUnreadMessageCountResult(MessageUnreadBean messageUnreadBean);
        void onSetMessageReadStateResult(MessageUnreadCountBean messageUnreadCountBean);
    }

    void requestMessageList(String url, Object tag, String cacheKey, Map<String, String> paramsMap, IMessageModel.IMessageCallBack iMessageCallBack);
    void requestUnreadMessageCount(String url, Object tag, String cacheKey, Map<String, String> paramsMap, IMessageModel.IMessageCallBack iMessageCallBack);
    /**
     * Takes a TreeMap, whose parameters iterate in sorted key order; the body hands it to
     * downloadJson just as the other two methods hand over their maps.
     */
    void setMessageReadStatus(String url, Object tag, String cacheKey, TreeMap<String, String> treeMap, IMessageModel.IMessageCallBack iMessageCallBack);
    /**
     * Keeps no state: each method builds a fresh anonymous NetCallBack that holds only the
     * caller's listener.
     */
    class Model implements IMessageModel {

        @Override
        public void requestMessageList(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IMessageModel.IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                /**
                 * 请求消息列表
                 */
                @Override
                public void onJsonResult(String json) {
                    // An empty reply is dropped here and iMessageCallBack hears nothing. A
                    // non-empty but malformed reply is not caught, so its parse failure propagates
                    // out of onJsonResult.
                    if (!StringUtil.isEmpty(json)) {
                        MessageListBean messageListBean = GsonUtil.getGsonInstance().fromJson(json, MessageListBean.class);
                        iMessageCallBack.onRequestMessageListResult(messageListBean);
                    }
                }
            });
        }

        @Override
        public void requestUnreadMessageCount(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IMessageModel.IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                /**
                 * 查询未读消息数量
                 */
                @Override
                public void onJsonResult(String json) {
                    // Same empty-reply rule as the list request; the parsed MessageUnreadBean goes
                    // to the count method of the shared listener.
                    if (!StringUtil.isEmpty(json)) {
                        MessageUnreadBean resultBean = GsonUtil.getGsonInstance().fromJson(json, MessageUnreadBean.class);
                        iMessageCallBack.onRequestUnreadMessageCountResult(resultBean);
                    }

                }
            });
        }

        @Override
        public void setMessageReadStatus(String url, Object tag, String cacheKey, TreeMap<String, String> treeMap, final IMessageModel.IMessageCallBack iMessageCallBack) {
            // The TreeMap goes to downloadJson where the other methods pass a plain Map, so sorted
            // parameter order is the only difference in what is sent.
            OkgoUtils.downloadJson(url, tag, cacheKey, treeMap, new OkgoUtils.NetCallBack() {
                /**
                 * 设置消息为已读状态
                 */
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        // The reply is read as MessageUnreadCountBean, a different bean from the
                        // MessageUnreadBean that the unread-count query produces.
                        MessageUnreadCountBean resultBean = GsonUtil.getGsonInstance().fromJson(json, MessageUnreadCountBean.class);
                        iMessageCallBack.onSetMessageReadStateResult(resultBean);
                    }
                }
            });
        }
    }
}
