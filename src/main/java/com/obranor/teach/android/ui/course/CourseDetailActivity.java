/*
 * Shows a read-only detail view of a course passed in through the intent. Creation sets up the
 * title bar, reads the serialized CourseBean under the key "courseBean" and asks the course-type
 * presenter for the type list while a loading indicator shows. The fields are filled only when
 * that list arrives in onTypeListResult, because the type label has to be looked up from the
 * course's type value. A successful list is also written to shared preferences, the same cache
 * CourseTypeActivity reads on start.
 */
package com.obranor.teach.android.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.presenter.course.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.ICourseTypeView;

import java.util.List;

/**
 * 带入已有课程信息查看详情
 */
public class CourseDetailActivity extends BaseActivity implements ICourseTypeView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.add_course_type_txt)
    TextView mTypeTxt;
    @Bind(R.id.add_course_name_txt)
    TextView mNameTxt;
    @Bind(R.id.add_course_time_length_txt)
    TextView mTimeLengthTxt;
    @Bind(R.id.add_course_num_txt)
    TextView mNumTxt;
    @Bind(R.id.add_course_description_txt)
    TextView mDescriptionTxt;

    private CourseTypePresenterImpl mCoursePresenter;
    private CourseBean courseBean;
    private long timeLength;
    private int course_count;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.detail_course));
        // If the extra is missing this stays null, and fillData later leaves every text view
        // untouched.
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        showLoading();
        mCoursePresenter = new CourseTypePresenterImpl(this);
        // The answer comes back through onTypeListResult, which dismisses the loading indicator
        // shown just above for every result code.
        mCoursePresenter.getTypeList(this,this,"");
        mNumTxt.setFocusableInTouchMode(false);
    }

    /**
     * Fills the views from courseBean using the fetched type list, and does nothing when no course
     * was passed in.
     */
    private void fillData(List<CourseTypeListBean.DataBean> courseListData) {
        if (courseBean != null) {
            // This is a linear scan: the first type whose value equals the course's type supplies
            // the label, and if none matches, the type text keeps its layout default.
            for (CourseTypeListBean.DataBean dataBean : courseListData) {
                if (dataBean.getValue() == courseBean.getType()) {
                    mTypeTxt.setText(dataBean.getName());
                    break;
                }
            }

            if (courseBean.getName() != null) {
                mNameTxt.setText(courseBean.getName());
            }
            timeLength = courseBean.getLessonTime();
            // Lesson time is divided down from milliseconds, and integer division truncates to
            // whole minutes before the suffix is added, e.g. 5,400,000 becomes 90 and 150,000
            // becomes 2.
            mTimeLengthTxt.setText(timeLength / 1000 / 60 + getString(R.string.minutes));
            course_count = courseBean.getLessonCount();
            // Appending an empty string turns the int into its decimal text, since setText with a
            // bare int would treat the number as a string resource id.
            mNumTxt.setText(course_count + "");
            if (courseBean.getDescription() != null) {
                mDescriptionTxt.setText(courseBean.getDescription());
            } else {
                mDescriptionTxt.setText(getString(R.string.unfilled));
                mDescriptionTxt.setTextColor(getResources().getColor(R.color.font_light_gray));
            }
        }
    }

    @Override
    public void onTypeListResult(CourseTypeListBean resultBean) {
        // Code 1 is the success case; TipsUtil turns any other code into a toast message.
        switch (resultBean.getResultCode()){
            case 1:
                if (resultBean.getData() != null) {
                    fillData(resultBean.getData());
                    // The list is cached only when data is present, so CourseTypeActivity can
                    // later show it without a request.
                    SharedPreferenceUtil.saveCourseType(resultBean);
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // This sits after the switch so the loading indicator closes on success and on error
        // alike.
        dismissLoading();
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked() {
        finish();
    }
}
