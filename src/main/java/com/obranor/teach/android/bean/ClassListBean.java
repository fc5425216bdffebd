package com.obranor.teach.android.bean;

import java.util.List;

/**
 * One page of classes with their details. count is the number of pages.
 */
public class ClassListBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int count;
        private List<ClassDetailBean> data;

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public List<ClassDetailBean> getData() {
            return data;
        }
    }
}
