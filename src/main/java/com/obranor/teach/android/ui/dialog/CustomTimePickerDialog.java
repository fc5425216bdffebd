/*
 * Lets the user pick a lesson start time from two wheels: the allowed hours, and the minutes
 * allowed for the selected hour. The header shows the weekday with the resulting start and end
 * time. The wheel data is built lazily in onWindowFocusChanged from hourList and minuteList, and
 * an optional default range preselects the closest allowed time. Each wheel change recomputes the
 * end as start plus lessonTime and passes it to the selection listener. Finish, cancel, back and
 * dismissal report to the click listener with action 1 or 0, and the isCancel flag keeps onDismiss
 * from reporting a second time.
 */
package com.obranor.teach.android.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.custompicker.WheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义时间选择器
 */

public class CustomTimePickerDialog extends BaseTimePicker implements WheelPicker.OnItemSelectedListener, View.OnClickListener, DialogInterface.OnDismissListener {

    private WheelPicker hourWheel;
    private WheelPicker minuteWheel;

    /**
     * Converts the fractional part of an hour into minutes, e.g. 0.5 * 60 = 30.
     */
    private static final int MILL = 60;//小时或分钟换算
    private int startHour;
    private int startMin;

    private int endHour;
    private int endMin;

    /**
     * Parses and formats 24-hour "HH:mm" strings; scheduleItemSelect uses it to add lessonTime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

    /**
     * Zero-padded hours in hourList order, so a wheel position indexes both this list and
     * hourList.
     */
    private ArrayList<String> formatHourList = new ArrayList<>();
    /**
     * Maps each padded hour string to the padded minute list allowed for that hour.
     */
    private Map<String, ArrayList<String>> formatMinMap = new HashMap<>();
    private static final int HOUR_MILL = 1000 * 60 * 60;
    private static final int LESS_NUM = 10;
    private ArrayList<String> formatHourOfMinList = new ArrayList<>();
    private TextView mBtnCancel;
    private TextView mBtnFinish;
    private TextView mContent;
    /**
     * True means an action has already been reported to mListener, so onDismiss stays silent;
     * false lets onDismiss report action 0.
     */
    private boolean isCancel = false;
    /**
     * Indexed by column, so column must be 0 (Monday) to 6 (Sunday).
     */
    private String[] weekends = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Keys are the hours in hourList, and every hour must have an entry, because handleTimeList
     * reads each one.
     */
    private Map<Integer, ArrayList<Integer>> minuteList;
    private ArrayList<Integer> hourList;
    /**
     * Lesson length in milliseconds, e.g. 2400000 for 40 minutes.
     */
    private int lessonTime;
    /**
     * Optional start and end as fractional hours, e.g. {9.5, 10.25} for 09:30 to 10:15. Null skips
     * preselection.
     */
    private double[] defaultZone;
    private int column;


    public CustomTimePickerDialog(Context context, OnClickBtnListener clickListener, OnTimeItemSelectListener selectListener, ArrayList<Integer> hourList, Map<Integer, ArrayList<Integer>> minuteList, int lessonTime, double[] zone, int column) {
        super(context, clickListener, selectListener);
        this.minuteList = minuteList;
        this.hourList = hourList;
        this.lessonTime = lessonTime;
        defaultZone = zone;
        this.column = column;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_time_picker);
        mBtnCancel = (TextView) findViewById(R.id.custom_time_picker_cancel);
        mContent = (TextView) findViewById(R.id.custom_time_picker_content);
        mBtnFinish = (TextView) findViewById(R.id.custom_time_picker_finish);
        hourWheel = (WheelPicker) findViewById(R.id.hour_wheel);
        minuteWheel = (WheelPicker) findViewById(R.id.minute_wheel);

        mBtnCancel.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The wheels are filled only the first time the window gains focus with a non-empty hour
        // list. Later focus changes keep the user's selection instead of rebuilding the wheels.
        if (!formatHourList.isEmpty()) {
            return;
        }
        handleTimeList();

