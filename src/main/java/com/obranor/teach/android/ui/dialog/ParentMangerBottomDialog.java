/*
 * Offers a bottom sheet of actions on a parent contact (call, edit, delete, cancel) and reports
 * each tap to the BaseBottomDialog listener as 1 to 4. isStu decides whether the call option
 * appears, and its label joins two string resources around who. parentCounts only changes how the
 * delete option looks.
 */
package com.obranor.teach.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

public class ParentMangerBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView mCall;
    private TextView mEdit;
    private TextView mDelete;
    private TextView mCancel;
    private String who;
    private boolean isStu;
    /**
     * Holds the same Context passed to the base class; it is used here for the grey text colour.
     */
    private Context context;
    /**
     * Set only by the five-argument constructor. The four-argument one leaves it 0, so delete
     * always shows grey text there.
     */
    private int parentCounts;

    /**
     * @param listener 按钮监听
     * @param isStu    是否是根据学生
     */
    public ParentMangerBottomDialog(Context context, BaseBottomDialog.OnClickBottomItemListener listener, String who, boolean isStu) {
        super(context, listener);
        this.who = who;
        this.isStu = isStu;
        this.context = context;

    }

    public ParentMangerBottomDialog(Context context, BaseBottomDialog.OnClickBottomItemListener listener, String who, boolean isStu, int parentCounts) {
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


        if (isStu) {
            mCall.setVisibility(View.VISIBLE);
        } else {
            mCall.setVisibility(View.GONE);
        }

        // The label is set even when the call option is hidden.
        mCall.setText(mContext.getResources().getString(R.string.parent_manager_call) + who + mContext.getResources().getString(R.string.parent_manager_phone));

        mCall.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mDelete.setOnClickListener(this);

        // With more than one parent, delete gets the item_click_selector background; otherwise
        // only its text turns grey. Its click listener is still attached either way, so a tap
        // still reports 3.
        if (parentCounts > 1) {
            mDelete.setBackgroundResource(R.drawable.item_click_selector);
        } else {
            mDelete.setTextColor(context.getResources().getColor(R.color.font_light_gray));
        }
    }


    @Override
    public void onClick(View v) {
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
