/*
 * Callback contract for a message screen: each method receives one parsed response bean, for the
 * message list, the unread count, the mark-as-read request and a message deletion.
 */
package com.obranor.teach.android.moudle.message.view;

import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IMessageView {
    void onRequestMessageListResult(MessageListBean messageListBean);
    void onRequestUnreadMessageCountResult(MessageUnreadBean messageUnreadBean);
    void onSetMessageReadResult(MessageUnreadCountBean messageReadBean);
    void onDeleteMessage(ResultBean resultBean);
}
