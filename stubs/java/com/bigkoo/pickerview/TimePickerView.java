/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a date picker with
 * year, month and day columns. Each column's values carry its label (setLabel; default "年", "月", "日"),
 * the range (setRangDate; default 1900-01-01 to 2100-12-31) limits the years, the months of the first
 * and last year and the days of the first and last month, and the picker opens at setDate (default
 * now), moved into the range. Submit hands the picked day, at the time of day of the opening date, to
 * the OnTimeSelectListener and closes; cancel closes. Shown and closed as PickerFrame says.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String labelYear = "年";
        private String labelMonth = "月";
        private String labelDay = "日";
        private int dividerColor = PickerFrame.DEFAULT_DIVIDER_COLOR;
        private int contentSize;
        private String submitText;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** Labels after year, month, day, hours, minutes, seconds; a YEAR_MONTH_DAY picker shows the first three. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labelYear = year;
            labelMonth = month;
            labelDay = day;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Text size of the values, in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private final PickerFrame frame;
    private final NumberPicker yearColumn;
    private final NumberPicker monthColumn;
    private final NumberPicker dayColumn;
    private final String labelYear;
    private final String labelMonth;
    private final String labelDay;
    private final Calendar base;
    private final int startYear, startMonth, startDay;
    private final int endYear, endMonth, endDay;
    private int year, month, day;
    private int firstMonth, firstDay;

    private TimePickerView(Builder builder) {
        listener = builder.listener;
        labelYear = builder.labelYear != null ? builder.labelYear : "";
        labelMonth = builder.labelMonth != null ? builder.labelMonth : "";
        labelDay = builder.labelDay != null ? builder.labelDay : "";

        Calendar start = builder.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1);
        }
        Calendar end = builder.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31);
        }
        startYear = start.get(Calendar.YEAR);
        startMonth = start.get(Calendar.MONTH);
        startDay = start.get(Calendar.DAY_OF_MONTH);
        endYear = end.get(Calendar.YEAR);
        endMonth = end.get(Calendar.MONTH);
        endDay = end.get(Calendar.DAY_OF_MONTH);

        base = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        year = base.get(Calendar.YEAR);
        month = base.get(Calendar.MONTH);
        day = base.get(Calendar.DAY_OF_MONTH);

        frame = new PickerFrame(builder.context, false, true);
        frame.panel.addView(frame.header(null, builder.submitText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Calendar picked = (Calendar) base.clone();
                    picked.set(year, month, day);
                    listener.onTimeSelect(picked.getTime(), null);
                }
                dismiss();
            }
        }));
        frame.panel.addView(frame.line(builder.dividerColor));
        frame.panel.addView(frame.columns);
        yearColumn = frame.addColumn(0, builder.contentSize);
        monthColumn = frame.addColumn(0, builder.contentSize);
        dayColumn = frame.addColumn(0, builder.contentSize);
        yearColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                refresh();
            }
        });
        monthColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = firstMonth + newVal;
                refresh();
            }
        });
        dayColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = firstDay + newVal;
            }
        });
        refresh();
    }

    public void show() {
        frame.show();
    }

    public void dismiss() {
        frame.dismiss();
    }

    /** Moves year, month and day into the range and refills the three columns around them. */
    private void refresh() {
        year = Math.max(startYear, Math.min(year, endYear));
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + labelYear;
        }
        PickerFrame.fill(yearColumn, years, year - startYear);

        firstMonth = year == startYear ? startMonth : Calendar.JANUARY;
        int lastMonth = year == endYear ? endMonth : Calendar.DECEMBER;
        month = Math.max(firstMonth, Math.min(month, lastMonth));
        String[] months = new String[lastMonth - firstMonth + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = (firstMonth + i + 1) + labelMonth;
        }
        PickerFrame.fill(monthColumn, months, month - firstMonth);

        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month, 1);
        firstDay = year == startYear && month == startMonth ? startDay : 1;
        int lastDay = year == endYear && month == endMonth ? endDay : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(firstDay, Math.min(day, lastDay));
        String[] days = new String[lastDay - firstDay + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = (firstDay + i) + labelDay;
        }
        PickerFrame.fill(dayColumn, days, day - firstDay);
    }
}
