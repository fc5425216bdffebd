/*
 * Bottom picker for a year and a week number, reusing the time-picker layout: the hour wheel lists
 * years and the minute wheel lists weeks. onCreate fills 100 years from 2007, selects the year and
 * week of currentMill, and labels the dialog with that week's first and last day. Each wheel
 * change updates currentYearPos and weekPos and refreshes the range label. The focus handler
 * re-applies those positions. Finish turns the chosen week into start and end milliseconds and
 * passes them with both positions to the BaseWeekPicker listener.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.widget.custompicker.WheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课表选择周的弹窗
 */

public class ChooseScheduleWeekDialog extends BaseWeekPicker implements WheelPicker.OnItemSelectedListener, View.OnClickListener {

    private WheelPicker yearWheel;
    private WheelPicker weekWheel;

    private TextView mBtnCancel;
    private TextView mContent;
    private TextView mBtnFinish;
    /**
     * This instant fixes the year and week that are selected first.
     */
    private long currentMill;
    //保存下当前年的位置
    private int currentYearPos;
    private List<String> yearList;
    private List<String> weekList;
    //保存下当前周的位置
    private int weekPos;
    /**
     * Used only for the opening label, formatted as month and day.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Parses the day strings from TimeZoneUtil once a time is appended, so those strings must
     * match the yyyy年MM月dd日 pattern for parsing to succeed.
     */
    private SimpleDateFormat simpleDateFormat2;
    private SimpleDateFormat simpleDateFormat3;

    public ChooseScheduleWeekDialog(Context context,OnClickBtnListener listener,long currentMill) {
        super(context,listener);
        this.currentMill=currentMill;
        simpleDateFormat=new SimpleDateFormat("MM月dd日");
        simpleDateFormat2=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        simpleDateFormat3=new SimpleDateFormat("yyyy年MM月dd日");
        // Both lists are created here so that initWeekList can clear and refill weekList in place.
        yearList=new ArrayList<>();
        weekList=new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_time_picker);
        mBtnCancel = (TextView) findViewById(R.id.custom_time_picker_cancel);
        mContent=(TextView) findViewById(R.id.custom_time_picker_content);
        mBtnFinish = (TextView) findViewById(R.id.custom_time_picker_finish);
        yearWheel = (WheelPicker) findViewById(R.id.hour_wheel);
        weekWheel = (WheelPicker) findViewById(R.id.minute_wheel);
        ((TextView) findViewById(R.id.symbol_view)).setVisibility(View.INVISIBLE);

        yearWheel.setIndicator(true);
        weekWheel.setIndicator(true);
        yearWheel.setIndicatorSize(3);
        weekWheel.setIndicatorSize(3);
        yearWheel.setItemAlign(WheelPicker.ALIGN_CENTER);
        weekWheel.setItemAlign(WheelPicker.ALIGN_CENTER);
        yearWheel.setVisibleItemCount(5);
        weekWheel.setVisibleItemCount(5);
        yearWheel.setCurved(false);
        weekWheel.setCurved(false);

