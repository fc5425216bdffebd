package com.obranor.teach.android.moudle.schedule.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obranor.teach.android.moudle.schedule.ui.ScheduleByWeekSelectTimeFragment;

import java.util.List;

/**
 * Pages of the schedule-by-week time picker, one fragment per page in list order. getItem returns
 * the fragment type itself, so the screen can call it without a cast.
 */
public class ScheduleByWeekSelectTimePageAdapter extends FragmentPagerAdapter {

    private List<ScheduleByWeekSelectTimeFragment> fragmentList;

    public ScheduleByWeekSelectTimePageAdapter(FragmentManager fm, List<ScheduleByWeekSelectTimeFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public ScheduleByWeekSelectTimeFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
