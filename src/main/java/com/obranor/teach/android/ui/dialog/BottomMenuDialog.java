/*
 * A bottom sheet with three fixed text rows and up to two optional ones, each reporting a fixed
 * item code through the listener held by the base dialog. Constructors only store the strings.
 * onCreate inflates the layout, copies the strings into the rows, reveals rows four and five only
 * when their text is non-empty, and registers this dialog as every row's click handler. onClick
 * then turns the clicked view's id into one of the ITEM_ codes.
 */
package com.obranor.teach.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.utils.StringUtil;

public class BottomMenuDialog extends BaseBottomDialog implements View.OnClickListener {


    private TextView mReInvite;
    private TextView mUpdatePhone;
    private TextView mCancel;
    private TextView mOtherText4;
    private TextView mOtherText5;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    /**
     * Three-row form: text4 and text5 stay null, so onCreate leaves those two rows at whatever
     * visibility the layout gives them.
     */
    public BottomMenuDialog(Context context, String text1, String text2, String text3, OnClickBottomItemListener listener) {
        super(context, listener);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    /**
     * Codes sent to the listener; ITEM_ONE to ITEM_THREE match the first three rows in order, and
     * ITEM_FOUR and ITEM_FIVE match the optional rows.
     */
    public static final int ITEM_ONE = 1;
    public static final int ITEM_TWO = 2;
    public static final int ITEM_THREE = 3;

    public static final int ITEM_FOUR = 4;
    public static final int ITEM_FIVE = 5;
    public BottomMenuDialog(Context context, String text1, String text2, String text3, String text4,String text5
            , OnClickBottomItemListener listener) {
        super(context, listener);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_teacher_status);
        mReInvite = (TextView) findViewById(R.id.teacher_dialog_status_reinvite);
        mUpdatePhone = (TextView) findViewById(R.id.teacher_dialog_status_update_phone);
        mCancel = (TextView) findViewById(R.id.teacher_dialog_status_cancel);
        mOtherText4 = (TextView)findViewById(R.id.text4);
        mOtherText5 = (TextView)findViewById(R.id.text5);
        mReInvite.setText(text1);
        mUpdatePhone.setText(text2);
        mCancel.setText(text3);
        // StringUtil.isEmpty gates the optional rows, so passing null or an empty string keeps a
        // row from being shown or relabelled.
        if (!StringUtil.isEmpty(text4)) {
            mOtherText4.setVisibility(View.VISIBLE);
            mOtherText4.setText(text4);
        }
        if (!StringUtil.isEmpty(text5)) {
            mOtherText5.setVisibility(View.VISIBLE);
            mOtherText5.setText(text5);
        }
        // Listeners are attached to all five rows, including optional ones that may not be
        // visible.
        mReInvite.setOnClickListener(this);
        mUpdatePhone.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mOtherText4.setOnClickListener(this);
        mOtherText5.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; any id not listed is ignored, and a row always reports the same
        // code whichever constructor built the dialog.
        switch (view.getId()) {
            case R.id.teacher_dialog_status_reinvite:
                mListener.onClickItem(ITEM_ONE);
                break;
            case R.id.teacher_dialog_status_update_phone:
                mListener.onClickItem(ITEM_TWO);
                break;
            case R.id.teacher_dialog_status_cancel:
                mListener.onClickItem(ITEM_THREE);
                break;
            case R.id.text4:
                mListener.onClickItem(ITEM_FOUR);
                break;
            case R.id.text5:
                mListener.onClickItem(ITEM_FIVE);
                break;
            default:
                break;
        }
    }
}
