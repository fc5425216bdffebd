package com.obranor.teach.android.moudle.schedule.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obranor.teach.android.moudle.schedule.ui.ScheduleByRandomSelectTimeFragment;

import java.util.List;

/**
 * Week pages of the schedule-by-section time picker. The screen reuses a fixed list of fragments
 * and refills them by index as the user swipes.
 */
public class ScheduleByRandomSelectTimePageAdapter extends FragmentPagerAdapter {

    private List<ScheduleByRandomSelectTimeFragment> fragmentList;

    public ScheduleByRandomSelectTimePageAdapter(FragmentManager fm, List<ScheduleByRandomSelectTimeFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public ScheduleByRandomSelectTimeFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
