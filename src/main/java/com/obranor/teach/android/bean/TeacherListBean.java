package com.obranor.teach.android.bean;

import java.util.List;

/**
 * One page of teachers.
 */
public class TeacherListBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Number of teachers over all pages.
         */
        private int total;
        /**
         * Number of pages.
         */
        private int count;
        /**
         * Number of teachers in this page.
         */
        private int size;
        private List<TeacherBean> data;

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public int getSize() {
            return size;
        }

        public List<TeacherBean> getData() {
            return data;
        }
    }
}
