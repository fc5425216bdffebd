/*
 * Feeds a grid of single-label course cells, each showing its item text in one TextView sized from
 * the given width and height. getView inflates or reuses a cell through a ViewHolder tag and
 * resets its size, text and colour on each bind. setData replaces the list and redraws.
 * setWeekOfYear stores a week number and refreshes the current-week number before redrawing.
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

public class CourseFormGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> courseList;
    private int itemWidth;
    private int itemHeight;
    private boolean isFill = false;
    private boolean isCourseGrid;
    private int weekOfYear;
    /**
     * Today's week number as computed by StringUtil, refreshed in the first constructor and in
     * setWeekOfYear.
     */
    private int thisWeekOfYear;

    public CourseFormGridAdapter(Context context, ArrayList<String> courseList, int itemWidth
            , int itemHeight, boolean isFill, int weekOfYear, boolean isCourseGrid) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.isFill = isFill;
        this.weekOfYear = weekOfYear;
        this.isCourseGrid = isCourseGrid;
        thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
    }

    /**
     * This constructor leaves weekOfYear, thisWeekOfYear and isCourseGrid at their defaults of 0
     * and false.
     */
    public CourseFormGridAdapter(Context context, List<String> courseList, int itemWidth
            , int itemHeight, boolean isFill) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.isFill = isFill;
    }
    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    public void setWeekOfYear(int weekOfYear){
        // Re-reads today's week before redrawing, so a long-lived adapter picks up a change of
        // week.
        thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
        this.weekOfYear = weekOfYear;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is replaced by a freshly inflated one.
        if (convertView != null && (viewHolder = (ViewHolder) convertView.getTag()) != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_form_grid_bg
                    , parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemView = (TextView) convertView.findViewById(R.id.item_course_form_item_view);
            convertView.setTag(viewHolder);
        }

        // Width shrinks by the DIMEN_1dp resource and height grows by the DIMEN_0_8365dp resource,
        // both resolved to pixels on each bind.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp), itemHeight + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_0_8365dp));
        viewHolder.itemView.setLayoutParams(layoutParams);
        viewHolder.itemView.setText(courseList.get(position));
        // Colour is reset on each bind because cells are recycled.
        viewHolder.itemView.setTextColor(context.getResources().getColor(R.color.font_default_color));

        return convertView;
    }

    public void setData(ArrayList<String> data) {
        // Unlike the date grid's setData, this one redraws at once.
        courseList = data;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView itemView;

    }
}
