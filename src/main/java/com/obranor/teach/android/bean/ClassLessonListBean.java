package com.obranor.teach.android.bean;

import java.util.List;

/**
 * One page of lessons, of a class or of a student.
 */
public class ClassLessonListBean {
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
        private boolean lastPage;
        private List<NextLessonBean> data;

        public int getTotal() {
            return total;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<NextLessonBean> getData() {
            return data;
        }
    }
}
