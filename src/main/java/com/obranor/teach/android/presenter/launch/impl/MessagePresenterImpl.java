/*
 * Sends message requests through the message model and passes the results to the view. Each method
 * fills a map from OkgoUtils.initMap and calls one model method with its endpoint URL. It also
 * supplies an IMessageCallBack in which only the matching result method forwards to the view. The
 * read-status callback carries a MessageUnreadCountBean and the unread-count callback carries a
 * MessageUnreadBean, so keep those types straight when changing the view interface.
 */
package com.obranor.teach.android.presenter.launch.impl;

import android.content.Context;

import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.model.launch.IMessageModel;
import com.obranor.teach.android.presenter.launch.IMessagePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.launch.IMessageView;

import java.util.TreeMap;

public class MessagePresenterImpl implements IMessagePresenter {
    private IMessageModel iMessageModel;
    private IMessageView iMessageView;

    public MessagePresenterImpl(IMessageView iMessageView) {
        this.iMessageView = iMessageView;
        iMessageModel = new IMessageModel.Model();
    }

    @Override
    public void requestMessageList(Context context, Object tag, String cache, String userId, int page, int size) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // page and size are sent as decimal strings; for example, page 1 and size 20 become "1"
        // and "20".
        treeMap.put("page", page + "");
        treeMap.put("size", size + "");
        iMessageModel.requestMessageList("https://api.teach.example/api/message/list", tag, cache, treeMap, new IMessageModel.IMessageCallBack() {
            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {
                // A null list result is dropped and the view is not called at all. The read-status
                // and unread-count callbacks forward their beans without this check.
                if (messageListBean != null) {
                    iMessageView.onRequestMessageListResult(messageListBean);
                }
            }

            @Override
            public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {

            }

            @Override
            public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {

            }
        });
    }

    @Override
    public void setMessageRead(Context context, Object tag, String cache, String messageId, String userId) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // Only messageId is added on top of the base map.
        treeMap.put("messageId", messageId);
        iMessageModel.setMessageReadStatus("https://api.teach.example/api/message/read", tag, cache, treeMap, new IMessageModel.IMessageCallBack() {
            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {

            }

            @Override
            public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {

            }

            @Override
            public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {
                // The view receives the read-status result bean whatever it contains.
                iMessageView.onSetMessageReadResult(resultBean);
            }
        });
    }


    @Override
    public void getUnreadMessageCount(Context context, Object tag, String cache, String userId) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // No fields are added beyond what initMap supplies, so this request carries only the base
        // map.
        iMessageModel.requestUnreadMessageCount("https://api.teach.example/api/message/count/unread", tag, cache, treeMap, new IMessageModel.IMessageCallBack() {

            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {

            }

            @Override
            public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
                // The unread-count bean goes to the view as received, including null.
                iMessageView.onRequestUnreadMessageCountResult(resultBean);
            }

            @Override
            public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {

            }
        });
    }
}
