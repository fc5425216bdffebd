/*
 * Shows a dialog with hour and minute wheels for choosing a lesson start time, and works out the
 * end time by adding lessonTime. The wheel data is built once, on the first window focus, from the
 * given hours and per-hour minutes. It is either preset to the slot nearest defaultZone or left at
 * the first hour and its minutes. Each wheel selection updates the start and end fields, refreshes
 * the summary text, and reports through the select listener. Finish reports code 1, while Back,
 * Cancel and any other close report code 0, and isCancel keeps a close from being reported twice.
 */
package com.obranor.teach.android.dialog;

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
 * 类名称：CustomTimePickerDialog
 */
public class CustomTimePickerDialog extends BaseTimePicker
        implements WheelPicker.OnItemSelectedListener, View.OnClickListener, DialogInterface.OnDismissListener {
    private TextView mBtnCancel;
    private TextView mContent;
    private TextView mBtnFinish;

    private WheelPicker hourWheel;
    private WheelPicker minuteWheel;
    /**
     * Serves both as minutes per hour and, in the 40-minute check, as seconds per minute;
     * HOUR_MILL is milliseconds per hour.
     */
    private static final int MILL = 60;
    private static final int HOUR_MILL = 60 * 60 * 1000;
    /**
     * Numbers below this get a leading zero, so the wheels and summary always show two digits.
     */
    private static final int LESS_NUM = 10;
    /**
     * Lesson length in milliseconds; it is added to the start time to give the end time.
     */
    private int lessonTime;
    /**
     * Index into weekends for the summary text, and echoed back unchanged in every callback; it
     * must be 0 to 6.
     */
    private int column;
    /**
     * The start and end fields are set in scheduleItemSelect and from the default zone. Without a
     * default they stay 0 until a wheel reports a selection, and the button callbacks send them as they are.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    /**
     * Parses and formats only hour and minute; scheduleItemSelect uses it to add lessonTime and
     * wrap the result back to HH:mm.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Padded copies of hourList at the same indexes, so a wheel position maps straight back to
     * hourList and minuteList.
     */
    private ArrayList<String> formatHourList = new ArrayList<>();
    /**
     * Padded minute labels for each hour, keyed by that hour's padded string, for example "09"
     * mapped to "00", "30".
     */
    private Map<String, ArrayList<String>> formatMinMap = new HashMap<>();
    /**
     * The minute labels first shown on the minute wheel; it is filled once at setup, and later
     * hour changes take their lists from formatMinMap directly.
     */
    private ArrayList<String> formatHourOfMinList = new ArrayList<>();
    /**
     * Set to true by Finish and Back. It stops onDismiss from reporting code 0 after their
     * callback has already been sent.
     */
    private boolean isCancel = false;
    private String[] weekends = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private Map<Integer, ArrayList<Integer>> minuteList;
    private ArrayList<Integer> hourList;
    /**
     * Element 0 is the preset start and element 1 the end, both in fractional hours; only the
     * start is used to place the wheels.
     */
    private double[] defaultZone;

    public CustomTimePickerDialog(
            Context context,
            OnClickBtnListener btnListener,
            OnTimeItemSelectListener selectListener,
            ArrayList<Integer> hourList,
            Map<Integer, ArrayList<Integer>> minuteList,
            int lessonTime,
            double[] defaultZone,
            int column) {
        super(context, btnListener, selectListener);
        this.minuteList = minuteList;
        this.hourList = hourList;
        this.lessonTime = lessonTime;
        this.defaultZone = defaultZone;
        this.column = column;
    }

    /**
     * Only wires the views and listeners here; the wheel data waits for onWindowFocusChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_time_picker);
        mBtnCancel = findViewById(R.id.custom_time_picker_cancel);
        mContent = findViewById(R.id.custom_time_picker_content);
        mBtnFinish = findViewById(R.id.custom_time_picker_finish);
        hourWheel = findViewById(R.id.hour_wheel);
        minuteWheel = findViewById(R.id.minute_wheel);
        hourWheel.setIndicator(true);
        minuteWheel.setIndicator(true);
        hourWheel.setIndicatorSize(3);
        minuteWheel.setIndicatorSize(3);
        hourWheel.setItemAlign(WheelPicker.ALIGN_CENTER);
        minuteWheel.setItemAlign(WheelPicker.ALIGN_CENTER);
        hourWheel.setVisibleItemCount(5);
        minuteWheel.setVisibleItemCount(5);
        hourWheel.setCurved(false);
        minuteWheel.setCurved(false);
        mBtnCancel.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can arrive many times, but the lists are built only once, since a non-empty
        // formatHourList means setup already ran.
        if (!formatHourList.isEmpty()) {
            return;
        }
        handleTimeList();
        if (defaultZone != null) {
            handleDefaultZone();
        } else {
            hourWheel.setData(formatHourList);
            // Without a preset, the minute wheel starts with the first hour's minutes, so hourList
            // must not be empty.
            formatHourOfMinList.addAll(formatMinMap.get(formatHourList.get(0)));
            minuteWheel.setData(formatHourOfMinList);
        }

        hourWheel.setCyclic(false);
        minuteWheel.setCyclic(false);

        hourWheel.setOnItemSelectedListener(this);
        minuteWheel.setOnItemSelectedListener(this);
    }

    /**
     * For example, a start of 9.5 gives hour 9 and minute (0.5 × 60) = 30, and the wheels move to
     * the available slot nearest 09:30.
     */
    private void handleDefaultZone() {
        Log.i("picker", "onCreate: " + defaultZone[0] + " 结束: " + defaultZone[1]);
        double defaultStartTime = defaultZone[0];
        double defaultEndTime = defaultZone[1];

        // fractional part of the hour value is the minute share
        int defaultStartHour = (int) defaultStartTime;
        int defaultStartMin = (int) ((defaultStartTime - defaultStartHour) * MILL);

        int defaultEndHour = (int) defaultEndTime;
        int defaultEndMin = (int) ((defaultEndTime - defaultEndHour) * MILL);

        String startHourStringR = getTimeString(defaultStartHour);
        String startMinStringR = getTimeString(defaultStartMin);
        String endHourStringR = getTimeString(defaultEndHour);
        String endMinStringR = getTimeString(defaultEndMin);
        // pick the nearest available hour, then the nearest minute within it
        int currentHourIndex = 0;
        // The <= makes a tie go to the later index. With hourList [8, 10] and a start hour of 9,
        // both differ by 1, so index 1 (hour 10) is chosen.
        int temp = Math.abs((defaultStartHour) - (hourList.get(0).intValue()));
        int j;
        for (j = 0; j < hourList.size(); j++) {
            if (Math.abs((defaultStartHour) - (hourList.get(j).intValue())) <= temp) {
                currentHourIndex = j;
                temp = Math.abs((defaultStartHour) - (hourList.get(j).intValue()));
            }
        }
        String currentHourString = formatHourList.get(currentHourIndex);
        ArrayList<String> minList = formatMinMap.get(currentHourString);
        formatHourOfMinList.addAll(minList);
        int currentMinIndex = 0;
        // The nearest minute is searched only within the chosen hour's list, with ties again going
        // to the later index.
        ArrayList<Integer> minListInt = minuteList.get(hourList.get(currentHourIndex));
        int temp2 = Math.abs(defaultStartMin - (minListInt.get(0).intValue()));
        for (j = 0; j < minListInt.size(); j++) {
            if (Math.abs(defaultStartMin - (minListInt.get(j).intValue())) <= temp2) {
                currentMinIndex = j;
                temp2 = Math.abs(defaultStartMin - (minListInt.get(j).intValue()));
            }
        }
        hourWheel.setSelectedItemPosition(currentHourIndex);
        minuteWheel.setSelectedItemPosition(currentMinIndex);

        String currentMinString = formatHourOfMinList.get(currentMinIndex);
        // The preset end is worked out from the chosen start plus the lesson length, so the fields
        // match what the summary shows before any wheel moves.
        String[] currendEndTimes = handleDefaultEndTime(currentHourString, currentMinString);
        startHour = Integer.parseInt(currentHourString);
        startMin = Integer.parseInt(currentMinString);
        endHour = Integer.parseInt(currendEndTimes[0]);
        endMin = Integer.parseInt(currendEndTimes[1]);

        // Unlike scheduleItemSelect, this path does not call the select listener; it only sets the
        // fields and the summary.
        mContent.setText(weekends[column] + " " + currentHourString + ":" + currentMinString + "~" + currendEndTimes[0] + ":" + currendEndTimes[1]);
        hourWheel.setData(formatHourList);
        minuteWheel.setData(formatHourOfMinList);
    }

    /**
     * Adds the lesson length in minutes to a start given as padded strings and returns the padded
     * end hour and minute.
     */
    private String[] handleDefaultEndTime(String currentHourString, String currentMinString) {
        int lessonMin;
        // 40 × 60 × 1000 = 2,400,000 ms is taken as exactly 40 minutes. Any other length is
        // converted, for example 2,700,000 ms / 3,600,000 × 60 = 45.
        if (lessonTime == (40 * MILL * 1000)) {
            lessonMin = 40;
        } else {
            lessonMin = (int) ((lessonTime / (double) HOUR_MILL) * MILL);
        }

        int currentStartHour = Integer.parseInt(currentHourString);
        int currentStartMin = Integer.parseInt(currentMinString);
        int currentEndMin = currentStartMin + lessonMin;
        int finalEndHour;
        int finalEndMin;
        // Minutes carry into the hour, for example 09:50 plus 40 gives 90 minutes, so the end is
        // 10:30. The hour is not wrapped at 24 here.
        if (currentEndMin >= MILL) {
            finalEndHour = currentStartHour + (currentEndMin / MILL);
            finalEndMin = currentEndMin % MILL;
        } else {
            finalEndHour = currentStartHour;
            finalEndMin = currentEndMin;
        }
        String currentEndHourString = getTimeString(finalEndHour);
        String currentEndMinString = getTimeString(finalEndMin);
        String[] endStrings = {currentEndHourString, currentEndMinString};
        return endStrings;
    }

    /**
     * Pads values below 10, so 5 becomes "05" and 12 stays "12".
     */
    private String getTimeString(int defaultStartHour) {
        String startHourStringR;
        if (defaultStartHour < LESS_NUM) {
            startHourStringR = "0" + defaultStartHour;
        } else {
            startHourStringR = "" + defaultStartHour;
        }
        return startHourStringR;
    }

    /**
     * Expects minuteList to hold an entry for every hour in hourList, because each hour's minutes
     * are looked up by that hour.
     */
    private void handleTimeList() {
        for (int i = 0; i < hourList.size(); i++) {
            if (hourList.get(i).intValue() < LESS_NUM) {
                formatHourList.add("0" + String.valueOf(hourList.get(i)));
            } else {
                formatHourList.add("" + String.valueOf(hourList.get(i)));
            }
        }

        for (int j = 0; j < hourList.size(); j++) {
            ArrayList<Integer> hourOfMin = minuteList.get(hourList.get(j));
            ArrayList<String> hourMinString = new ArrayList<>();
            for (int m = 0; m < hourOfMin.size(); m++) {
                int temp = hourOfMin.get(m).intValue();
                if (temp < LESS_NUM) {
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
                // Changing the hour swaps in that hour's minute labels, then records the hour with
                // whatever position the minute wheel reports.
                minuteWheel.setData(formatMinMap.get(formatHourList.get(hourWheel.getCurrentItemPosition())));
                scheduleItemSelect(position, minuteWheel.getCurrentItemPosition());
                break;
            case R.id.minute_wheel:
                scheduleItemSelect(hourWheel.getCurrentItemPosition(), position);
                break;
            default:
                break;
        }
    }

    /**
     * Both positions index the data each wheel currently holds, so the minute wheel must already
     * show the selected hour's list.
     */
    private void scheduleItemSelect(int hourPosition, int minPosition) {
        String hour = (String) hourWheel.getData().get(hourPosition);
        String min = (String) minuteWheel.getData().get(minPosition);

        startHour = Integer.parseInt(hour);
        startMin = Integer.parseInt(min);
        try {
            // The time is parsed on a single day, so an end past midnight wraps around; for
            // example 23:30 plus 40 minutes formats as "00:10".
            Date parse = dateFormat.parse(hour + ":" + min);
            long time = parse.getTime();
            long afterTime = time + lessonTime;
            String afterTimeTxt = dateFormat.format(new Date(afterTime));
            String[] split = afterTimeTxt.split(":");
            endHour = Integer.parseInt(split[0]);
            endMin = Integer.parseInt(split[1]);

            mContent.setText(weekends[column] + " " + hour + ":" + min + "~" + afterTimeTxt);
            // Sent on every wheel selection, before any button is pressed.
            mTimeItemSelectListener.onSelectItem(startHour, startMin, endHour, endMin, column);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_time_picker_cancel:
                // Leaving the flag false lets onDismiss report code 0 for Cancel.
                isCancel = false;
                dismiss();
                break;
            case R.id.custom_time_picker_finish:
                isCancel = true;
                // Code 1 is sent before dismiss, and the flag set just above stops onDismiss from
                // sending a second report.
                mListener.onClickItem(1, startHour, startMin, endHour, endMin, column);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The flag is set before dismiss, so onDismiss stays silent and the code 0 below is the only
     * report for Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                isCancel = true;
                dismiss();
                mListener.onClickItem(0, startHour, startMin, endHour, endMin, column);
                break;
            default:
                break;
        }
        // The key still goes to the superclass after this handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any close other than Finish or Back, including Cancel, reports code 0 here.
        if (!isCancel) {
            mListener.onClickItem(0, startHour, startMin, endHour, endMin, column);
        }
    }
}
