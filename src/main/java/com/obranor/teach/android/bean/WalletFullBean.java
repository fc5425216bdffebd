package com.obranor.teach.android.bean;

/**
 * One wallet record.
 */
public class WalletFullBean {

    /**
     * 1 recharge, 2 withdrawal, 3 refund.
     */
    private int type;
    private double amount;
    /**
     * How the money came or went, shown as is.
     */
    private String content;
    private long createTime;

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
