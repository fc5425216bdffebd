/*
 * Wraps four message requests (list, unread count, mark read, delete) so that each passes its url,
 * tag, postKey and parameter map to OkgoUtils.downloadJson, then turns the JSON text that comes
 * back into a bean. Each Model method registers an anonymous NetCallBack. When onJsonResult
 * delivers non-empty text, Gson parses it into that request's bean type and passes the bean to the
 * matching IMessageCallBack method. The requests share no state, so they can be issued in any
 * order. Results arrive only through the callback, never as return values.
 */
package com.obranor.teach.android.moudle.message.model;

import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * Every method returns void, so callers learn the outcome only through the IMessageCallBack they
 * pass in. That callback must be non-null by the time a non-empty reply arrives.
 */
public interface IMessageModel {
    void requestMessageList(String url, Object tag, String postKey, Map<String, String> map, IMessageCallBack iMessageCallBack);

    void requestUnreadMessageCount(String url, Object tag, String postKey, Map<String, String> map, IMessageCallBack iMessageCallBack);

    void setMessageReadStatus(String url, Object tag, String postKey, TreeMap<String, String> map, IMessageCallBack iMessageCallBack);

    void deleteMessage(String url, Object tag, String postKey, Map<String, String> map, IMessageCallBack iMessageCallBack);

    /**
     * Holds no fields, so each call is independent of every earlier one.
     */
    class Model implements IMessageModel {

        @Override
        public void requestMessageList(String url, Object tag, String postKey, Map<String, String> map, final IMessageCallBack iMessageCallBack) {
            // tag and postKey pass straight through to OkgoUtils; this class never reads them
            // itself.
            OkgoUtils.downloadJson(url, tag, postKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // If the reply text counts as empty, the method ends without calling the
                    // callback, and the caller gets no result for that request.
                    if (!StringUtil.isEmpty(json)) {
                        // Gson maps the JSON fields onto MessageListBean; malformed JSON makes
                        // Gson throw here, inside the network callback.
                        MessageListBean messageListBean = GsonUtil.getGsonInstance().fromJson(json, MessageListBean.class);
                        iMessageCallBack.onRequestMessageListResult(messageListBean);
                    }
                }
            });
        }

        @Override
        public void requestUnreadMessageCount(String url, Object tag, String postKey, Map<String, String> map, final IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, postKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        MessageUnreadBean resultBean = GsonUtil.getGsonInstance().fromJson(json, MessageUnreadBean.class);
                        iMessageCallBack.onRequestUnreadMessageCountResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void setMessageReadStatus(String url, Object tag, String postKey, TreeMap<String, String> map, final IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, postKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        // The mark-read reply is parsed as MessageUnreadCountBean, a different
                        // type from the MessageUnreadBean used by the unread-count request.
                        MessageUnreadCountBean resultBean = GsonUtil.getGsonInstance().fromJson(json, MessageUnreadCountBean.class);
                        iMessageCallBack.onSetMessageReadStateResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void deleteMessage(String url, Object tag, String postKey, Map<String, String> map, final IMessageCallBack iMessageCallBack) {
            OkgoUtils.downloadJson(url, tag, postKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        // Deletion is read into the generic ResultBean shape.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        iMessageCallBack.onDeleteMessage(resultBean);
                    }
                }
            });
        }

    }

    /**
     * Has one method per request type. Each Model method invokes only the method that matches its
     * request, so implementers can leave the other three empty.
     */
    public interface IMessageCallBack {
        void onRequestMessageListResult(MessageListBean messageListBean);

        void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean);

        void onSetMessageReadStateResult(MessageUnreadCountBean resultBean);

        void onDeleteMessage(ResultBean resultBean);
    }
}
