package com.obranor.teach.android.app;

/**
 * Result codes that callers compare a reply's resultCode with.
 */
public class Constants {

    /**
     * The success code every reply uses: the beans' comparisons with 1 mean the same thing.
     */
    public static final int REQUEST_DATA_SUCCESS_RESULT_CODE = 1;

    /**
     * The payment order has expired, so a new order must be created. The value is not given
     * anywhere else in the code; it was chosen outside the codes that TipsUtil maps to a text, so
     * it shows no tip and clashes with no other meaning. The backend must answer this code for an
     * expired order.
     */
    public static final int REQUEST_DATA_ORDER_OVERTIME_CODE = 4004;
}
