/*
 * Handles the message screen's three requests through one model: a paged message list, marking a
 * message read, and the unread count. Each method adds its parameters to the base map from
 * OkgoUtils.initMap and calls the matching model method with its endpoint. It passes an
 * IMessageCallBack in which only the callback for that request forwards to the view, and the other
 * two are left empty. Every request is scoped by the school id passed in.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IMessageModel;
import com.obranor.teach.android.model.bean.MessageListBean;
import com.obranor.teach.android.model.bean.MessageUnreadBean;
import com.obranor.teach.android.model.bean.MessageUnreadCountBean;
import com.obranor.teach.android.presenter.IMessagePresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IMessageView;

import java.util.TreeMap;

/**
 * 备注　: 消息presenter实现类
 */


public class MessagePresenterImpl implements IMessagePresenter {
    private IMessageView iMessageView;
    private IMessageModel iMessageModel;

    public MessagePresenterImpl(IMessageView iMessageView) {
        this.iMessageView = iMessageView;
        this.iMessageModel = new IMessageModel.Model();
    }

    @Override
    public void requestMessageList(Context context, Object tag, String cacheKey, String schoolId, int Page, int size) {
        TreeMap<String,String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolId",schoolId);
        // Page and size are sent as decimal strings, so page 2 with size 20 goes out as 2 and 20.
        // No bounds are checked here.
        paramMap.put("page",Page+"");
        paramMap.put("size",size+"");

        iMessageModel.requestMessageList("http://api.school-app.example/api/message/list", tag, cacheKey, paramMap, new IMessageModel.IMessageCallBack() {
            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {
                // A null list result is dropped and the view is not notified. The other two
                // requests forward their results without this check.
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
    public void setMessageRead(Context context, Object tag, String cacheKey, String messageId, String schoolId) {
        TreeMap<String,String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolId",schoolId);
        paramMap.put("messageId",messageId);
        iMessageModel.setMessageReadStatus("http://api.school-app.example/api/message/read", tag, cacheKey, paramMap, new IMessageModel.IMessageCallBack() {
            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {

            }

            @Override
            public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {

            }

            @Override
            public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {
                // Marking a message read returns a MessageUnreadCountBean, which the view receives
                // through onSetMessageReadResult.
                iMessageView.onSetMessageReadResult(resultBean);
            }
        });
    }

    @Override
    public void getUnreadMessageCount(Context context, Object tag, String cacheKey, String schoolId) {
        TreeMap<String,String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolId",schoolId);
        iMessageModel.requestUnreadMessageCount("http://api.school-app.example/api/message/count/unread", tag, cacheKey, paramMap, new IMessageModel.IMessageCallBack() {
            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {

            }

            @Override
            public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
                // The unread count arrives as a MessageUnreadBean, while the read-state reply
                // above uses MessageUnreadCountBean, so the two bean types must not be mixed up.
                iMessageView.onRequestUnreadMessageCountResult(resultBean);
            }

            @Override
            public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {

            }
        });
    }
}
