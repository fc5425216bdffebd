/*
 * Declares the four message actions a screen can start; each takes an Android Context, a request
 * tag and postKey, plus the identifiers that request needs.
 */
package com.obranor.teach.android.moudle.message.presenter;

import android.content.Context;

public interface IMessagePresenter {
    void requestMessageList(Context context, Object tag, String postKey, String schoolId, int page, int number);

    void setMessageRead(Context context, Object tag, String postKey, String messageId, String schoolId);

    void getUnreadMessageCount(Context context, Object tag, String postKey, String schoolId);

    void deleteMessage(Context context, Object tag, String postKey, String messageId);
}
