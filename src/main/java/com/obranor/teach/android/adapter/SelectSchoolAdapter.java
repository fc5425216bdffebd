/*
 * Lists the teacher's school roles. Tapping a row that has a school waits briefly, clears the
 * saved school and teacher-id preferences when opened from settings, and then switches to that
 * school. Roles 3 and 0 go through TeacherRoleLogic behind a loading indicator; other roles save
 * the school info and open IndexActivity directly, closing the picker. The class implements
 * IIndexView so it can be the view for the presenter it creates; both result callbacks are empty.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.presenter.index.impl.IndexPresenterImpl;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.ui.school.SelectSchoolActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.index.IIndexView;
import com.obranor.teach.android.widget.RippleRelativeLayout;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

/**
 * 切换学校角色界面的recyclerview
 */

public class SelectSchoolAdapter extends BaseQuickAdapter<TeacherRoleBean,BaseViewHolder> implements IIndexView{
    /**
     * True when the picker is opened from settings; it triggers clearing the two preference files
     * before switching.
     */
    private boolean isSettings;
    /**
     * Built as "id,name"; for example, school id 18 named "A" gives "18,A".
     */
    private String schoolInfo; //学校主键,名称
    private IndexPresenterImpl mTeacherPresenter;
    /**
     * Bound to the main looper, so the delayed switch runs on the UI thread whatever thread posts
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SelectSchoolAdapter(int layoutResId, List<TeacherRoleBean> data,boolean isSettings) {
        super(layoutResId, data);
        this.isSettings = isSettings;
    }

    @Override
    protected void convert(BaseViewHolder helper,final TeacherRoleBean item) {
        RippleRelativeLayout itemContainer = helper.getView(R.id.item_course_manager_container);
        if(item.getSchool() != null){
            if(item.getSchool().getName() != null){
                helper.setText(R.id.item_course_manager_or_class_name,item.getSchool().getName());
            }
        }

        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without a school has no school to open.
                if (item.getSchool() == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                // Runs 300 ms after the tap on the main looper. A new tap within that time
                // replaces the pending run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isSettings){ //如果来自于“设置”进入，则需要清空之前的value
                            // commit() writes synchronously, so both files are empty before
                            // jumpToIndex stores the new school.
                            SharedPreferenceUtil.initSharePreference("obranor_teach_schoolinfo").edit().clear().commit();
                            SharedPreferenceUtil.initSharePreference("obranor_teach_teacher_id").edit().clear().commit();
                        }
                        jumpToIndex(item);
                    }
                },300);

            }
        });

    }

    private void jumpToIndex(TeacherRoleBean item) {
        // The click has checked that item.getSchool() is set.
        schoolInfo = item.getSchool().getId()+","+item.getSchool().getName();
        if(item.getRoleType() == 3 || item.getRoleType() == 0){
            // A presenter is created with this adapter as its view before the role logic runs.
            mTeacherPresenter = new IndexPresenterImpl(this);
            ((SelectSchoolActivity)mContext).showLoading();
            TeacherRoleLogic.dealSingleTeacherRoleResult(mContext, item, schoolInfo, "select_school",true);
        }else{ // 其他角色保存学校信息后直接跳转到首页
            // Saves the "id,name" string before IndexActivity starts, so the home screen can read
            // the chosen school.
            SharedPreferenceUtil.setSchoolInfo(schoolInfo);
            jumpPageToIndex();
        }

    }

    private void jumpPageToIndex() {
        // Finishing removes the picker from the back stack; the context must be
        // SelectSchoolActivity for the cast.
        mContext.startActivity(new Intent(mContext,IndexActivity.class));
        ((SelectSchoolActivity)mContext).finish();
    }

    /**
     * Left empty because this adapter shows no summary data.
     */
    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {

    }

    @Override
    public void onNextLessonListResult(NextLessonListBean todaySummaryBean) {

    }
}
