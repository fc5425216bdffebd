/*
 * Shows the list of course types, preferring the copy cached in shared preferences. Creation sets
 * up an empty adapter and, if a cached object exists, fills the list from it without a request.
 * Otherwise it shows the loading indicator and asks the presenter, whose answer arrives in
 * onTypeListResult. A successful answer replaces the rows and refreshes the same cache
 * CourseDetailActivity writes.
 */
package com.obranor.teach.android.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.CourseTypeAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.presenter.course.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.ICourseTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程类别
 */
public class CourseTypeActivity extends BaseActivity implements ICourseTypeView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;

    private CourseTypeAdapter mAdapter;
    private CourseTypePresenterImpl mPresenter;
    private List<CourseTypeListBean.DataBean> mCourseTypeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.course_type_list));

        mCourseTypeList = new ArrayList<>();


        mAdapter = new CourseTypeAdapter(R.layout.item_course_type_recy,mCourseTypeList);

        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        mPresenter = new CourseTypePresenterImpl(this);

        // If a cached object exists but holds no data, the list stays empty and no request is
        // made, because the fetch lives only in the else branch.
        Object courseTypeListObj = SharedPreferenceUtil.getCourseTypeList();
        if (courseTypeListObj != null){
            CourseTypeListBean courseTypeList = (CourseTypeListBean) courseTypeListObj;
            if (courseTypeList != null && courseTypeList.getData() != null){
                // Clearing before adding makes the rows exactly the cached list.
                mAdapter.getData().clear();
                mAdapter.addData(courseTypeList.getData());
            }
        }else{
            showLoading();
            mPresenter.getTypeList(this,this,"");
        }
    }


    @OnClick(R.id.master_btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onTypeListResult(CourseTypeListBean resultBean) {
        // The indicator is dismissed first so it closes whatever code comes back.
        dismissLoading();
        switch (resultBean.getResultCode()){
            case 1:
                // Old rows are removed before the new ones are added, so a response replaces the
                // list rather than extending it.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0){
                    mAdapter.getData().clear();
                }
                mAdapter.addData(resultBean.getData());
                // Only a response with data is written to the cache that onCreate reads on the
                // next visit.
                if (resultBean.getData() != null){
                    SharedPreferenceUtil.saveCourseType(resultBean);
                }
                break;
            default:
                // Non-success codes become a toast, and the current rows stay as they are.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
