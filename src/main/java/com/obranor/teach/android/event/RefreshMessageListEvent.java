/*
 * Holds one public string messageId, set by the constructor and writable directly.
 */
package com.obranor.teach.android.event;

public class RefreshMessageListEvent {

    public String messageId;

    public RefreshMessageListEvent(String messageId) {
        this.messageId = messageId;
    }
}
