package com.obranor.teach.android.moudle.adjust.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obranor.teach.android.moudle.adjust.ui.AdjustSelectTimeFragment;

import java.util.List;

/**
 * Week pages of the adjust-lesson time picker. The screen reuses a fixed list of fragments and
 * refills them by index as the user swipes.
 */
public class AdjustSelectTimePageAdapter extends FragmentPagerAdapter {

    private List<AdjustSelectTimeFragment> fragmentList;

    public AdjustSelectTimePageAdapter(FragmentManager fm, List<AdjustSelectTimeFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public AdjustSelectTimeFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
