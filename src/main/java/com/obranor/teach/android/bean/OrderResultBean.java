package com.obranor.teach.android.bean;

/**
 * Reply to the recharge order request.
 */
public class OrderResultBean {

    private int resultCode;
    private OrderBean data;

    public int getResultCode() {
        return resultCode;
    }

    public OrderBean getData() {
        return data;
    }
}
