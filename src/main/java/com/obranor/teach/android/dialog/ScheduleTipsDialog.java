/*
 * Shows a small tips dialog with caller-supplied description text. Each button tap goes to a
 * caller-supplied listener as a numeric action, and the dialog does not dismiss itself on a tap.
 */
package com.obranor.teach.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranor.teach.android.R;

/**
 * 课程表批发课程Tips
 */

public class ScheduleTipsDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private OnClickDialogListener listener;
    private TextView mBtnAdd;
    private ImageView mBtnClose;
    private TextView mDesc;
    private String dialogTxt;

    public ScheduleTipsDialog(@NonNull Context context, String dialogTxt, OnClickDialogListener listener) {
        super(context);
        this.listener = listener;
        this.dialogTxt = dialogTxt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schedule_tip);

        mBtnAdd = (TextView) findViewById(R.id.dialog_schedule_btn_add);
        mBtnClose = (ImageView) findViewById(R.id.dialog_schedule_btn_close);
        mDesc = (TextView) findViewById(R.id.dialog_schedule_desc);
        // The text is applied in onCreate, so dialogTxt must be set by the constructor before the
        // dialog is first shown.
        mDesc.setText(dialogTxt);

        mBtnAdd.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_schedule_btn_close:
                // Close reports 2 and add reports 1. The dialog itself is passed so the listener
                // can dismiss it.
                listener.onClickItem(this, 2);
                break;
            case R.id.dialog_schedule_btn_add:
                listener.onClickItem(this, 1);
                break;
        }
    }

    public interface OnClickDialogListener {
        void onClickItem(Dialog dialog, int action);
    }
}
