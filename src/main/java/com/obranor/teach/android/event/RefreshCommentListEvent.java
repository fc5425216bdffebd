/*
 * Holds two public strings, dataId and userId, set by the constructor and writable directly.
 */
package com.obranor.teach.android.event;

public class RefreshCommentListEvent {
    public String dataId;
    public String userId;

    public RefreshCommentListEvent(String dataId, String userId) {
        this.dataId = dataId;
        this.userId = userId;
    }
}
