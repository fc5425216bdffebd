/*
 * A four-option bottom sheet whose first row is titled with the given name and reports one fixed
 * code per row to the listener held by the base dialog. The constructor stores the name and
 * context; onCreate inflates the layout, builds the title and sends every row's clicks to onClick.
 */
package com.obranor.teach.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

public class ClassRoomManagerBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView mClassForm;
    private TextView mEdit;
    private TextView mCancel;
    private TextView mDelete;

    private String who;
    private Context context;
    public ClassRoomManagerBottomDialog(Context context, OnClickBottomItemListener listener, String who) {
        super(context, listener);
        this.who = who;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_classroom_manager);
        mClassForm = (TextView)findViewById(R.id.classroom_manager_dialog_classform);
        mDelete = (TextView)findViewById(R.id.classroom_manager_dialog_delete);
        mEdit = (TextView)findViewById(R.id.classroom_manager_dialog_edit);
        mCancel = (TextView)findViewById(R.id.classroom_manager_dialog_cancel);
        // The title joins who, the possessive particle 的 and the home_class_form string; a null
        // who is concatenated as the text "null".
        mClassForm.setText(who+"的" + context.getString(R.string.home_class_form));

        mClassForm.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Codes follow this switch, not the order of the fields: class form 1, delete 2, edit 3,
        // cancel 4; other ids are ignored.
        switch (view.getId()) {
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
