package com.obranor.teach.android.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.custompicker.WheelPicker;

import java.util.Arrays;

/**
 * Bottom dialog for picking one of the given items on a wheel. 确定 reports the item in the
 * middle row to the listener and closes; 取消 only closes.
 */
public class SinglePicker<T> {

    private Activity activity;
    private T[] items;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    /**
     * Starts on the first item.
     */
    public void show() {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        int padding = dp(15);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton("取消", activity.getResources().getColor(R.color.font_black_gray), padding);
        TextView confirm = makeButton("确定", activity.getResources().getColor(R.color.main_color), padding);
        View space = new View(activity);
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        final WheelPicker wheel = new WheelPicker(activity);
        wheel.setVisibleItemCount(5);
        wheel.setIndicator(true);
        wheel.setIndicatorSize(dp(1));
        wheel.setItemAlign(WheelPicker.ALIGN_CENTER);
        wheel.setCyclic(false);
        wheel.setCurved(false);
        wheel.setData(Arrays.asList(items));
        wheel.setSelectedItemPosition(0);
        wheel.setPadding(padding, padding, padding, padding);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemPickListener != null && items.length > 0) {
                    int index = wheel.getCurrentItemPosition();
                    onItemPickListener.onItemPicked(index, items[index]);
                }
            }
        });

        dialog.setContentView(root);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
    }

    private TextView makeButton(String text, int color, int padding) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
