package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * Reply to the wallet detail request.
 */
public class WalletDetailBean {

    private int resultCode;
    private WalletBean data;

    public int getResultCode() {
        return resultCode;
    }

    public WalletBean getData() {
        return data;
    }

    /**
     * The wallet: balance and bound bank card. It is put into an Intent, so it is Serializable.
     */
    public static class WalletBean implements Serializable {
        private double balance;
        /**
         * Null or empty while no card is bound.
         */
        private String bankCardNo;
        private String bankCardKind;

        public double getBalance() {
            return balance;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankCardKind() {
            return bankCardKind;
        }
    }
}
