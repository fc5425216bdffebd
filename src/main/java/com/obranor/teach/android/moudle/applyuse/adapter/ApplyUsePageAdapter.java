package com.obranor.teach.android.moudle.applyuse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The three steps of applying to use the app, one fragment per page in list order.
 */
public class ApplyUsePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public ApplyUsePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
