package com.obranor.teach.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that reports the soft keyboard: when the window resizes for the keyboard, the
 * layout shrinks (shown) or grows back (hidden), and the listener gets KEYBORD_SHOW or
 * KEYBORD_HIDE. The activity's window must use adjustResize.
 */
public class LinearLayoutView extends LinearLayout {

    public static final int KEYBORD_HIDE = 0;
    public static final int KEYBORD_SHOW = 1;

    private KeyBordStateListener keyBordStateListener;

    public LinearLayoutView(Context context) {
        super(context);
    }

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyBordStateListener(KeyBordStateListener keyBordStateListener) {
        this.keyBordStateListener = keyBordStateListener;
    }

    /**
     * The first layout (oldh 0) and width-only changes report nothing.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyBordStateListener == null || oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            keyBordStateListener.stateChange(KEYBORD_SHOW);
        } else {
            keyBordStateListener.stateChange(KEYBORD_HIDE);
        }
    }

    public interface KeyBordStateListener {
        void stateChange(int state);
    }
}
