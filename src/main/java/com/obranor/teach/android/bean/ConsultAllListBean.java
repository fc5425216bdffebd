package com.obranor.teach.android.bean;

import java.util.List;

/**
 * One page of consultation threads of a class, one per asking user.
 */
public class ConsultAllListBean {
    private int resultCode;
    private DataBeanX data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * The user's last message and the number of messages not read yet.
         */
        public static class DataBean {
            private int userProfileId;
            private String userProfileName;
            private String userProfileAvatar;
            private String content;
            private long createTime;
            private int unReadCount;

            public int getUserProfileId() {
                return userProfileId;
            }

            public String getUserProfileName() {
                return userProfileName;
            }

            public String getUserProfileAvatar() {
                return userProfileAvatar;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getUnReadCount() {
                return unReadCount;
            }
        }
    }
}
