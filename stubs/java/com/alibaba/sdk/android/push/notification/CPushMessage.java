/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: a pushed message
 * (not shown as a notification), as MessageReceiver hands it to onMessage.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
