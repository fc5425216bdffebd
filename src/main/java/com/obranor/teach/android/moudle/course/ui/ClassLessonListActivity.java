/*
 * Shows one class's header and a paged list of its lessons. init reads the lesson passed in the
 * intent, fills the header, sends the first page request through the presenter and adds a scroll
 * listener that asks for the next page when scrolling stops with the last row visible. Replies
 * arrive in onClassCourseLessonResult, which appends rows and advances page. isLoading is set
 * before each request and cleared in dismissLoading, so requests never overlap, and isLastPage
 * ends paging.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.moudle.classes.presenter.IClassCourseLessonsPresenter;
import com.obranor.teach.android.moudle.classes.presenter.impl.ClassCourseLessonPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IClassCourseLessonsView;
import com.obranor.teach.android.moudle.course.adapter.LessonsRecylerAdapter;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassLessonListActivity extends BaseActivity implements IClassCourseLessonsView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.class_icon)
    SimpleDraweeView mClassIcon;
    @Bind(R.id.class_name_tv)
    TextView mClassNameTv;
    @Bind(R.id.course_type_tv)
    TextView mCourseTypeTv;
    @Bind(R.id.course_fee_tv)
    TextView mCourseFeeTv;
    @Bind(R.id.all_lesson_recycler)
    RecyclerView mAllLessonRecycler;

    private IClassCourseLessonsPresenter iClassCourseLessonPresenter;
    /**
     * Rows per request, sent as a string, so the first call asks for page "0" with size "40".
     */
    private final int PAGESIZE = 40;
    /**
     * Index of the next page to ask for; it only grows on a successful reply, so a failed request
     * asks for the same page again.
     */
    private int page = 0;
    private NextLessonBean lessonBean = null;
    private List<NextLessonBean> lessonBeanList;
    private LessonsRecylerAdapter lessonsRecylerAdapter;
    private boolean isLastPage =false;
    private boolean isLoading = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_all_lesson);
        // The presenter gets this activity as its view, so its results come back through
        // onClassCourseLessonResult.
        iClassCourseLessonPresenter = new ClassCourseLessonPresenterImpl(this);
        init();
    }


    private void init() {
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText("全部课程");

        // Without the "lesson" extra no request is made and the header is left as laid out, so the
        // list stays empty.
        lessonBean = (NextLessonBean) getIntent().getSerializableExtra("lesson");
        if (lessonBean != null) {
            // isLoading is raised with the first request so a scroll before the reply cannot send
            // a second one.
            showLoading();
            isLoading = true;
            iClassCourseLessonPresenter.getLessonListByClassId(this, this, "", lessonBean.getClassId() + "", page+"", PAGESIZE+"");
            if (lessonBean.getIconUrl() != null) {
                mClassIcon.setImageURI(lessonBean.getIconUrl());
            }
            if (!StringUtil.isEmpty(lessonBean.getClassName())) {
                mClassNameTv.setText(lessonBean.getClassName());
            }
            ObranorUtil.setMoneyText("学费：¥ ", lessonBean.getFee(), mCourseFeeTv);
            // Mode 1 shows the single-teaching string, 2 the all-teaching string, and any other
            // value leaves the type text empty.
            int teachMode = lessonBean.getTeachMode();
            String teachModeString = "";
            if (teachMode == 1) {
                teachModeString = getString(R.string.class_manager_teaching_single);
            } else if (teachMode == 2) {
                teachModeString = getString(R.string.class_manager_teaching_all);
            }
            mCourseTypeTv.setText(teachModeString);
        }

        lessonBeanList = new ArrayList<>();
        lessonsRecylerAdapter= new LessonsRecylerAdapter(R.layout.item_course_recy, lessonBeanList);
        mAllLessonRecycler.setAdapter(lessonsRecylerAdapter);
        mAllLessonRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Kept final so the scroll listener can read positions from this same manager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mAllLessonRecycler.getLayoutManager();
        mAllLessonRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Paging is checked only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                    // With no items findLastVisibleItemPosition returns -1 and the count minus one
                    // is also -1, so this branch runs on an empty list too.
                    if (lastVisiblePos == layoutManager.getItemCount() -1) {//最后一项可见
                        if (isLastPage) {
                            lessonsRecylerAdapter.loadMoreEnd();
                        } else {
                            if (lessonBean != null && !isLoading) {
                                // page is advanced only when a response succeeds, and no new
                                // request is sent while an earlier one has not returned.
                                isLoading = true;
                                iClassCourseLessonPresenter.getLessonListByClassId(ClassLessonListActivity.this, ClassLessonListActivity.this,
                                        "", lessonBean.getClassId() + "", page + "", PAGESIZE + "");
                            }
                            // Runs whether or not a request was sent, so the adapter's load-more
                            // state is reset on every stop at the bottom.
                            lessonsRecylerAdapter.loadMoreComplete();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onClassCourseLessonResult(ClassLessonListBean resultBean) {
        // Dismissing first also clears isLoading, so any reply, even an unsuccessful one, lets the
        // scroll listener ask again.
        dismissLoading();
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                if (resultBean.getData() != null) {
                    // isLastPage and page change only on a success code with data; after the first
                    // success page goes from 0 to 1 and the next scroll asks for page "1".
                    isLastPage =resultBean.getData().isLastPage();
                    page++;
                    if (resultBean.getData().getData() != null) {
                        // Rows are appended rather than replaced, so each page adds to what is
                        // already shown.
                        lessonsRecylerAdapter.addData(resultBean.getData().getData());
                    }
                }
            }
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Also reached via the "dismiss_dialog" broadcast when a request fails, so load-more can retry.
        isLoading = false;
    }
}
