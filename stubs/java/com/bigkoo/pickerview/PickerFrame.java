/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the frame both
 * pickers are shown in, built from plain android views. Not a dialog (the default): a dimmed layer added
 * on top of the activity's content (android.R.id.content) with the picker panel at its bottom; a touch
 * on the dimmed part closes it when outside-cancel is on. As a dialog (isDialog(true), or a context that
 * is not an activity): an android.app.Dialog holding the panel.
 * The panel is a title bar ("取消", the title, "确定" or the submit text), a line in the divider color,
 * and a row of NumberPicker columns, one per option level or date field.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

class PickerFrame {

    static final int DEFAULT_DIVIDER_COLOR = 0xFFD5D5D5;

    private final Context context;
    private final boolean isDialog;
    private final boolean outSideCancelable;
    final LinearLayout panel;
    final LinearLayout columns;
    private FrameLayout layer;
    private Dialog dialog;

    PickerFrame(Context context, boolean isDialog, boolean outSideCancelable) {
        this.context = context;
        this.isDialog = isDialog || !(context instanceof Activity);
        this.outSideCancelable = outSideCancelable;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
    }

    /** The default title bar: cancel on the left, the title in the middle, submit on the right. */
    View header(String title, String submitText, View.OnClickListener onSubmit) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setText(title != null ? title : "");
        TextView submit = button(submitText != null ? submitText : "确定");
        submit.setOnClickListener(onSubmit);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        return bar;
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF057DFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    View line(int color) {
        View line = new View(context);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));
        return line;
    }

    NumberPicker addColumn(int textColor, int textSizeSp) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != 0) {
                picker.setTextColor(textColor);
            }
            if (textSizeSp > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                        context.getResources().getDisplayMetrics()));
            }
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows values in the column with the given index selected (clamped); an empty list hides it. */
    static void fill(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (values.length == 0) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            picker.setValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(View.VISIBLE);
    }

    /** The index selected in a column, 0 when the column is hidden (empty). */
    static int selected(NumberPicker picker) {
        return picker.getVisibility() == View.VISIBLE ? picker.getValue() : 0;
    }

    boolean isShowing() {
        return (dialog != null && dialog.isShowing()) || (layer != null && layer.getParent() != null);
    }

    void show() {
        if (isShowing()) {
            return;
        }
        detach(panel);
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(panel);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            dialog.show();
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        layer = new FrameLayout(context);
        layer.setBackgroundColor(0x60000000);
        layer.setClickable(true);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideCancelable) {
                    dismiss();
                }
            }
        });
        layer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // First child, raised above its siblings: drawn and touched on top of the screen, and met
        // before the covered views by a search through the view tree (a host's "click 确定").
        content.addView(layer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.setTranslationZ(1000f);
    }

    void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (layer != null) {
            detach(layer);
            layer.removeView(panel);
            layer = null;
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
