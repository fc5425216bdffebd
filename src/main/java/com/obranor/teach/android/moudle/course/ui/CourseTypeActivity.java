/*
 * Shows the list of course types in a RecyclerView. onCreate fills the adapter from the copy
 * cached by SharedPreferenceUtil when one exists, and makes no request in that case. Only when
 * nothing is cached does it show loading and ask CourseTypePresenterImpl, whose answer arrives in
 * onTypeListResult. A successful answer replaces the adapter contents and is cached for later
 * launches.
 */
package com.obranor.teach.android.moudle.course.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.moudle.course.adapter.CourseTypeAdapter;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.moudle.course.view.ICourseTypeView;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeActivity extends BaseActivity implements ICourseTypeView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView  mTitle;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;

    private CourseTypePresenterImpl     mPresenter;
    private CourseTypeAdapter           mAdapter;
    private List<CourseTypeListBean.DataBean> mCourseTypeList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.course_type_list));
        mCourseTypeList = new ArrayList<>();
        mAdapter = new CourseTypeAdapter(R.layout.item_course_type_recy, mCourseTypeList);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new CourseTypePresenterImpl(this);
        // A cached object means no request is made on this path, so the screen shows the cached
        // types as they are.
        Object courseTypeListObj = SharedPreferenceUtil.getCourseTypeList();
        if (courseTypeListObj != null) {
            // The cached object is cast to CourseTypeListBean; a cached bean with null data leaves
            // the list empty without falling back to the network.
            CourseTypeListBean courseTypeList = (CourseTypeListBean)courseTypeListObj;
            if (courseTypeList != null && courseTypeList.getData() != null) {
                mAdapter.getData().clear();
                mAdapter.addData(courseTypeList.getData());
            }
        } else {
            showLoading();
            mPresenter.getTypeList(this, this, "");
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
        // Loading is dismissed before any branch, since it was only shown on the uncached path in
        // onCreate.
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // Clearing before addData keeps a repeated result from duplicating rows.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mAdapter.getData().clear();
                }
                mAdapter.addData(resultBean.getData());
                // Only results with data are cached, so a success without data saves nothing and a
                // later launch fetches again.
                if (resultBean.getData() != null) {
                    SharedPreferenceUtil.saveCourseType(resultBean);
                }
                break;
            // Failure codes show the matching tip and leave the list as it was.
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
