/*
 * Shows one class's header and a paged list of its lessons. The class arrives as a NextLessonBean
 * in the "lesson" extra, which fills the header and drives the first page request to the
 * presenter. Later pages are requested when scrolling stops with the last row visible, guarded by
 * isLoading and isLastPage. Replies arrive in onClassCourseLessonResult, which appends rows to the
 * adapter and advances page. Its call to dismissLoading clears isLoading so that the next request
 * may go out.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.LessonsRecylerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.presenter.classes.IClassCourseLessonsPresenter;
import com.obranor.teach.android.presenter.classes.impl.ClassCourseLessonPresenterImpl;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.classes.IClassCourseLessonsView;

import java.util.ArrayList;
import java.util.List;

public class ClassLessonListActivity extends BaseActivity implements IClassCourseLessonsView {
    @Bind(R.id.all_lesson_recycler)
    RecyclerView mAllLessonRecycler;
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

    /**
     * Backing list handed to the adapter. Rows are appended through the adapter's addData, not
     * here.
     */
    private List<NextLessonBean> lessonBeanList;

    private NextLessonBean lessonBean;
    private LessonsRecylerAdapter lessonsRecylerAdapter;

    /**
     * Pages are 0-based. The first request asks for page 0, and each successful reply advances by one.
     */
    private final int PAGESIZE = 40;
    private int page = 0;
    /**
     * True while a page request is outstanding, so scroll events cannot send a second request for
     * the same page.
     */
    private boolean isLoading = false;
    private IClassCourseLessonsPresenter iClassCourseLessonPresenter;
    /**
     * Taken from the last successful reply. Once it is true, reaching the bottom only tells the
     * adapter there is nothing more.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_all_lesson);
        iClassCourseLessonPresenter = new ClassCourseLessonPresenterImpl(this);
        init();
    }

    private void init() {
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText("全部课程");
        lessonBean = (NextLessonBean) getIntent().getSerializableExtra("lesson");
        // Without the extra nothing is requested, and the scroll listener never loads a page
        // either, since it also checks lessonBean.
        if (lessonBean != null) {
            showLoading();
            isLoading = true;
            // Page and page size go as strings, here "0" and "40".
            iClassCourseLessonPresenter.getLessonListByClassId(
                    ClassLessonListActivity.this,
                    ClassLessonListActivity.this,
                    "", lessonBean.getClassId() + "", page + "", PAGESIZE + "");
            if (lessonBean.getIconUrl() != null) {
                mClassIcon.setImageURI(lessonBean.getIconUrl());
            }
            if (!StringUtil.isEmpty(lessonBean.getClassName())) {
                mClassNameTv.setText(lessonBean.getClassName());
            }
            ObranorUtil.setMoneyText("学费：¥ ", lessonBean.getFee(), mCourseFeeTv);

            int teachMode = lessonBean.getTeachMode();
            String teachModeString = "";
            // teachMode 1 and 2 map to the two teaching-mode strings; any other value shows empty
            // text.
            if (teachMode == 1) {
                teachModeString = this.getString(R.string.class_manager_teaching_single);
            } else if (teachMode == 2) {
                teachModeString = this.getString(R.string.class_manager_teaching_all);
            }
            mCourseTypeTv.setText(teachModeString);
        }
        lessonBeanList = new ArrayList<>();
        lessonsRecylerAdapter = new LessonsRecylerAdapter(R.layout.item_course_recy, lessonBeanList);
        mAllLessonRecycler.setAdapter(lessonsRecylerAdapter);
        mAllLessonRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Read back from the view so that the scroll listener uses the manager that was just set.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mAllLessonRecycler.getLayoutManager();
        //加载更多
        mAllLessonRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //停止滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This check runs only when scrolling settles, not on every scroll step.
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // True when the final row is on screen; for example, with 40 rows loaded the
                    // last visible position must be 39.
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (isLastPage) {
                            lessonsRecylerAdapter.loadMoreEnd();
                        } else if (!isLoading) {
                            if (lessonBean != null) {
                                isLoading = true;
                                iClassCourseLessonPresenter.getLessonListByClassId(
                                        ClassLessonListActivity.this,
                                        ClassLessonListActivity.this,
                                        "", lessonBean.getClassId() + "", page + "", PAGESIZE + "");
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void onClassCourseLessonResult(ClassLessonListBean resultBean) {
        dismissLoading();
        // page advances only on a reply with result code 1 and data, so a failed page is requested
        // again on the next scroll to the end.
        if (resultBean!=null && resultBean.getResultCode()==1 && resultBean.getData()!=null) {
            isLastPage = resultBean.getData().isLastPage();
            page++;
            if (resultBean.getData().getData()!=null) {
                lessonsRecylerAdapter.addData(resultBean.getData().getData());
            }
        }
        // Called for every reply, successful or not, to end the adapter's load-more state.
        lessonsRecylerAdapter.loadMoreComplete();
    }

    /**
     * A network error only dismisses the loading view and sends no result, so the in-flight flag
     * is cleared here as well.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        isLoading = false;
    }
}
