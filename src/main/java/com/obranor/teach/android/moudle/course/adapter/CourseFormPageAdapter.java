package com.obranor.teach.android.moudle.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obranor.teach.android.moudle.course.ui.ClassFormCourseFragment;

import java.util.List;

/**
 * Week pages of the timetable. The screen keeps a fixed list of fragments and refills them as the
 * user swipes, so getItem(i) always returns the same fragment for the same index.
 */
public class CourseFormPageAdapter extends FragmentPagerAdapter {

    private List<ClassFormCourseFragment> fragmentList;

    public CourseFormPageAdapter(FragmentManager fm, List<ClassFormCourseFragment> fragmentList) {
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
