/*
 * Offers call, edit, delete and cancel actions for a parent entry as a bottom sheet and reports
 * the chosen action as a number to the listener handed to the base dialog. onCreate shows the call
 * entry only in the student case and styles the delete entry by how many parents exist. onClick
 * maps each entry's id to a code from 1 to 4 and passes it to mListener, which the base class
 * holds.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

public class ParentMangerBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView mEdit;
    private TextView mCall;
    private TextView mCancel;
    private TextView mDelete;
    private String who;
    private boolean isStu;
    private int parentCounts;
    private Context context;

    public ParentMangerBottomDialog(Context context, OnClickBottomItemListener listener, String who, boolean isStu, int parentCounts) {
        super(context, listener);
        this.who = who;
        this.isStu = isStu;
        this.parentCounts = parentCounts;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_parent_manager);

        mCall = (TextView) findViewById(R.id.parent_manager_dialog_call);
        mEdit = (TextView) findViewById(R.id.parent_manager_dialog_edit);
        mCancel = (TextView) findViewById(R.id.parent_manager_dialog_cancel);
        mDelete = (TextView) findViewById(R.id.parent_manager_dialog_delete);

        // When isStu is true the call entry is shown; when false it is set to GONE, so it takes no
        // space and cannot be tapped.
        if (isStu) {
            //如果isStu为false,那么打电话就不可点击
            mCall.setVisibility(View.VISIBLE);
        } else {
            mCall.setVisibility(View.GONE);
        }
        mCall.setText(mContext.getResources().getString(R.string.parent_manager_call));

        mCall.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mDelete.setOnClickListener(this);

        // With more than one parent, delete gets the pressable selector background; with one or
        // none it is only greyed out, and its click listener still reports code 3.
        if (parentCounts > 1) {
            mDelete.setBackgroundResource(R.drawable.item_click_selector);

        } else {
            mDelete.setTextColor(context.getResources().getColor(R.color.font_light_gray));

        }

    }

    @Override
    public void onClick(View v) {

        // The codes are call 1, edit 2, delete 3 and cancel 4. The dialog does not dismiss itself,
        // so the listener decides what happens next.
        switch (v.getId()) {
            case R.id.parent_manager_dialog_call:
                mListener.onClickItem(1);
                break;
            case R.id.parent_manager_dialog_edit:
                mListener.onClickItem(2);
                break;
            case R.id.parent_manager_dialog_delete:
                mListener.onClickItem(3);
                break;
            case R.id.parent_manager_dialog_cancel:
                mListener.onClickItem(4);
                break;
        }

    }
}
