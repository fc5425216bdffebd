package com.obranor.teach.android.moudle.index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the home screen: one fragment per tab, in the order the list gives them. The fragments
 * are kept, not recreated, when the user switches tabs.
 */
public class IndexPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Tab titles by page index. The array may be longer than the page list; only the first
     * getCount() entries are used.
     */
    private String[] titles;

    public IndexPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
