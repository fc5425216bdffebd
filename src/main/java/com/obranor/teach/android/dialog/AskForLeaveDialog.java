/*
 * Shows a student's name in a bottom dialog and collects a free-text remark. Tapping save closes
 * the dialog, then posts a CheckInOrLeaveEvent on the default EventBus carrying false, the remark
 * and the stored student id. Nothing is returned to the caller; only subscribers to that event see
 * the result.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.event.CheckInOrLeaveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 学生请假弹窗
 */
public class AskForLeaveDialog extends BaseBottomDialog {


    private Context context;
    private TextView mTitle;
    private TextView mBtnSave;
    private EditText mRemark;

    private String stuName;
    private String studentId;

    /**
     * The student id comes before the name in the parameters, which is the reverse of the field
     * order below, so callers must keep them in this order.
     */
    public AskForLeaveDialog(Context context,String studentId,String stuName) {
        super(context);
        this.context=context;
        this.stuName=stuName;
        this.studentId=studentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_for_leave);
        mTitle=(TextView)findViewById(R.id.ask_for_leave_stu_name);
        mBtnSave=(TextView)findViewById(R.id.ask_for_leave_btn_save);
        mRemark=(EditText)findViewById(R.id.ask_for_leave_remark);

        mTitle.setText(stuName);

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the event is posted, so subscribers run after the
                // dialog has closed.
                dismiss();
                String remark="";
                // The remark defaults to an empty string, so the event never carries a null
                // remark.
                if(mRemark.getText()!=null){
                    remark=mRemark.getText().toString();
                }
                EventBus.getDefault().post(new CheckInOrLeaveEvent(false,remark,studentId));
            }
        });
    }
}
