package com.obranor.teach.android.bean;

/**
 * Lesson counts: all lessons and the completed ones.
 */
public class ClassFormCountBean {
    private int resultCode;
    private String resultText;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int complete;

        public int getTotal() {
            return total;
        }

        public int getComplete() {
            return complete;
        }
    }
}
