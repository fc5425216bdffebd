package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

/**
 * Bottom menu for choosing how a class is scheduled. The first entry (by week) is reported to the
 * listener as 1, the second (by section) as 2. Cancel only closes the dialog. The listener
 * dismisses the dialog itself after a choice.
 */
public class ScheduleSelectMenuBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private String text1;
    private String text2;

    private TextView mItemOne;
    private TextView mItemTwo;
    private TextView mCancel;

    public ScheduleSelectMenuBottomDialog(Context context, OnClickBottomItemListener listener, String text1, String text2) {
        super(context, listener);
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_schedule_select);
        mItemOne = (TextView) findViewById(R.id.schedule_select_dialog_item_one);
        mItemTwo = (TextView) findViewById(R.id.schedule_select_dialog_item_two);
        mCancel = (TextView) findViewById(R.id.schedule_select_dialog_cancel);

        mItemOne.setText(text1);
        mItemTwo.setText(text2);
        mItemOne.setOnClickListener(this);
        mItemTwo.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.schedule_select_dialog_item_one:
                mListener.onClickItem(1);
                break;
            case R.id.schedule_select_dialog_item_two:
                mListener.onClickItem(2);
                break;
            case R.id.schedule_select_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
