/*
 * Holds one public String messageId, stored unchanged by the constructor.
 */
package com.obranor.teach.android.model.event;

public class RefreshMessageListEvent {
    public String messageId;

    public RefreshMessageListEvent(String messageId) {
        this.messageId = messageId;
    }
}