        if (defaultZone != null) {
            handleDefaultZone();
        } else {

            hourWheel.setData(formatHourList);
            formatHourOfMinList.addAll(formatMinMap.get(formatHourList.get(0)));
            minuteWheel.setData(formatHourOfMinList);

        }

        hourWheel.setCyclic(false);
        minuteWheel.setCyclic(false);
        hourWheel.setOnItemSelectedListener(this);
        minuteWheel.setOnItemSelectedListener(this);

    }

    private void handleDefaultZone() {

        Log.i("yip", "onCreate: " + defaultZone[0] + " 结束: " + defaultZone[1]);

        double startDouble = defaultZone[0];
        double endDouble = defaultZone[1];

        // Truncation splits 9.5 into hour 9 and minute (0.5 * 60) = 30.
        int startHour = (int) startDouble;
        int startMin = (int) ((startDouble - startHour) * MILL);

        int endHour = (int) endDouble;
        int endMin = (int) ((endDouble - endHour) * MILL);

        String startHourString = getTimeString(startHour);
        String startMinString = getTimeString(startMin);
        String endHourString = getTimeString(endHour);
        String endMinString = getTimeString(endMin);

        // 找到与默认开始时间最接近的小时和分钟
        int startHourIndex = 0;
        // Ties go to the later hour because of <=. With hours [8, 10] and start 9, both differ by
        // 1, so index 1 (hour 10) wins.
        int hourInit = Math.abs(startHour - hourList.get(0));
        for (int j = 0; j < hourList.size(); j++) {
            if (Math.abs(startHour - hourList.get(j)) <= hourInit) {
                startHourIndex = j;
                hourInit = Math.abs(startHour - hourList.get(j));
            }
        }

        String currentHourString = formatHourList.get(startHourIndex);
        ArrayList<String> minList = formatMinMap.get(currentHourString);
        formatHourOfMinList.addAll(minList);
        int startMinIndex = 0;
        ArrayList<Integer> minListInt = minuteList.get(hourList.get(startHourIndex));
        // The same nearest search runs over the chosen hour's integer minutes. With minutes [0,
        // 30] and start minute 20, the differences are 20 and 10, so 30 is picked.
        int minInit = Math.abs(startMin - minListInt.get(0));
        for (int j = 0; j < minListInt.size(); j++) {
            if (Math.abs(startMin - minListInt.get(j)) <= minInit) {
                startMinIndex = j;
                minInit = Math.abs(startMin - minListInt.get(j));
            }
        }

        hourWheel.setSelectedItemPosition(startHourIndex);
        minuteWheel.setSelectedItemPosition(startMinIndex);

        // The end time is derived from the matched allowed time, not the raw default. The fields
        // are set here so finish reports this time even if the user never moves a wheel.
        String currentMinString = formatHourOfMinList.get(startMinIndex);

        String[] currendEndTimes = handleDefaultEndTime(currentHourString, currentMinString);

        mContent.setText(weekends[column] + " " + currentHourString + ":" + currentMinString + "~" + currendEndTimes[0] + ":" + currendEndTimes[1]);
        this.startHour = Integer.parseInt(currentHourString);
        this.startMin = Integer.parseInt(currentMinString);
        this.endHour = Integer.parseInt(currendEndTimes[0]);
        this.endMin = Integer.parseInt(currendEndTimes[1]);

        hourWheel.setData(formatHourList);
        minuteWheel.setData(formatHourOfMinList);

    }

    private String[] handleDefaultEndTime(String currentHourString, String currentMinString) {
        int lessonMin;
        // 2400000 ms is set to 40 minutes directly. Other lengths are converted through hours,
        // e.g. 2700000 / 3600000 = 0.75, and 0.75 * 60 = 45.
        if (lessonTime == 2400000){
            lessonMin = 40;
        }else {
            lessonMin = (int) ((lessonTime / 3600000.0) * 60);
        }

        int currentStartHour = Integer.parseInt(currentHourString);
        int currentStartMin = Integer.parseInt(currentMinString);

        int currentEndMin = currentStartMin + lessonMin;
        int finalEndHour;
        int finalEndMin;
        // Overflow carries into the hour: 09:45 plus 40 minutes gives 85 minutes, so 10:25. The
        // hour is not wrapped at 24 here.
        if (currentEndMin >= 60) {
            finalEndHour = currentStartHour + currentEndMin / 60;
            finalEndMin = currentEndMin % 60;
        } else {
            finalEndMin = currentEndMin;
            finalEndHour = currentStartHour;
        }

        String currentEndHourString = getTimeString(finalEndHour);
        String currentEndMinString = getTimeString(finalEndMin);

        return new String[]{currentEndHourString, currentEndMinString};
    }

    /**
     * Pads values below 10 with a leading zero, e.g. 5 becomes "05".
     */
    private String getTimeString(int startHour) {
        String startString;
        if (startHour < 10) {
            startString = "0" + startHour;
        } else {
            startString = "" + startHour;
        }
        return startString;
    }

    private void handleTimeList() {

        //匹配小时
        for (int i = 0; i < hourList.size(); i++) {
            if (hourList.get(i) < 10) {
                formatHourList.add("0" + String.valueOf(hourList.get(i)));
            } else {
                formatHourList.add("" + String.valueOf(hourList.get(i)));
            }
        }

        for (int j = 0; j < hourList.size(); j++) {

            ArrayList<Integer> hourOfMin = minuteList.get(hourList.get(j));
            ArrayList<String> hourMinString = new ArrayList<>();

            for (int m = 0; m < hourOfMin.size(); m++) {
                int temp = hourOfMin.get(m);
                if (temp < 10) {
                    hourMinString.add("0" + temp);
                } else {
                    hourMinString.add("" + temp);
                }
            }

            formatMinMap.put(formatHourList.get(j), hourMinString);

        }

    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        switch (picker.getId()) {
            case R.id.hour_wheel:
                // Switching hours first replaces the minute wheel data with that hour's minutes,
                // so the start time is then read from the new list.
                minuteWheel.setData(formatMinMap.get(formatHourList.get(hourWheel.getCurrentItemPosition())));
                scheduleItemSelect(position, minuteWheel.getCurrentItemPosition());
                break;
            case R.id.minute_wheel:
                scheduleItemSelect(hourWheel.getCurrentItemPosition(), position);

                break;
        }

    }

    private void scheduleItemSelect(int hourPosition, int minPosition) {

        String hour = (String) hourWheel.getData().get(hourPosition);
        String min = (String) minuteWheel.getData().get(minPosition);

        startHour = Integer.parseInt(hour);
        startMin = Integer.parseInt(min);

        try {
            Date parse = dateFormat.parse(hour + ":" + min);

            long time = parse.getTime();

            // Adding milliseconds and formatting as HH:mm wraps past midnight, e.g. 23:30 plus 40
            // minutes shows 00:10.
            long afterTime = time + lessonTime;

            String afterTimeTxt = dateFormat.format(new Date(afterTime));

            String[] split = afterTimeTxt.split(":");
            endHour = Integer.parseInt(split[0]);
            endMin = Integer.parseInt(split[1]);
            mContent.setText(weekends[column] + " " + hour + ":" + min + "~" + afterTimeTxt);
            // Fires on every wheel change, before finish is pressed.
            mTimeItemSelectListener.onSelectItem(startHour, startMin, endHour, endMin, column);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_time_picker_cancel:
                // Cancel leaves isCancel false so that onDismiss reports action 0. Finish sets it
                // true first, so its action 1 is not followed by a 0.
                isCancel = false;
                dismiss();
                break;
            case R.id.custom_time_picker_finish:
                isCancel = true;
                mListener.onClickItem(1, startHour, startMin, endHour, endMin, column);
                dismiss();
                break;
        }
    }


    //监听物理返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets isCancel true, dismisses, then reports action 0 itself, so onDismiss does not
        // report it a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isCancel = true;
            dismiss();
            mListener.onClickItem(0, startHour, startMin, endHour, endMin, column);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports action 0 for every dismissal that has not already reported an action.
        if (!isCancel) {
            mListener.onClickItem(0, startHour, startMin, endHour, endMin, column);
        }

    }
}
