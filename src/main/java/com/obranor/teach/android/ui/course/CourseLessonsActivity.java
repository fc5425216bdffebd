/*
 * Activity whose creation only defers to BaseActivity, setting no layout and no state of its own.
 */
package com.obranor.teach.android.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obranor.teach.android.base.BaseActivity;

public class CourseLessonsActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