        mBtnCancel.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);

        // The current year is compared as text against each generated year. For example, a
        // currentMill in 2024 gives currentYearPos 17, since 2024 minus 2007 is 17. A year outside
        // 2007–2106 leaves position 0.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy");
        String currentYear=dateFormat.format(new Date(currentMill));
        yearList=new ArrayList<>();
        currentYearPos=0;
        for (int i = 0; i < 100; i++) {
            String year=""+(i+2007);
            if(year.equals(currentYear)){
                currentYearPos=i;
            }
            yearList.add(year);
        }
        // The week number is 1-based and the wheel is 0-based, so week 12 selects index 11.
        int currentWeekOfYear=StringUtil.getWeekOfYear(new Date(currentMill));
        weekPos=currentWeekOfYear-1;
        yearWheel.setData(yearList);
        initWeekList(Integer.parseInt(currentYear));

        // The opening label comes from the week containing currentMill in MM月dd日 form; after any
        // wheel change, setContent writes the label from TimeZoneUtil's strings.
        Date currentStartDate=TimeZoneUtil.getFirstDayOfWeek(new Date(currentMill));
        String currentSelectStartDate=simpleDateFormat.format(currentStartDate);
        Date currentEndDate=TimeZoneUtil.getLastDayOfWeek(new Date(currentMill));
        String currentSelectLastDate=simpleDateFormat.format(currentEndDate);
        mContent.setText(currentSelectStartDate+"～"+currentSelectLastDate);

        yearWheel.setCyclic(false);
        weekWheel.setCyclic(false);
        yearWheel.setOnItemSelectedListener(this);
        weekWheel.setOnItemSelectedListener(this);
    }

    /**
     * Positions are applied here rather than in onCreate. This runs on every focus change and
     * restores the last selected year and week, because user picks update these two fields.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        yearWheel.setSelectedItemPosition(currentYearPos);
        weekWheel.setSelectedItemPosition(weekPos);
    }

    /**
     * Rebuilds labels "第1周" up to "第N周", where N is that year's maximum week count; for example,
     * 52 gives 52 entries. The same list object is then handed back to the wheel.
     */
    private void initWeekList(int currentYear){
        if(weekList!=null&&weekList.size()!=0){
            weekList.clear();
        }

        int weekOfYear=TimeZoneUtil.getMaxWeekNumOfYear(currentYear);
        for (int i = 1; i <= weekOfYear; i++) {
            weekList.add("第"+i+"周");
        }

        weekWheel.setData(weekList);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.custom_time_picker_finish:
                // getFinalMill always returns two elements, and an entry stays 0 if its date fails
                // to parse.
                long[] finalMill=getFinalMill(yearWheel.getCurrentItemPosition(),weekWheel.getCurrentItemPosition());
                if(finalMill!=null&&finalMill.length!=0){
                    mListener.onClickItem(this,yearWheel.getCurrentItemPosition(),weekWheel.getCurrentItemPosition(),finalMill[0],finalMill[1]);
                }
                // Finish dismisses even when the listener is not called; cancel only dismisses.
                dismiss();
                break;
            case R.id.custom_time_picker_cancel:
                dismiss();
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object datas, int position) {
        switch (picker.getId()){
            case R.id.hour_wheel:
                // The week list is rebuilt for the new year before the week wheel's position is
                // read, so weekPos reflects the refreshed list.
                initWeekList(Integer.parseInt(yearList.get(position)));
                currentYearPos=position;
                weekPos=weekWheel.getCurrentItemPosition();
                setContent(position,weekWheel.getCurrentItemPosition());
                break;
            case R.id.minute_wheel:
                weekPos=position;
                setContent(yearWheel.getCurrentItemPosition(),position);
                break;
            default:
                break;
        }
    }

    private void setContent(int yearPosition,int weekPosition){
        String currentSelectYear=yearList.get(yearPosition);
        // The wheel label is stripped back to its number, so "第12周" becomes 12 before TimeZoneUtil
        // is asked for that week's dates.
        String finalWeek=weekList.get(weekPosition).replace("第","").replace("周","");
        int selectYear=Integer.parseInt(currentSelectYear);
        int selectWeek=Integer.parseInt(finalWeek);
        String startDayOfWeekNo=TimeZoneUtil.getStartDayOfWeekNo(selectYear,selectWeek);
        String endDayOfWeekNo=TimeZoneUtil.getEndDayOfWeekNo(selectYear,selectWeek);
        mContent.setText(startDayOfWeekNo+"～"+endDayOfWeekNo);
    }

    /**
     * Returns the start of the week's first day at 00:00:00 and the end of its last day at
     * 23:59:59, both in the default time zone.
     */
    private long[] getFinalMill(int yearPosition,int weekPosition){
        long[] mills=new long[2];
        String currentSelectYear=yearList.get(yearPosition);
        String finalWeek=weekList.get(weekPosition).replace("第","").replace("周","");
        int selectYear=Integer.parseInt(currentSelectYear);
        int selectWeek=Integer.parseInt(finalWeek);
        String startTime=TimeZoneUtil.getStartDayOfWeekNo(selectYear,selectWeek);
        String endTime=TimeZoneUtil.getEndDayOfWeekNo(selectYear,selectWeek);
        try {
            mills[0]=simpleDateFormat2.parse(startTime+" 00:00:00").getTime();
            mills[1]=simpleDateFormat2.parse(endTime+" 23:59:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mills;
    }
}
