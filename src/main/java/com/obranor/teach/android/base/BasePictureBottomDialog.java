/*
 * A Dialog with the R.style.BottomDialog theme that resizes itself when shown to span the screen
 * width, sit at the bottom and wrap its content height. Subclasses get the context and up to two
 * callbacks through public fields: one for an item tap and one for a time picker that reports five
 * indices. Which callback is set depends on the constructor, and the other one stays null.
 */
package com.obranor.teach.android.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.obranor.teach.android.R;

public class BasePictureBottomDialog extends Dialog {
    public OnClickBottomItemListener mListener;
    public Context mContext;
    public OnTimeItemSelectListener mTimeItemSelectListener;

    public BasePictureBottomDialog(Context context, OnClickBottomItemListener listener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mListener = listener;
    }

    public BasePictureBottomDialog(Context context, OnTimeItemSelectListener timeItemSelectListener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mTimeItemSelectListener = timeItemSelectListener;
    }


    public BasePictureBottomDialog(Context context, OnClickBottomItemListener listener, OnTimeItemSelectListener timeItemSelectListener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mListener = listener;
        this.mTimeItemSelectListener = timeItemSelectListener;
    }


    @Override
    public void show() {
        // Runs after super.show(), so setAttributes re-lays out the window that is already
        // visible. Zeroing the decor view padding lets MATCH_PARENT content reach both screen
        // edges.
        super.show();
        // Full-width dialog anchored to the bottom of the screen
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }


    public interface OnClickBottomItemListener {
        /**
         * Passes the dialog along so the handler can dismiss it itself.
         */
        void onClickItem(int index, String title, Dialog dialog);
    }


    public interface OnTimeItemSelectListener {
        void onSelectItem(int dateIndex, int hourIndex, int minuteIndex, int durationIndex, int durationUnitIndex);
    }
}
