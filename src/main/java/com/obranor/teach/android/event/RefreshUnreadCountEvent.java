/*
 * Holds one public int unreadCount, set by the constructor and writable directly.
 */
package com.obranor.teach.android.event;

public class RefreshUnreadCountEvent {

    public int unreadCount;

    public RefreshUnreadCountEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
