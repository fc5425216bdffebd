/*
 * Bottom dialog that lists already chosen time strings in a grid through TimeSelectGridAdapter. It
 * shows a "(chosen/max)" count and the start time. The finish button is enabled only when the
 * number chosen equals maxCount. A tap on finish reports code 1 to the listener from
 * BaseBottomDialog. All of this is worked out once in onCreate from the constructor arguments.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.moudle.course.adapter.TimeSelectGridAdapter;

import java.util.List;

/**
 * 课表时间选择弹窗
 *
 */

public class CourseFormBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * The same list reference is given to the grid adapter.
     */
    private List<String> selectStrings;
    private int maxCount;
    private String startTimeString;

    private Context context;
    private GridView mGridView;
    private TextView mSelectCount;
    private TextView mStartDateTxt;
    private TextView mBtnFinish;

    private TimeSelectGridAdapter mAdapter;

    public CourseFormBottomDialog(Context context,List<String> selectStrings,int maxCount,String startTimeString, OnClickBottomItemListener onClickBottomItemListener) {
        super(context, onClickBottomItemListener);
        this.context=context;
        this.selectStrings=selectStrings;
        this.maxCount=maxCount;
        this.startTimeString=startTimeString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_form_bottom);

        mStartDateTxt=(TextView)findViewById(R.id.dialog_course_form_start_time_date);
        mBtnFinish=(TextView)findViewById(R.id.dialog_course_form_btn_finish_select);
        mSelectCount=(TextView)findViewById(R.id.dialog_course_form_is_check_time_num);
        mGridView=(GridView)findViewById(R.id.dialog_course_form_bottom);

        // For example, 3 chosen out of 5 shows "(3/5)".
        mSelectCount.setText("("+selectStrings.size()+"/"+maxCount+")");
        mStartDateTxt.setText(startTimeString);

        // Only an exact match enables finish; both fewer and more than maxCount leave it disabled.
        // This is not rechecked if the list changes later.
        if(selectStrings.size()==maxCount){
            mBtnFinish.setEnabled(true);
            mBtnFinish.setTextColor(context.getResources().getColor(R.color.white));
            mBtnFinish.setBackgroundResource(R.drawable.main_btn_background);
        }else{
            mBtnFinish.setTextColor(context.getResources().getColor(R.color.font_black_gray));
            mBtnFinish.setBackgroundResource(R.drawable.clickable_false_round_bg);
            mBtnFinish.setEnabled(false);
        }
        mBtnFinish.setOnClickListener(this);
        mAdapter=new TimeSelectGridAdapter(context,selectStrings);
        mGridView.setAdapter(mAdapter);
        // A transparent selector suppresses the grid's default tap highlight.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.dialog_course_form_btn_finish_select:
                // Finish reports 1 and leaves closing the dialog to the listener.
                mListener.onClickItem(1);
                break;
            default:
                break;
        }
    }
}
