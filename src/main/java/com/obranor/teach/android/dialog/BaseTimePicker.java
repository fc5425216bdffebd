/*
 * Base class for pickers that appear as a full-width dialog anchored to the bottom of the screen,
 * built on the BottomDialog style. Each constructor stores the context and the listener or
 * listeners it is given, and leaves any listener it does not take as null. Subclasses read these
 * public fields to report picks, so they must check which listener was supplied. show() rewrites
 * the window layout every time the dialog is displayed.
 */
package com.obranor.teach.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.obranor.teach.android.R;

/**
 * 底部弹窗Dialog基类
 *
 */

public class BaseTimePicker extends Dialog {

    public Context mContext;
    public OnClickBtnListener mListener;
    public OnTimeItemSelectListener mTimeItemSelectListener;

    public BaseTimePicker(Context context, OnClickBtnListener listener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mListener = listener;
    }

    public BaseTimePicker(Context context, OnTimeItemSelectListener listener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mTimeItemSelectListener = listener;
    }

    public BaseTimePicker(Context context,
                          OnClickBtnListener clickListener, OnTimeItemSelectListener selectListener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mListener = clickListener;
        this.mTimeItemSelectListener = selectListener;
    }

    @Override
    public void show() {
        super.show();
        // The layout is set after super.show(), so it overrides whatever the style set: pinned to
        // the bottom, as wide as the screen and as tall as its content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the content reach the screen edges instead of
        // sitting inside the window's default inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public interface OnClickBtnListener {
        /**
         * Callers get a full date and time plus one more int whose meaning each subclass sets.
         */
        void onClickItem(int year, int month, int day, int hour, int minute, int time);
    }

    public interface OnTimeItemSelectListener {
        void onSelectItem(int year, int month, int day, int hour, int minute);
    }
}
