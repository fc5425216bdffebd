package com.obranor.teach.android.bean;

import java.util.List;

/**
 * One page of the messages of a consultation, oldest first.
 */
public class ConsultationListBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean lastPage;
        private List<ConsultationBean> data;

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ConsultationBean> getData() {
            return data;
        }
    }
}
