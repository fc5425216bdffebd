/*
 * Contract for message requests: a paged list, marking one message read, and the unread count.
 */
package com.obranor.teach.android.presenter.launch;

import android.content.Context;

public interface IMessagePresenter {
    void requestMessageList(Context context, Object tag, String cache, String userId, int page, int size);
    void setMessageRead(Context context, Object tag, String cache, String messageId, String userId);
    void getUnreadMessageCount(Context context, Object tag, String cache, String userId);
}
