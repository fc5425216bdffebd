package com.obranor.teach.android.bean;

/**
 * Reply to marking a message read: the unread count that is left.
 */
public class MessageUnreadCountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int unreadCount;

        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
