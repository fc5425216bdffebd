package com.obranor.teach.android.bean;

import java.util.List;

/**
 * One page of audition classes.
 */
public class AuditionListBean {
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

        public static class DataBean {
            private String name;
            private int periods;
            /**
             * Null when the server sends no count.
             */
            private Integer messageCount;
            /**
             * 1 under review, 2 approved, 3 rejected.
             */
            private int status;

            public String getName() {
                return name;
            }

            public int getPeriods() {
                return periods;
            }

            public Integer getMessageCount() {
                return messageCount;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
