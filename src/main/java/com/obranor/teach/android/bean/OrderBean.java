package com.obranor.teach.android.bean;

/**
 * A recharge order. amount is boxed: it stays null when the reply has none.
 */
public class OrderBean {

    private String orderNo;
    private Double amount;

    public String getOrderNo() {
        return orderNo;
    }

    public Double getAmount() {
        return amount;
    }
}
