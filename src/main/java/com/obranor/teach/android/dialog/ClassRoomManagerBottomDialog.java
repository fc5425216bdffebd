/*
 * Bottom menu for a classroom with four rows: a class-form entry titled with the given person's
 * name, delete, edit and cancel. Each tap passes a fixed code from 1 to 4 to the listener held by
 * BaseBottomDialog.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

/**
 * 教室管理底部弹窗
 *
 */

public class ClassRoomManagerBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private Context context;
    /**
     * This value is prefixed to the class-form label; for example, "张三" produces "张三的" followed by
     * the home_class_form string.
     */
    private String who;

    private TextView mClassForm;
    private TextView mDelete;
    private TextView mEdit;
    private TextView mCancel;

    public ClassRoomManagerBottomDialog(Context context, OnClickBottomItemListener onClickBottomItemListener,String who) {
        super(context, onClickBottomItemListener);
        this.who=who;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_classroom_manager);

        mClassForm=(TextView)  findViewById(R.id.classroom_manager_dialog_classform);
        mDelete=(TextView)     findViewById(R.id.classroom_manager_dialog_delete);
        mEdit=(TextView)       findViewById(R.id.classroom_manager_dialog_edit);
        mCancel=(TextView)     findViewById(R.id.classroom_manager_dialog_cancel);
        mClassForm.setText(who+"的"+context.getString(R.string.home_class_form));
        mClassForm.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Class form reports 1, delete 2, edit 3 and cancel 4. Even cancel only reports its code;
        // the dialog does not dismiss itself here.
        switch(v.getId()){
            case R.id.classroom_manager_dialog_classform:
                mListener.onClickItem(1);
                break;
            case R.id.classroom_manager_dialog_delete:
                mListener.onClickItem(2);
                break;
            case R.id.classroom_manager_dialog_edit:
                mListener.onClickItem(3);
                break;
            case R.id.classroom_manager_dialog_cancel:
                mListener.onClickItem(4);
                break;
            default:
                break;
        }
    }
}
