/*
 * Declares three hooks for messages: the message list, the result of marking a message read, and
 * the unread count.
 */
package com.obranor.teach.android.view.launch;

import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;

public interface IMessageView {
    void onRequestMessageListResult(MessageListBean messageListBean);

    /**
     * Marking a message read hands back a MessageUnreadCountBean, a different type from the one
     * the unread-count request returns.
     */
    void onSetMessageReadResult(MessageUnreadCountBean messageUnreadCountBean);

    void onRequestUnreadMessageCountResult(MessageUnreadBean messageUnreadBean);

}
