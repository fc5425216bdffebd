/*
 * Small view helpers: clickEffect shows a pressed state for 100 ms, and clickEnable switches a
 * button's clickability together with its text colour and background.
 */
package com.obranor.teach.android.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;

/**
 * Function: 点击触发事件工具类 ..
 */
public class ClickUtil {

    public static void clickEffect(final View view) {
        view.setPressed(true);
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(() -> view.setPressed(false), 100);
    }

    public static void clickEnable(boolean clickEnable, Context mContext, TextView mBtn) {
        mBtn.setClickable(clickEnable);
        mBtn.setTextColor(clickEnable ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.font_black_gray));
        mBtn.setBackgroundResource(clickEnable ? R.drawable.main_btn_background : R.drawable.btn_clickable_false);
    }

}
