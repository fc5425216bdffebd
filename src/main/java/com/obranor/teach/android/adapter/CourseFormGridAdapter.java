/*
 * Shows a list of strings as grid cells with a caller-given width and height, using the same cell
 * layout and view-holder reuse as the date grid. Each bind resizes the TextView by dimension
 * resources and sets its text in the default colour, with no per-position highlighting. setData
 * and setWeekOfYear both replace state and call notifyDataSetChanged so the grid redraws.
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

public class CourseFormGridAdapter extends BaseAdapter{
    private Context context;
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

    public CourseFormGridAdapter(Context context, ArrayList<String> courseList, int w, int h, boolean isFill, int weekOfYear,
                                 boolean isCourseGrid) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = w;
        this.itemHeight = h;
        this.isFill = isFill;
        this.weekOfYear = weekOfYear;
        this.isCourseGrid = isCourseGrid;
        this.thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
    }

    /**
     * This constructor leaves weekOfYear and thisWeekOfYear at 0 until setWeekOfYear is called.
     */
    public CourseFormGridAdapter(Context context, List<String> courseList, int w, int h, boolean isFill) {
        this.context = context;
        this.courseList = courseList;
        this.itemWidth = w;
        this.itemHeight = h;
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.thisWeekOfYear = StringUtil.getWeekOfYear(new Date());
        this.weekOfYear = weekOfYear;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is reused only when it carries a ViewHolder tag, so an untagged view is never
        // cast.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_form_grid_bg, parent, false);
            holder = new ViewHolder();
            holder.itemView = (TextView) convertView.findViewById(R.id.item_course_form_item_view);
            convertView.setTag(holder);
        }

        // Width shrinks by DIMEN_1dp and height grows by DIMEN_0_8365dp, each rounded to whole
        // pixels; at density 2, w=100 and h=60 give 98 by 62 (1dp gives 2px, and 1.673px rounds to
        // 2).
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(itemWidth - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp), itemHeight + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_0_8365dp));
        holder.itemView.setLayoutParams(linearParams);
        holder.itemView.setText(courseList.get(position));
        // Only the text colour is set and nothing depends on position, so a recycled view needs no
        // other reset.
        holder.itemView.setTextColor(context.getResources().getColor(R.color.font_default_color));
        return convertView;
    }

    public void setData(ArrayList<String> data) {
        this.courseList = data;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView itemView;
    }
}
