/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a picker of one to
 * three linked option columns (the second column lists options2Items.get(first pick), the third
 * options3Items.get(first).get(second)). The default title bar's submit hands the picked indexes to the
 * OnOptionsSelectListener and closes; cancel closes. Options show their IPickerViewData text, else their
 * toString(). With setLayoutRes the given layout replaces the title bar and is handed to the
 * CustomListener, whose buttons call returnData() / dismiss(); the columns go into the layout's view
 * with id "optionspicker" when it has one, else below the layout. Shown and closed as PickerFrame says.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int dividerColor = PickerFrame.DEFAULT_DIVIDER_COLOR;
        private int textColorCenter;
        private int contentTextSize;
        private boolean outSideCancelable = true;
        private boolean isDialog;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** Text size of the options, in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public <E> OptionsPickerView<E> build() {
            return new OptionsPickerView<E>(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final PickerFrame frame;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private final NumberPicker column3;
    private List<T> options1Items;
    private List<? extends List<T>> options2Items;
    private List<? extends List<? extends List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    private OptionsPickerView(Builder builder) {
        listener = builder.listener;
        frame = new PickerFrame(builder.context, builder.isDialog, builder.outSideCancelable);
        ViewGroup columnsParent = frame.panel;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, frame.panel, false);
            frame.panel.addView(custom);
            int holderId = builder.context.getResources().getIdentifier("optionspicker", "id", builder.context.getPackageName());
            View holder = holderId != 0 ? custom.findViewById(holderId) : null;
            if (holder instanceof ViewGroup) {
                columnsParent = (ViewGroup) holder;
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            frame.panel.addView(frame.header(builder.title, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            }));
        }
        if (columnsParent == frame.panel) {
            frame.panel.addView(frame.line(builder.dividerColor));
        }
        columnsParent.addView(frame.columns, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        column1 = frame.addColumn(builder.textColorCenter, builder.contentTextSize);
        column2 = frame.addColumn(builder.textColorCenter, builder.contentTextSize);
        column3 = frame.addColumn(builder.textColorCenter, builder.contentTextSize);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                option2 = 0;
                option3 = 0;
                refresh();
            }
        });
        column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
                option3 = 0;
                refresh();
            }
        });
        column3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option3 = newVal;
            }
        });
        refresh();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refresh();
    }

    public void show() {
        frame.show();
    }

    public void dismiss() {
        frame.dismiss();
    }

    /** Hands the indexes now picked in the columns to the OnOptionsSelectListener. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(PickerFrame.selected(column1), PickerFrame.selected(column2),
                    PickerFrame.selected(column3), null);
        }
    }

    /**
     * Refills the columns from the lists and the wanted picks; a pick outside its list shows clamped,
     * and is kept as wanted so that picks set before the lists still apply.
     */
    private void refresh() {
        PickerFrame.fill(column1, texts(options1Items), option1);
        int picked1 = PickerFrame.selected(column1);
        List<?> level2 = options2Items != null && picked1 < options2Items.size() ? options2Items.get(picked1) : null;
        PickerFrame.fill(column2, texts(level2), option2);
        int picked2 = PickerFrame.selected(column2);
        List<?> level3 = null;
        if (options3Items != null && picked1 < options3Items.size()) {
            List<? extends List<T>> regions = options3Items.get(picked1);
            if (regions != null && picked2 < regions.size()) {
                level3 = regions.get(picked2);
            }
        }
        PickerFrame.fill(column3, texts(level3), option3);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
