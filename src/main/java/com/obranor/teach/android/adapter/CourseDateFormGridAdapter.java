/*
 * Shows a list of strings as square grid cells, each made from one TextView inflated from a cell
 * layout or taken from a recycled view. Every bind first resets the cell to default text colour on
 * a transparent background. It then highlights the cell for today, but only when the week being
 * shown equals the current week. The current week and day index are read from the device clock in
 * the constructors. setWeekOfYear re-reads only the week and redraws, while setData swaps the list
 * without redrawing.
 */
package com.obranor.teach.android.adapter;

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

public class CourseDateFormGridAdapter extends BaseAdapter{
    private Context context;
    /**
     * Both sizes come from the single w argument in every constructor, so each cell is w by w
     * pixels.
     */
    private int itemWidth, itemHeight;
    private boolean isFill = false;

    private List<String> courseList;
    /**
     * 所显示的周数
     */
    private int weekOfYear;
    /**
     * 是否为课表中使用
     */
    private boolean isCourseGrid;
    /**
     * 当前周数
     */
    private int thisWeekOfYear;
    /**
     * 判断是否为当前周课程
     */
    private boolean isCurrent;

    /**
     * Index of today's cell, read once from the clock by StringUtil.getWeekOfDate and compared
     * directly with the cell position in getView, so its numbering must match the order of
     * courseList; for example 3 marks the fourth cell.
     */
    private int dayOfWeek;

    /**
     * The list is stored as given, so later changes to that same list show up on the next redraw.
     */
    public CourseDateFormGridAdapter(Context context, ArrayList<String> courseList, int w, boolean isFill, int weekOfYear,
                                     boolean isCourseGrid) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = w;
        this.itemHeight = w;
        this.isFill = isFill;
        this.weekOfYear = weekOfYear;
        this.isCourseGrid = isCourseGrid;
        this.thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
        this.dayOfWeek = StringUtil.getWeekOfDate(new Date());
    }

    /**
     * Same as the constructor above, but also records isCurrent.
     */
    public CourseDateFormGridAdapter(Context context, ArrayList<String> courseList, int w, boolean isFill, int weekOfYear,
                                     boolean isCourseGrid, boolean isCurrent) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = w;
        this.itemHeight = w;
        this.isFill = isFill;
        this.weekOfYear = weekOfYear;
        this.isCourseGrid = isCourseGrid;
        this.isCurrent = isCurrent;
        this.thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
        this.dayOfWeek = StringUtil.getWeekOfDate(new Date());
    }

    /**
     * This constructor leaves the shown week at 0 until setWeekOfYear is called. The current week
     * and day are read here from the device clock.
     */
    public CourseDateFormGridAdapter(Context context, List<String> courseList, int w, boolean isFill) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = w;
        this.itemHeight = w;
        this.isFill = isFill;
        this.thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
        this.dayOfWeek = StringUtil.getWeekOfDate(new Date());
    }

    @Override
    public int getCount() {
        // The list must be non-null, since every constructor stores it unchecked.
        return courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setWeekOfYear(int weekOfYear) {
        // The current week is re-read so the highlight test stays right if the week changes while
        // the adapter lives; dayOfWeek is not re-read here.
        this.thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
        this.weekOfYear = weekOfYear;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is reused only if it carries a ViewHolder tag; otherwise a new cell is inflated
        // and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_form_grid_bg, parent, false);
            holder = new ViewHolder();
            holder.itemView = (TextView) convertView.findViewById(R.id.item_course_form_item_view);
            convertView.setTag(holder);
        }

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        holder.itemView.setLayoutParams(linearParams);
        holder.itemView.setText(courseList.get(position));
        // Colours are reset on every bind because a recycled cell may still carry the highlight
        // from the position it showed before.
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.float_transparent));
        holder.itemView.setTextColor(context.getResources().getColor(R.color.font_default_color));
        // 高亮当前周的今天
        if (this.thisWeekOfYear ==  this.weekOfYear) {
            if( position == this.dayOfWeek) {
                holder.itemView.setTextColor(context.getResources().getColor(R.color.main_color));
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.form_grid_color2));
            }
        }
        return convertView;
    }

    public void setCurrent(boolean current) {
        this.isCurrent = current;
    }

    /**
     * No notifyDataSetChanged here, so the caller must trigger the redraw after swapping data.
     */
    public void setData(ArrayList<String> data) {
        this.courseList = data;
    }

    public class ViewHolder {
        TextView itemView;
    }
}
