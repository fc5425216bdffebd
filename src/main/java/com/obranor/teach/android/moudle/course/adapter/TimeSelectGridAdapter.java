package com.obranor.teach.android.moudle.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obranor.teach.android.R;

import java.util.List;

/**
 * Grid of the lesson times chosen so far, one text cell per time. The cells only show the times;
 * choosing and removing happen on the timetable above the grid.
 */
public class TimeSelectGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> timeList;

    public TimeSelectGridAdapter(Context context, List<String> timeList) {
        this.context = context;
        this.timeList = timeList;
    }

    /**
     * Shows the given list from now on and redraws the grid. The screens pass the same list they
     * keep filling, so this is also how a change to that list becomes visible.
     */
    public void updateList(List<String> timeList) {
        this.timeList = timeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return timeList == null ? 0 : timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_select_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.item_time_select_txt);
            convertView.setTag(viewHolder);
        }
        viewHolder.timeTxt.setText(timeList.get(position));
        return convertView;
    }

    public class ViewHolder {
        TextView timeTxt;
    }
}
