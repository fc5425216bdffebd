/*
 * Builds the parameter maps for the four message requests and relays each parsed reply from
 * IMessageModel to the IMessageView given at construction. Every method starts from the map that
 * OkgoUtils.initMap returns for the Context, adds its own keys, and calls the model with a fixed
 * endpoint and an anonymous IMessageCallBack. Only the callback method that matches the request
 * does anything: it forwards the bean to the view method of the same name. Results therefore reach
 * the view asynchronously, in whatever order the replies arrive.
 */
package com.obranor.teach.android.moudle.message.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.message.model.IMessageModel;
import com.obranor.teach.android.moudle.message.presenter.IMessagePresenter;
import com.obranor.teach.android.moudle.message.view.IMessageView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class MessagePresenterImpl implements IMessagePresenter {
    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private IMessageView iMessageView;
    private IMessageModel iMessageModel;

    /**
     * The model is created here rather than passed in, so this presenter always talks to
     * IMessageModel.Model.
     */
    public MessagePresenterImpl(IMessageView iMessageView) {
        this.iMessageView = iMessageView;
        this.iMessageModel = new IMessageModel.Model();
    }

    @Override
    public void requestMessageList(Context context, Object tag, String postKey, String schoolId, int page, int number) {
        // Request keys go on top of whatever entries initMap supplies, and as a TreeMap the
        // combined keys stay in sorted order.
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // Integers become strings by concatenation, e.g. page 3 and number 20 send "page"="3" and
        // "size"="20".
        treeMap.put("page", "" + page);
        treeMap.put("size", "" + number);
        iMessageModel.requestMessageList("https://api.lesson-service.example/api/message/list", tag, postKey, treeMap,
                new IMessageModel.IMessageCallBack() {
                    @Override
                    public void onRequestMessageListResult(MessageListBean messageListBean) {
                        // A null bean stops here, so the view is called only with a parsed list.
                        if (messageListBean != null)
                            iMessageView.onRequestMessageListResult(messageListBean);
                    }

                    @Override
                    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {

                    }

                    @Override
                    public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {

                    }

                    @Override
                    public void onDeleteMessage(ResultBean resultBean) {

                    }
                });
    }

    @Override
    public void setMessageRead(Context context, Object tag, String postKey, String messageId, String schoolId) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // messageId is the only key added for this request.
        treeMap.put("messageId", messageId);
        iMessageModel.setMessageReadStatus("https://api.lesson-service.example/api/message/read", tag, postKey, treeMap, new IMessageModel.IMessageCallBack() {
            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {

            }

            @Override
            public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {

            }

            @Override
            public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {
                // Unlike the list result, this bean reaches the view without a null check.
                iMessageView.onSetMessageReadResult(resultBean);
            }

            @Override
            public void onDeleteMessage(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void getUnreadMessageCount(Context context, Object tag, String postKey, String schoolId) {
        // No keys are added beyond those from initMap, so the request carries only that base map.
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        iMessageModel.requestUnreadMessageCount("https://api.lesson-service.example/api/message/count/unread", tag, postKey,
                treeMap, new IMessageModel.IMessageCallBack() {
                    @Override
                    public void onRequestMessageListResult(MessageListBean messageListBean) {

                    }

                    @Override
                    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
                        iMessageView.onRequestUnreadMessageCountResult(resultBean);
                    }

                    @Override
                    public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {

                    }

                    @Override
                    public void onDeleteMessage(ResultBean resultBean) {

                    }
                });
    }

    @Override
    public void deleteMessage(Context context, Object tag, String postKey, String messageId) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        // Uses the same single messageId key as the mark-read request, but sends it to the delete
        // endpoint.
        treeMap.put("messageId", messageId);
        iMessageModel.deleteMessage("https://api.lesson-service.example/api/message/delete", tag, postKey, treeMap, new IMessageModel.IMessageCallBack() {
            @Override
            public void onRequestMessageListResult(MessageListBean messageListBean) {

            }

            @Override
            public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {

            }

            @Override
            public void onSetMessageReadStateResult(MessageUnreadCountBean resultBean) {

            }

            @Override
            public void onDeleteMessage(ResultBean resultBean) {
                // The ResultBean goes to the view unchecked, as with the mark-read and
                // unread-count results.
                iMessageView.onDeleteMessage(resultBean);
            }
        });
    }
}
