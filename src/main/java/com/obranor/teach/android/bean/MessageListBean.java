package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages.
 */
public class MessageListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Number of messages over all pages.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One message. It is put into Intents and Bundles, so it and every type it holds are
         * Serializable.
         */
        public static class DataBean implements Serializable {
            private int id;
            /**
             * 1 system message, 2 message from a user.
             */
            private int type;
            private String title;
            private long createTime;
            private UserProfileBean creator;
            private SchoolBean school;
            private String detailUrl;
            private boolean read;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public long getCreateTime() {
                return createTime;
            }

            public UserProfileBean getCreator() {
                return creator;
            }

            public SchoolBean getSchool() {
                return school;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public boolean isRead() {
                return read;
            }

            public void setRead(boolean read) {
                this.read = read;
            }
        }
    }
}
