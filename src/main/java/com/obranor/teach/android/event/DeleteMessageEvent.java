package com.obranor.teach.android.event;

/**
 * Asks for one message to be deleted.
 */
public class DeleteMessageEvent {

    private int messageId;

    public DeleteMessageEvent(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
