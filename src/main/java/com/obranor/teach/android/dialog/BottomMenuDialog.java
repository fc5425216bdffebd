/*
 * Bottom menu of up to eight text items. Taps report a fixed item number to the listener held by
 * BaseBottomDialog. The constructors accept three, five or eight labels, and any label they do not
 * take stays null. In onCreate the first three views always get their text. Items four to eight
 * are only made visible when their text is non-empty. One onClick maps each view id to ITEM_ONE
 * through ITEM_EIGHT.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.utils.StringUtil;

/**
 * The ITEM_ constants are the values passed to onClickItem, and they match the order of the
 * constructor's text arguments.
 */
public class BottomMenuDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * 点击的是第1个
     */
    public static final int ITEM_ONE = 1;

    /**
     * 点击的是第2个
     */
    public static final int ITEM_TWO = 2;

    /**
     * 点击的是第3个
     */
    public static final int ITEM_THREE = 3;

    /**
     * 点击的是第4个
     */
    public static final int ITEM_FOUR = 4;

    /**
     * 点击的是第5个
     */
    public static final int ITEM_FIVE = 5;

    /**
     * 点击的是第6个
     */
    public static final int ITEM_SIX = 6;

    /**
     * 点击的是第7个
     */
    public static final int ITEM_SEVEN = 7;

    /**
     * 点击的是第8个
     */
    public static final int ITEM_EIGHT = 8;

    /**
     * text1 to text8 feed the eight views in order; the ones a constructor does not set stay null.
     */
    private String text1, text2, text3, text4, text5, text6, text7, text8;

    /**
     * Despite their names, these three views just show text1, text2 and text3, whatever labels the
     * caller passes.
     */
    private TextView mReInvite;
    private TextView mUpdatePhone;
    private TextView mCancel;

    /**
     * Views for items four to eight; each one is made visible only if its text is non-empty.
     */
    private TextView mOtherText4;
    private TextView mOtherText5;
    private TextView mOtherText6;
    private TextView mOtherText7;
    private TextView mOtherText8;

    /**
     * @param text1      item1 的文字内容
     * @param text2      item2 的文字内容
     * @param text3      item3 的文字内容
     */
    public BottomMenuDialog(Context context,
                            String text1, String text2, String text3,
                            OnClickBottomItemListener onClickBottomItemListener) {
        // The listener is handed to the base class, and onClick later reaches it as mListener.
        super(context, onClickBottomItemListener);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    /**
     * @param text1      item1 的文字内容
     * @param text2      item2 的文字内容
     * @param text3      item3 的文字内容
     * @param text4      item4 的文字内容
     * @param text5      item5 的文字内容
     */
    public BottomMenuDialog(Context context,
                            String text1, String text2, String text3, String text4, String text5,
                            OnClickBottomItemListener onClickBottomItemListener) {
        // The five-label form leaves text6 to text8 null, so their views are not made visible.
        super(context, onClickBottomItemListener);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    /**
     * @param text1      item1 的文字内容
     * @param text2      item2 的文字内容
     * @param text3      item3 的文字内容
     * @param text4      item4 的文字内容
     * @param text5      item5 的文字内容
     * @param text6      item6 的文字内容
     * @param text7      item7 的文字内容
     * @param text8      item8 的文字内容
     */
    public BottomMenuDialog(Context context,
                            String text1, String text2, String text3, String text4, String text5, String text6, String text7, String text8,
                            OnClickBottomItemListener onClickBottomItemListener) {
        // Only this constructor sets all eight labels.
        super(context, onClickBottomItemListener);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_teacher_status);
        mReInvite = (TextView) findViewById(R.id.teacher_dialog_status_reinvite);
        mUpdatePhone = (TextView) findViewById(R.id.teacher_dialog_status_update_phone);
        mCancel = (TextView) findViewById(R.id.teacher_dialog_status_cancel);

        mOtherText4 = (TextView) findViewById(R.id.text4);
        mOtherText5 = (TextView) findViewById(R.id.text5);
        mOtherText6 = (TextView) findViewById(R.id.text6);
        mOtherText7 = (TextView) findViewById(R.id.text7);
        mOtherText8 = (TextView) findViewById(R.id.text8);
        // The first three items are set unconditionally, so a null or empty label still shows as a
        // blank, clickable row.
        mReInvite.setText(text1);
        mUpdatePhone.setText(text2);
        mCancel.setText(text3);

        textViewShow(mOtherText4, text4);
        textViewShow(mOtherText5, text5);
        textViewShow(mOtherText6, text6);
        textViewShow(mOtherText7, text7);
        textViewShow(mOtherText8, text8);

        mReInvite.setOnClickListener(this);
        mUpdatePhone.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mOtherText4.setOnClickListener(this);
        mOtherText5.setOnClickListener(this);
        mOtherText6.setOnClickListener(this);
        mOtherText7.setOnClickListener(this);
        mOtherText8.setOnClickListener(this);
    }

    /**
     * There is no else branch, so an empty or null text leaves the view's visibility exactly as
     * the layout defines it; this method never hides a view.
     */
    private void textViewShow(TextView otherTextView, String text) {
        if (!StringUtil.isEmpty(text)) {
            otherTextView.setVisibility(View.VISIBLE);
            otherTextView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // The item number comes from the view id alone. The dialog is not dismissed here, so
        // closing it after a tap is up to the listener.
        switch (v.getId()) {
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
            case R.id.text6:
                mListener.onClickItem(ITEM_SIX);
                break;
            case R.id.text7:
                mListener.onClickItem(ITEM_SEVEN);
                break;
            case R.id.text8:
                mListener.onClickItem(ITEM_EIGHT);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
