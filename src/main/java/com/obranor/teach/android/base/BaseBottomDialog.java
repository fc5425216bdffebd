package com.obranor.teach.android.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.obranor.teach.android.R;

/**
 * Dialog styled with R.style.BottomDialog and shown at the bottom of the screen at full width.
 * A subclass reports the tapped item to mListener; the one-argument constructor leaves it null.
 */
public class BaseBottomDialog extends Dialog {
    public Context mContext;
    public OnClickBottomItemListener mListener;

    public BaseBottomDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    public BaseBottomDialog(Context context, OnClickBottomItemListener listener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * The window is placed after super.show(). A subclass or caller may resize it afterwards.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the content reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * item is the number the subclass gives the tapped entry.
     */
    public interface OnClickBottomItemListener {
        void onClickItem(int item);
    }
}
