/*
 * A bottom-anchored dialog base that stores a context and up to two selection callbacks for
 * subclasses to fire. Each constructor applies the BottomDialog theme and fills only the listeners
 * it takes, so the other listener field stays null and anyone calling it must check first. show()
 * first displays the dialog, then rewrites the window's layout so it sits at the bottom edge,
 * spans the full width and wraps its content height.
 */
package com.obranor.teach.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.obranor.teach.android.R;

public class BaseTimePicker extends Dialog {

    public Context mContext;
    public OnClickBtnListener mListener;
    public OnTimeItemSelectListener mTimeItemSelectListener;

    public BaseTimePicker(Context context, OnClickBtnListener listener) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mListener = listener;
    }

    public BaseTimePicker(Context context, OnTimeItemSelectListener listener) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mTimeItemSelectListener = listener;
    }

    public BaseTimePicker(Context context, OnClickBtnListener clickBtnListener, OnTimeItemSelectListener listener) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mListener = clickBtnListener;
        mTimeItemSelectListener = listener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the content reach the window edges instead of
        // sitting inside the theme's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * 时间选择监听
     */
    public interface OnTimeItemSelectListener {
        void onSelectItem(int yearPos, int monthPos, int dayPos, int hourPos, int minPos);
    }

    public interface OnClickBtnListener {
        void onClickItem(int yearPos, int monthPos, int dayPos, int hourPos, int minPos, int type);
    }
}
