package com.obranor.teach.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.obranor.teach.android.R;

/**
 * 选择周的底部弹窗基类
 */
public class BaseWeekPicker extends Dialog {

    public Context mContext;
    public OnClickBtnListener mListener;

    public BaseWeekPicker(Context context, OnClickBtnListener listener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Pinned to the bottom at full screen width and content height, as BaseTimePicker.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Confirm callback: the wheel positions of year and week, and the week's first and last
     * instant in milliseconds.
     */
    public interface OnClickBtnListener {
        void onClickItem(ChooseScheduleWeekDialog dialog, int currentYearPosition, int currentWeekPosition, long currentStartMill, long currentEndMill);
    }
}
