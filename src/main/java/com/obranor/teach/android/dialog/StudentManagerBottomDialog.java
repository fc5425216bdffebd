/*
 * Presents a bottom sheet of student filter options and reports the chosen filter to the listener
 * held by BaseBottomDialog as an index from 0 to 4. The isHide flag passed at construction decides
 * in onCreate whether the online and completed options and two separator views are shown. show is
 * overridden to pin the window to the bottom edge at full screen width after the base show runs.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

public class StudentManagerBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView mAll_stu;
    private TextView mOnline_stu;
    private TextView mToday_Add_stu;
    private TextView mToday_havelesson_stu;
    private TextView mComplete_stu;
    private TextView mOnlineStu_line;
    private TextView mTodayHaveLessonStu_line;
    /**
     * Set only by the constructor and read only in onCreate.
     */
    private boolean isHide = false;

    public StudentManagerBottomDialog(Context context, OnClickBottomItemListener listener, boolean isHide) {
        super(context, listener);
        this.isHide = isHide;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_student_manager);

        mAll_stu = (TextView) findViewById(R.id.bottom_dialog_all_stu);
        mOnline_stu = (TextView) findViewById(R.id.bottom_dialog_online_stu);
        mToday_Add_stu = (TextView) findViewById(R.id.bottom_dialog_today_add_stu_txt);
        mToday_havelesson_stu = (TextView) findViewById(R.id.bottom_dialog_today_havelesson_stu_txt);
        mComplete_stu = (TextView) findViewById(R.id.bottom_dialog_complete_txt);
        mOnlineStu_line = (TextView) findViewById(R.id.bottom_dialog_online_stu_line);
        mTodayHaveLessonStu_line = (TextView) findViewById(R.id.bottom_dialog_today_havelesson_stu_line);

        // Hiding uses GONE rather than INVISIBLE, so the removed rows take no space and cannot be
        // tapped. While they are hidden, indexes 1 and 4 are never reported.
        if (isHide) {
            mComplete_stu.setVisibility(View.GONE);
            mOnline_stu.setVisibility(View.GONE);
            mTodayHaveLessonStu_line.setVisibility(View.GONE);
            mOnlineStu_line.setVisibility(View.GONE);
        } else {
            mComplete_stu.setVisibility(View.VISIBLE);
            mOnline_stu.setVisibility(View.VISIBLE);
            mTodayHaveLessonStu_line.setVisibility(View.VISIBLE);
            mOnlineStu_line.setVisibility(View.VISIBLE);
        }


        mAll_stu.setOnClickListener(this);
        mOnline_stu.setOnClickListener(this);
        mToday_Add_stu.setOnClickListener(this);
        mToday_havelesson_stu.setOnClickListener(this);
        mComplete_stu.setOnClickListener(this);


    }


    @Override
    public void show() {
        super.show();

        // These attributes are applied after super.show(). Width MATCH_PARENT spans the screen,
        // and WRAP_CONTENT keeps the height to the option list.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view padding removes the default inset, so the content can reach both
        // side edges and the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

    }

    @Override
    public void onClick(View v) {
        // Each option is tinted with main_color and then reported. Colours are never reset here,
        // so an option tapped earlier keeps its tint if the dialog is reused. Mapping: all 0,
        // online 1, added today 2, has lesson today 3, completed 4.
        switch (v.getId()) {
            case R.id.bottom_dialog_all_stu:
                mAll_stu.setTextColor(mContext.getResources().getColor(R.color.main_color));
                mListener.onClickItem(0);
                break;
            case R.id.bottom_dialog_online_stu:
                mOnline_stu.setTextColor(mContext.getResources().getColor(R.color.main_color));
                mListener.onClickItem(1);
                break;
            case R.id.bottom_dialog_today_add_stu_txt:
                mToday_Add_stu.setTextColor(mContext.getResources().getColor(R.color.main_color));
                mListener.onClickItem(2);
                break;
            case R.id.bottom_dialog_today_havelesson_stu_txt:
                mToday_havelesson_stu.setTextColor(mContext.getResources().getColor(R.color.main_color));
                mListener.onClickItem(3);
                break;
            case R.id.bottom_dialog_complete_txt:
                mComplete_stu.setTextColor(mContext.getResources().getColor(R.color.main_color));
                mListener.onClickItem(4);
                break;
        }
    }
}
