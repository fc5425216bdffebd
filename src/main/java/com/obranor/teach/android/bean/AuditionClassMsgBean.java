package com.obranor.teach.android.bean;

/**
 * View and unread counts of an audition class. Both counts may be missing, so they are boxed.
 */
public class AuditionClassMsgBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Integer viewCount;
        private Integer unReadCount;

        public Integer getViewCount() {
            return viewCount;
        }

        public Integer getUnReadCount() {
            return unReadCount;
        }
    }
}
