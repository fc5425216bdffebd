package com.obranor.teach.android.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.obranor.teach.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择器工具类
 * Each method builds the picker, shows it and returns it, so the caller only preselects.
 */
public class PickViewUtil {

    /**
     * Told the type tag the picker was opened with and the 0-based position picked.
     */
    public interface IChoose {
        void onChooseResult(String type, int position);
    }

    private static OptionsPickerView<String> showOptionPickView(Context context, List<String> items,
                                                                OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context, listener)
                .setDividerColor(context.getResources().getColor(R.color.main_color))
                .setTextColorCenter(context.getResources().getColor(R.color.main_color))
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(items);
        pickerView.show();
        return pickerView;
    }

    /**
     * 单列选择器，选中后回调type和位置
     */
    public static OptionsPickerView initOptionPickView(Context context, List<String> items, final String type, final IChoose iChoose) {
        return showOptionPickView(context, items, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                iChoose.onChooseResult(type, options1);
            }
        });
    }

    /**
     * 单列选择器，选中的文字写入textView
     */
    public static OptionsPickerView initOptionPickView(Context context, final List<String> items, final TextView textView) {
        return showOptionPickView(context, items, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(items.get(options1));
            }
        });
    }

    /**
     * 年月日选择器，打开在selectedDate，可选startDate到endDate，选中的日期按format写入textView
     */
    public static void initTimePickView(Context context, Calendar selectedDate, Calendar startDate, Calendar endDate,
                                        final TextView textView, final SimpleDateFormat format) {
        TimePickerView timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(format.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(context.getResources().getColor(R.color.main_color))
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        timePickerView.show();
    }
}
