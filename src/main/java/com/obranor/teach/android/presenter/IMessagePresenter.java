/*
 * Declares paging through messages with int page and rows, marking one message read and counting
 * unread messages, each scoped by schoolId and uid.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IMessagePresenter {
    void requestMessageList(Context mContext, Object obj, String schoolId, String uid, int page, int rows);

    void setMessageRead(Context mContext, Object obj, String messageId, String schoolId, String uid);

    void getUnreadMessageCount(Context mContext, Object obj, String schoolId, String uid);
}
