/*
 * A bottom sheet that lists chosen time strings in a grid, shows how many are chosen against a
 * required count, and offers a finish button. All inputs are stored by the constructor and
 * rendered once in onCreate. The finish button is enabled and styled as active only when the count
 * is met, and a click on it reports code 1 to the listener held by the base dialog.
 */
package com.obranor.teach.android.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.TimeSelectGridAdapter;
import com.obranor.teach.android.base.BaseBottomDialog;

import java.util.List;

public class CourseFormBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private int maxCount;
    private Context context;
    private List<String> selectStrings;
    private TimeSelectGridAdapter mAdapter;
    private GridView mGridView;
    private TextView mStartDateTxt;
    private TextView mBtnFinish;
    private String startTimeString;
    private TextView mSelectCount;

    /**
     * selectStrings must not be null, since onCreate reads its size and hands it to the grid
     * adapter.
     */
    public CourseFormBottomDialog(Context context, List<String> selectStrings, int maxCount, String startTimeString, OnClickBottomItemListener listener) {
        super(context, listener);
        this.context = context;
        this.selectStrings = selectStrings;
        this.maxCount = maxCount;
        this.startTimeString = startTimeString;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_form_bottom);
        mStartDateTxt = (TextView)findViewById(R.id.dialog_course_form_start_time_date);
        mBtnFinish = (TextView)findViewById(R.id.dialog_course_form_btn_finish_select);
        mSelectCount = (TextView) findViewById(R.id.dialog_course_form_is_check_time_num);
        mGridView = (GridView) findViewById(R.id.dialog_course_form_bottom);
        // Counter text, e.g. 3 selected with maxCount 5 gives "(3/5)".
        mSelectCount.setText("(" + selectStrings.size()+"/"+maxCount+")");
        mStartDateTxt.setText(startTimeString);
        // Only exact equality enables finishing: 5 of 5 enables it, while 3 of 5, or 6 of 5, keeps
        // it disabled with the gray style.
        if (selectStrings.size() == maxCount) {
            mBtnFinish.setEnabled(true);
            mBtnFinish.setTextColor(context.getResources().getColor(R.color.white));
            mBtnFinish.setBackgroundResource(R.drawable.main_btn_background);
        } else {
            mBtnFinish.setTextColor(context.getResources().getColor(R.color.font_black_gray));
            mBtnFinish.setBackgroundResource(R.drawable.clickable_false_round_bg);
            mBtnFinish.setEnabled(false);
        }
        mBtnFinish.setOnClickListener(this);
        mAdapter = new TimeSelectGridAdapter(context,selectStrings);
        mGridView.setAdapter(mAdapter);
        // A transparent selector removes the grid's default highlight on pressed cells.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_course_form_btn_finish_select:
                mListener.onClickItem(1);
                break;
            default:
                break;
        }
    }
}
