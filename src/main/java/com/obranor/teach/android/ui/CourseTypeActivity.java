/*
 * Shows the list of course types. It uses the copy cached by SharedPreferenceUtil and fetches
 * through CourseTypePresenterImpl only when no cache exists. A fetched list replaces the adapter's
 * contents in onTypeListResult and, when it has data, is cached again. CourseDetailActivity writes
 * to the same cache after its own fetch. The back button is the only click handler.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.CourseTypeListBean;
import com.obranor.teach.android.presenter.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ICourseTypeView;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeActivity extends BaseActivity implements ICourseTypeView{

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;

    private List<CourseTypeListBean.DataBean> mCourseTypeList;
    private CourseTypeAdapter mAdapter;
    private CourseTypePresenterImpl mPresenter;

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
        // When a cache exists no request is made, so the list shows whatever was last saved. A
        // cached bean whose data is null leaves the list empty and starts no fetch either.
        Object courseTypeListObj = SharedPreferenceUtil.getCourseTypeList();
        if (courseTypeListObj != null) {
            // The cache returns a plain Object, so it is cast back to the bean type that
            // onTypeListResult saves.
            CourseTypeListBean courseTypeList = (CourseTypeListBean) courseTypeListObj;
            if (courseTypeList != null && courseTypeList.getData() != null) {
                mAdapter.getData().clear();
                mAdapter.addData(courseTypeList.getData());
            }
        } else {
            // Loading is shown only on this fetch path, and onTypeListResult dismisses it first.
            showLoading();
            mPresenter.getTypeList(this, this, "");
        }
    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onTypeListResult(CourseTypeListBean resultBean) {
        // Dismissed before the switch so the indicator closes on success and failure alike.
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1:
                // Clearing first makes a result replace the list instead of appending to it.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mAdapter.getData().clear();
                }
                mAdapter.addData(resultBean.getData());
                // Only a response with data is cached, so a null data field does not overwrite the
                // stored list.
                if (resultBean.getData() != null) {
                    SharedPreferenceUtil.saveCourseType(resultBean);
                }
                break;

            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
