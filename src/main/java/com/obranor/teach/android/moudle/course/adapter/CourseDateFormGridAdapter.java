/*
 * Feeds a grid of square date cells for one week of a course timetable. Item 0 is shown as a
 * single centred label, and every later item holds two lines split on a newline for its top and
 * bottom text. getView reuses cells through a ViewHolder tag. When the week beginning at startTime
 * contains the current time, it highlights the cell at the weekday index captured at construction.
 * setWeekOfYear moves startTime and redraws, while setData swaps the list without redrawing.
 */
package com.obranor.teach.android.moudle.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseDateFormGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> courseList;
    private int itemWidth;
    private int itemHeight;
    private boolean isFill = false;
    private boolean isCourseGrid;
    private boolean isCurrent;
    /**
     * Weekday index of the day the adapter was built, compared with each position in getView to
     * pick the highlighted cell.
     */
    private int dayOfWeek;
    /**
     * Start of the shown week in epoch milliseconds; the seven days after it decide whether the
     * highlight applies.
     */
    private long startTime;

    public CourseDateFormGridAdapter(Context context, ArrayList<String> courseList, int itemWidth,
                                     boolean isFill, int weekOfYear, boolean isCourseGrid, long startTime) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = itemWidth;
        // Height copies the width, so every cell is square.
        this.itemHeight = itemWidth;
        this.isFill = isFill;
        this.isCourseGrid = isCourseGrid;
        // Today's weekday is captured here, so a long-lived adapter keeps it. The shown week is
        // told by startTime; weekOfYear is not needed for that.
        dayOfWeek = StringUtil.getWeekOfDate(new Date());
        this.startTime = startTime;
    }


    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    /**
     * Sets the week to show, by the Monday 00:00 in startTime, and redraws. dayOfWeek is not
     * refreshed here.
     */
    public void setWeekOfYear(int weekOfYear, long startTime){
        this.startTime = startTime;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one cell: reuses the recycled holder when present, sizes the cell, fills the text,
     * then sets colours. Colours are written in every branch because a recycled cell may still
     * carry the highlight it had at another position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view with no ViewHolder tag is treated like no view, and a fresh layout is
        // inflated.
        if (convertView != null && (viewHolder = (ViewHolder) convertView.getTag()) != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_form_grid_bg
                    , parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemView = (TextView) convertView.findViewById(R.id.item_course_form_item_view);
            viewHolder.bottomView = (TextView) convertView.findViewById(R.id.item_course_form_item_date);
            viewHolder.centerView = (TextView) convertView.findViewById(R.id.item_course_center_view);
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            viewHolder.mainView = (RelativeLayout) convertView.findViewById(R.id.item_view);
            convertView.setTag(viewHolder);
        }

        // New layout params on every bind, so a recycled cell always takes the current size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        viewHolder.mainView.setLayoutParams(layoutParams);
        String itemView = courseList.get(position);
        // Position 0 uses only the centred label; other positions hide it and show the two-line
        // pair.
        if (position != 0) {
            viewHolder.centerView.setVisibility(View.GONE);
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            // Every item after position 0 must contain a newline. For "A\nB" the top shows A and
            // the bottom B, while text without one leaves split with a single element, and
            // split[1] throws.
            String[] split = itemView.split("\n");
            viewHolder.itemView.setText(split[0]);
            viewHolder.bottomView.setText(split[1]);
        } else {
            viewHolder.centerView.setVisibility(View.VISIBLE);
            viewHolder.centerView.setText(itemView);
            viewHolder.itemView.setVisibility(View.GONE);
            viewHolder.bottomView.setVisibility(View.GONE);
        }
        // startTime is the Monday 00:00 of the shown week, so the shown week is this week when now
        // lies within the seven days from startTime (also for a week spanning New Year).
        long now = System.currentTimeMillis();
        // 7L*24*60*60*1000 is 604,800,000 ms. With startTime at a Monday midnight, any now up to
        // but not including the next Monday midnight counts as the shown week.
        if (now >= startTime && now < startTime + 7L * 24 * 60 * 60 * 1000) {
            //表明当前显示的是本周
            if (position == dayOfWeek) {
                viewHolder.itemView.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mainView.setBackgroundColor(context.getResources().getColor(R.color.blue_btn_click_bg));
                viewHolder.bottomView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.mainView.setBackgroundColor(context.getResources().getColor(R.color.float_transparent));
                viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.float_transparent));
                viewHolder.itemView.setTextColor(context.getResources().getColor(R.color.font_default_color));
                viewHolder.bottomView.setBackgroundColor(context.getResources().getColor(R.color.float_transparent));
                viewHolder.bottomView.setTextColor(context.getResources().getColor(R.color.font_default_color));
            }
        } else {
            // Any other week: every cell gets a transparent background and the default text
            // colour.
            viewHolder.mainView.setBackgroundColor(context.getResources().getColor(R.color.float_transparent));
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.float_transparent));
            viewHolder.itemView.setTextColor(context.getResources().getColor(R.color.font_default_color));
            viewHolder.bottomView.setBackgroundColor(context.getResources().getColor(R.color.float_transparent));
            viewHolder.bottomView.setTextColor(context.getResources().getColor(R.color.font_default_color));
        }

        return convertView;
    }

    /**
     * Stores the flag without triggering a redraw.
     */
    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    /**
     * Swaps the backing list without notifyDataSetChanged, so the grid keeps its old cells until
     * something redraws it, for example setWeekOfYear.
     */
    public void setData(ArrayList<String> data) {
        courseList = data;
    }


    /**
     * Caches the container and its three text views in the view tag, so rebinding skips
     * findViewById.
     */
    public class ViewHolder {
        RelativeLayout mainView;
        TextView itemView;
        TextView bottomView;
        TextView centerView;
    }
}
