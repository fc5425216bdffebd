/*
 * Receives message results: the message list, the unread count after marking read, and a requested
 * unread count; the two count callbacks use different bean types.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.MessageListBean;
import com.obranor.teach.android.model.bean.MessageUnreadBean;
import com.obranor.teach.android.model.bean.MessageUnreadCountBean;

public interface IMessageView{

    void onRequestMessageListResult(MessageListBean messageListBean);

    void onSetMessageReadResult(MessageUnreadCountBean messageUnreadCountBean);

    void onRequestUnreadMessageCountResult(MessageUnreadBean messageUnreadBean);
}
