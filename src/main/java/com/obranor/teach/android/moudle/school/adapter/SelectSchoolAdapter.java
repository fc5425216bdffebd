package com.obranor.teach.android.moudle.school.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.moudle.index.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.index.view.IIndexView;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

/**
 * Lists the teacher's schools. Tapping one moves on to the index screen. mContext must be a
 * SelectSchoolActivity, because it is cast to one.
 */
public class SelectSchoolAdapter extends BaseQuickAdapter<TeacherRoleBean, BaseViewHolder> implements IIndexView {
    private IndexPresenterImpl mTeacherPresenter;
    private String schoolInfo;
    private boolean isSettings;
    private final Handler handler = new Handler();

    public SelectSchoolAdapter(int layoutResId, List<TeacherRoleBean> data,boolean isSettings) {
        super(layoutResId, data);
        this.isSettings=isSettings;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TeacherRoleBean item) {
        TextView itemCourseManagerOrClassName = helper.getView(R.id.item_course_manager_or_class_name);
        // Color and visibility are set on every bind so that a reused row does not keep earlier
        // state.
        itemCourseManagerOrClassName.setTextColor(mContext.getResources().getColor(R.color.font_default_color));
        TextView itemCourseManagerDesc = helper.getView(R.id.item_course_manager_desc);
        itemCourseManagerDesc.setVisibility(View.GONE);
        RelativeLayout itemCourseManagerContainer = helper.getView(R.id.item_course_manager_container);
        // If the school or its name is null, the name text is cleared here.
        if (item.getSchool() != null && item.getSchool().getName() != null) {
            itemCourseManagerOrClassName.setText(item.getSchool().getName());
        } else {
            itemCourseManagerOrClassName.setText("");
        }

        itemCourseManagerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without a school has no school to open.
                if (item.getSchool() == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                // The work runs 300 ms after the click; a new tap within that time replaces it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSettings) {
                            // commit writes synchronously, so both files are cleared before
                            // jumpToIndex runs.
                            SharedPreferenceUtil.initSharePreference("obranor_teach_schoolinfo").edit().clear().commit();
                            SharedPreferenceUtil.initSharePreference("obranor_teach_teacher_id").edit().clear().commit();
                        }
                        jumpToIndex(item);
                    }
                }, 300);
            }
        });
    }

    private void jumpToIndex(TeacherRoleBean item) {
        // The click has checked that the school is set. For example, id 12 and name North give
        // "12,North".
        schoolInfo = item.getSchool().getId() + "," + item.getSchool().getName();
        // Role types 3 and 0 go through TeacherRoleLogic with a loading indicator. All others
        // store the school info and open the index screen at once.
        if (item.getRoleType() == 3 || item.getRoleType() == 0) {
            mTeacherPresenter = new IndexPresenterImpl(this);
            ((SelectSchoolActivity) mContext).showLoading();
            TeacherRoleLogic.dealSingleTeacherRoleResult(mContext, item, schoolInfo, "select_school", true);
        } else {
            SharedPreferenceUtil.setSchoolInfo(schoolInfo);
            jumpPageToIndex();
        }
    }


    private void jumpPageToIndex() {
        // Finishing the selection screen keeps it from staying behind the index screen.
        mContext.startActivity(new Intent(mContext, IndexActivity.class));
        ((SelectSchoolActivity) mContext).finish();
    }

    /**
     * The IIndexView callbacks are left empty. This adapter does not use their results.
     */
    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {

    }

    @Override
    public void onNextLessonListResult(NextLessonListBean nextLessonListBean) {

    }
}
