package com.obranor.teach.android.bean;

import java.util.List;

/**
 * One page of wallet records.
 */
public class WalletDetailLogBean {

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
         * Number of records over all pages.
         */
        private int total;
        private List<WalletFullBean> data;

        public int getTotal() {
            return total;
        }

        public List<WalletFullBean> getData() {
            return data;
        }
    }
}
