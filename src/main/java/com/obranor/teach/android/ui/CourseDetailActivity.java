/*
 * Shows one course's details as read-only text: the course passed in the launching intent under
 * "courseBean" is displayed once the course types have been fetched, because its type is a value
 * that must be matched to a type name. onCreate starts the fetch through CourseTypePresenterImpl,
 * and the presenter answers in onTypeListResult. Only a successful answer with data reaches
 * fillData. That answer is also saved with SharedPreferenceUtil, the same cache CourseTypeActivity
 * reads.
 */
package com.obranor.teach.android.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.CourseBean;
import com.obranor.teach.android.model.bean.CourseTypeListBean;
import com.obranor.teach.android.presenter.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ICourseTypeView;

import java.util.List;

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

    private long timeLength;
    private int course_count;

    private CourseTypePresenterImpl mCoursePresenter;

    private CourseBean courseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.detail_course));
        // May be null if the intent carries no course; fillData then changes none of the fields.
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        // The loading indicator stays up until onTypeListResult runs, which dismisses it for every
        // result code.
        showLoading();
        mCoursePresenter = new CourseTypePresenterImpl(this);
        mCoursePresenter.getTypeList(this, this, "");
        mNumTxt.setFocusableInTouchMode(false);
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked() {
        finish();
    }

    private void fillData(List<CourseTypeListBean.DataBean> courseListData) {
        if (courseBean != null) {
            // Linear search for the type entry whose value equals the course's type; when none
            // matches, mTypeTxt keeps its layout text.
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
            // The lesson time is treated as milliseconds and shown in whole minutes. Integer
            // division truncates, so 150000 becomes 150 seconds and then 2 minutes.
            mTimeLengthTxt.setText(((timeLength / 1000) / 60) + getString(R.string.minutes));

            course_count = courseBean.getLessonCount();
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
        switch (resultBean.getResultCode()) {
            case 1:
                // Null data skips both display and caching, so the details stay empty for that
                // response.
                if (resultBean.getData() != null) {
                    fillData(resultBean.getData());
                    SharedPreferenceUtil.saveCourseType(resultBean);
                }
                break;

            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }
}
