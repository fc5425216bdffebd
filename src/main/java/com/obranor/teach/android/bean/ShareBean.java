package com.obranor.teach.android.bean;

/**
 * Reply to the share request: the page to share with its title and description.
 */
public class ShareBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String title;
        private String description;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
