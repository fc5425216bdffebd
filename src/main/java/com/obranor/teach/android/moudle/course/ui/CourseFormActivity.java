/*
 * Shows a week-by-week timetable in a five-page ViewPager and makes paging look endless by jumping
 * back to a middle page after each swipe. weekNum counts weeks away from the start week, which
 * comes from the intent or defaults to the current week. getParamRequest turns weekNum into a
 * start and end time. requestOrUpdateDataToUI either draws a week cached in weekList or asks the
 * presenter, chosen by scheduleType, and the presenter's answer comes back through
 * saveDataAndFullView. onCreate must run initParams before init, and init builds the UI data, then
 * the fragment list, then the adapter, after a delay. A DisconnectEvent swaps in a reload screen,
 * and a bottom sheet with a tap-to-close overlay and a list dialog sit beside the pager.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.ProgressHelper;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.ScheduleParamsBean;
import com.obranor.teach.android.dialog.CourseFormBottomDialog;
import com.obranor.teach.android.dialog.CourseFormDialog;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.moudle.course.adapter.CourseFormPageAdapter;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseFormPresenterImpl;
import com.obranor.teach.android.moudle.course.view.ICourseFormView;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ICourseFormView so the presenter's result callbacks arrive here, each carrying the
 * week offset and page index that were sent with the request.
 */
public class CourseFormActivity extends BaseActivity implements ICourseFormView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnImg;
    @Bind(R.id.class_form_viewpager)
    ViewPager classFormViewpager;
    @Bind(R.id.empty_view)
    View mEmptyView;
    @Bind(R.id.content_text)
    TextView mContentTextView;
    @Bind(R.id.refresh_btn)
    TextView mRefreshBtn;
    @Bind(R.id.course_data_content_view)
    View mCourseDataContentView;
    @Bind(R.id.loading_image)
    ProgressWheel mLoadingImage;
    @Bind(R.id.loading_view)
    View mLoadingView;
    private CourseFormPageAdapter mAdapter;
    /**
     * Index of the page that shows weekNum. After each selection it is kept between
     * FIRST_ITEM_INDEX and POINT_LENGTH, so pages 0 and 4 are only passed through on the way back
     * to the middle.
     */
    private int mCurrentPagePosition = FIRST_ITEM_INDEX;
    private boolean mIsChanged = false;
    private List<ClassFormCourseFragment> fragmentList;
    private long firstCourseTime;
    private static final String[] WEEKENDS = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * POINT_LENGTH and FIRST_ITEM_INDEX bound the middle pages 1 to 3 of the five. ROWCOUNT is
     * handed to every CourseZoneBean.
     */
    private static final int POINT_LENGTH = 3;
    private static final int ROWCOUNT = 13;
    private static final int FIRST_ITEM_INDEX = 1;
    private static final long DAY_MILL = 1000 * 60 * 60 * 24;
    private int dayOfWeek;
    private String schoolId;
    private long startDateMin;
    private String startDateMinString;
    private Long firstDayTime, lastDayTime;
    private SimpleDateFormat dateFormat;
    private int currentWeekOfYear;
    /**
     * Offset in weeks from the week of firstDayTime: 0 is the start week and -1 the week before.
     */
    private int weekNum = 0;
    /**
     * Seven days in milliseconds, 604800000. It is computed in int arithmetic, stays below
     * Integer.MAX_VALUE and is then widened to long.
     */
    private long weekMill = 1000 * 60 * 60 * 24 * 7;
    private CourseFormPresenterImpl mPresneter;
    /**
     * Cache of answered weeks keyed by weekNum, shared with every CourseZoneBean. A key that is
     * present with a null value means the week was answered without data.
     */
    private TreeMap<Integer, ScheduleListBean.DataBean>
            weekList = new TreeMap<>();

    private int classId;
    private int studentId;
    private int teacherId;
    private int classroomId;
    private int scheduleType;
    private String titleName;
    private ProgressHelper mProgressHelper;
    private boolean isTeacherLogin;
    /**
     * Last scroll position of the timetable. It is passed to each page that is drawn so that every
     * week opens at the same spot.
     */
    private int scrollX;
    private int scrollY;
    private List<String> dayOfWeekList;
    private TreeMap<Integer, ScheduleListBean.DataBean> weekScheduleList = new TreeMap<>();
    private CourseFormBottomDialog dialog;
    private List<String> selectZoneStrings;
    private int zoneSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_form);
        // Registers so dealDisconnet receives DisconnectEvent. onDestroy unregisters.
        EventBus.getDefault().register(this);
        mProgressHelper = new ProgressHelper(this);
        // mLoadingImage must already be bound here, because it is read right after setContentView.
        mProgressHelper.setProgressWheel(mLoadingImage);
        mPresneter = new CourseFormPresenterImpl(this);
        // initParams has to run before init, because the delayed work in init reads the intent
        // values.
        initParams();
        init();
        initBottomSheetListener();
        // Tapping the overlay collapses the bottom sheet. behavior is created by
        // initBottomSheetListener, which runs before any tap can arrive.
        mTransView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void initParams() {
        // Missing extras fall back to -1 for the ids and the type and to 0 for the two times. A
        // scheduleType outside 1 to 5 makes requestOrUpdateDataToUI send no request. Times of 0
        // are replaced by the current week in initUIData.
        scheduleType = getIntent().getIntExtra("scheduleType", -1);
        firstDayTime = getIntent().getLongExtra("firstStartTime", 0);
        lastDayTime = getIntent().getLongExtra("endStartTime", 0);
        studentId = getIntent().getIntExtra("studentId", -1);
        classId = getIntent().getIntExtra("classId", -1);
        classroomId = getIntent().getIntExtra("classroomId", -1);
        teacherId = getIntent().getIntExtra("teacherId", -1);
        titleName = getIntent().getStringExtra("name");
        isTeacherLogin = getIntent().getBooleanExtra("isTeacherLogin", false);
    }

    @Bind(R.id.class_form_bottom_sheet)
    NestedScrollView nestedScrollView;
    private BottomSheetBehavior behavior;

    private void initBottomSheetListener() {
        // BottomSheetBehavior.from throws unless nestedScrollView is a child of a
        // CoordinatorLayout with a bottom sheet behavior.
        behavior = BottomSheetBehavior.from(nestedScrollView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // An offset of 0 is the collapsed position, so the overlay is shown whenever the
                // sheet is raised at all.
                if (slideOffset == 0.0) {
                    mTransView.setVisibility(View.GONE);
                } else {
                    mTransView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Bind(R.id.course_form_bottom_gridview)
    CustomGridView mBottomGridView;
    @Bind(R.id.class_form_content_container)
    LinearLayout mContentContaienr;
    @Bind(R.id.class_form_content_child_container)
    RelativeLayout mContentChildContainer;
    @Bind(R.id.translant_view)
    View mTransView;

    private void init() {
        startLoadingAnim();
        // Posting to the decor view defers the setup until the window has worked through its
        // queued tasks, and the 800 ms delay follows. The loading view started above stays visible
        // in the meantime.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The order matters. initUIData sets firstDayTime, lastDayTime and
                        // schoolId, which initFragmentList reads, and initPageAdapter needs
                        // fragmentList. The requests that initFragmentList posts to handler run
                        // after this runnable finishes, so mAdapter exists by then.
                        initUIData();
                        initFragmentList();
                        initPageAdapter();
                    }
                }, 800);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        stopLoadingAnim();
        mCourseDataContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mContentTextView.setText(getString(R.string.course_loading_failed_text));
        mRefreshBtn.setVisibility(View.VISIBLE);
        mRefreshBtn.setText(getString(R.string.reload_course_text));
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadingAnim();
                mCourseDataContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mRefreshBtn.setVisibility(View.GONE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the shown week into the current page and its two neighbours.
                        // With current item 2 and weekNum 0, weeks 0, -1 and 1 go to pages 2, 1
                        // and 3. Weeks already cached are redrawn without a new request.
                        requestOrUpdateDataToUI(true, weekNum, classFormViewpager.getCurrentItem());
                        requestOrUpdateDataToUI(true, weekNum - 1, classFormViewpager.getCurrentItem() - 1);
                        requestOrUpdateDataToUI(true, weekNum + 1, classFormViewpager.getCurrentItem() + 1);
                    }
                });
            }
        });
    }

    /**
     * Set and cleared only inside runnables posted to handler, so a second startLoadingAnim does
     * not switch the views again.
     */
    private boolean isLoading = false;

    public void startLoadingAnim() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check makes a post that runs after the views are cleared do nothing.
                // stopLoadingAnim resets isLoading without checking it.
                if (mLoadingImage != null && !isLoading) {
                    mBtnImg.setVisibility(View.GONE);
                    isLoading = true;
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public void stopLoadingAnim() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingImage != null) {
                    mBtnImg.setVisibility(View.VISIBLE);
                    isLoading = false;
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initPageAdapter() {
        mAdapter = new CourseFormPageAdapter(getSupportFragmentManager(), fragmentList);
        if (classFormViewpager != null) {
            classFormViewpager.setAdapter(mAdapter);
            // A limit of 3 keeps pages up to three away alive. From any middle page 1 to 3, that
            // covers all five, so every fragment stays attached and can be refreshed by index.
            classFormViewpager.setOffscreenPageLimit(3);
            // Opens on FIRST_ITEM_INDEX, the page that initFragmentList filled with week 0.
            classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
            classFormViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int pPosition) {
                    mIsChanged = true;
                    // The swipe direction, compared with the last settled page, moves weekNum by
                    // one week. Going from page 2 to 3 makes weekNum 1, and going from 2 to 1
                    // makes it -1.
                    if (mCurrentPagePosition < pPosition) {  // 下一页
                        weekNum++;
                    } else if (mCurrentPagePosition > pPosition) {
                        weekNum--;
                    }

                    // wrap around the outer pages so paging looks endless
                    if (pPosition > POINT_LENGTH)
                        mCurrentPagePosition = FIRST_ITEM_INDEX;
                    else if (pPosition < FIRST_ITEM_INDEX)
                        mCurrentPagePosition = POINT_LENGTH;
                    else
                        mCurrentPagePosition = pPosition;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Work waits until the pager is idle after a selection, so dragging alone
                    // sends no requests. For example, from page 3, swiping to 4 gives weekNum + 1
                    // and mCurrentPagePosition 1. On idle, weeks weekNum - 1 and weekNum + 1 go to
                    // pages 0 and 2 and weekNum goes to page 1. The pager then jumps to page 1
                    // without animation, so the same week stays on screen.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (mIsChanged) {
                            mIsChanged = false;
                            initHeadTail(mCurrentPagePosition, weekNum);
                            requestOrUpdateDataToUI(true, weekNum, mCurrentPagePosition);
                            ClassFormCourseFragment fragment = (ClassFormCourseFragment) mAdapter.getItem(mCurrentPagePosition);
                            // Replaces the page's request so that it describes the week now shown.
                            fragment.setRequest(getParamRequest(weekNum));

                            long currentMinute = firstDayTime + weekMill * weekNum;
                            // Keeps currentWeekOfYear on the week of year of the shown week. It is
                            // the key for weekScheduleList.
                            currentWeekOfYear = StringUtil.getWeekOfYear(new Date(currentMinute));

                            classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
                        }
                    }
                }
            });
        }
    }

    private int marginLine;

    private void initUIData() {
        // The bottom sheet starts hidden.
        if (nestedScrollView != null)
            nestedScrollView.setVisibility(View.GONE);
        if (mTitle != null) {
            // scheduleType 5 uses the plain timetable title. Otherwise a teacher login gets the
            // own-course title, and other logins get the name extra followed by the timetable
            // title.
            if (scheduleType != 5) {
                if (isTeacherLogin)
                    mTitle.setText(getString(R.string.home_teacher_my_course_form));
                else
                    mTitle.setText(titleName + "的" + getString(R.string.home_class_form));
            } else {
                mTitle.setText(getString(R.string.home_class_form));
            }
        }

        if (mBtnImg != null) {
            mBtnImg.setVisibility(View.VISIBLE);
            mBtnImg.setImageResource(R.mipmap.icon_list);
        }
        if (mBtnBack != null) {
            mBtnBack.setVisibility(View.VISIBLE);
        }

        dayOfWeekList = new ArrayList<>();
        dayOfWeekList.add(getString(R.string.monday));
        dayOfWeekList.add(getString(R.string.tuesday));
        dayOfWeekList.add(getString(R.string.wednesday));
        dayOfWeekList.add(getString(R.string.thursday));
        dayOfWeekList.add(getString(R.string.friday));
        dayOfWeekList.add(getString(R.string.saturday));
        dayOfWeekList.add(getString(R.string.sunday));

        selectZone = new TreeMap<>();
        marginLine = getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);

        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // schoolId is the first comma-separated part of the stored school info. When there is no
        // info it stays null and goes into every request bean as null.
        if (schoolInfo != null && !"".equals(schoolInfo))
            schoolId = schoolInfo.split(",")[0];

        // If either intent time is missing, the window becomes the current week: the first day at
        // 00:00:00 to the last day at 23:59:59. Each date is formatted to a day string and parsed
        // back with a time of day added. A parse failure leaves the values it has not yet replaced
        // at 0.
        if ((firstDayTime == null || firstDayTime == 0) || (lastDayTime == null || lastDayTime == 0)) {
            Date firstDateOfWeek = StringUtil.getFirstDayOfWeek(new Date());
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String firstDateOfWeekString = dateFormat.format(firstDateOfWeek);
            SimpleDateFormat dateSimple = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date lastDateOfWeek = StringUtil.getLastDayOfWeek(new Date());
            String lastDateOfWeekSting = dateFormat.format(lastDateOfWeek);
            try {
                firstDayTime = dateSimple.parse(firstDateOfWeekString + " 00:00:00").getTime();
                lastDayTime = dateSimple.parse(lastDateOfWeekSting + " 23:59:59").getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // firstDayTime cannot be null here, because initParams stores getLongExtra results and the
        // branch above only replaces them.
        currentWeekOfYear = StringUtil.getWeekOfYear(new Date(firstDayTime));
    }

    private void initFragmentList() {
        // The five pages start on weeks -1 to +3 around the start week. Page 1 holds the start
        // week, to match FIRST_ITEM_INDEX. Every bean shares weekList.
        fragmentList = new ArrayList<>();
        ClassFormCourseFragment classFormCourseFragment0 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean0 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime - weekMill, lastDayTime - weekMill, schoolId), null, ROWCOUNT, weekList);
        classFormCourseFragment0.setRequest(courseZoneBean0);
        ClassFormCourseFragment classFormCourseFragment1 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean1 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime, lastDayTime, schoolId), null, ROWCOUNT, weekList);
        classFormCourseFragment1.setRequest(courseZoneBean1);
        ClassFormCourseFragment classFormCourseFragment2 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean2 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + weekMill, lastDayTime + weekMill, schoolId), null, ROWCOUNT, weekList);
        classFormCourseFragment2.setRequest(courseZoneBean2);
        ClassFormCourseFragment classFormCourseFragment3 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean3 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + weekMill + weekMill, lastDayTime + weekMill + weekMill, schoolId), null, ROWCOUNT, weekList);
        classFormCourseFragment3.setRequest(courseZoneBean3);
        ClassFormCourseFragment classFormCourseFragment4 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean4 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + weekMill + weekMill + weekMill, lastDayTime + weekMill + weekMill + weekMill, schoolId), null, ROWCOUNT, weekList);
        classFormCourseFragment4.setRequest(courseZoneBean4);
        fragmentList.add(classFormCourseFragment0);
        fragmentList.add(classFormCourseFragment1);
        fragmentList.add(classFormCourseFragment2);
        fragmentList.add(classFormCourseFragment3);
        fragmentList.add(classFormCourseFragment4);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Queued behind the init runnable, so this runs after initPageAdapter. It fetches
                // weeks 0, -1 and 1 into pages 1, 0 and 2.
                requestOrUpdateDataToUI(true, weekNum, FIRST_ITEM_INDEX);
                requestOrUpdateDataToUI(true, weekNum - 1, 0);
                requestOrUpdateDataToUI(true, weekNum + 1, FIRST_ITEM_INDEX + 1);
            }
        });
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                // The shown week's cached data. It is null when the week is not loaded yet or was
                // answered empty, and the dialog receives it as it is.
                ScheduleListBean.DataBean dataBean = weekList.get(weekNum);
                WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                // The dialog is two thirds of the screen height. The same value sizes its window
                // after show().
                int height = windowManager.getDefaultDisplay().getHeight() * 2 / 3;
                CourseFormDialog courseFormDialog = new CourseFormDialog(this, new BaseBottomDialog.OnClickBottomItemListener() {
                    @Override
                    public void onClickItem(int item) {
                        // Picking an item only shows its index as a toast.
                        ToastUtil.shortShow(item + "");
                    }
                }, dataBean, height);
                courseFormDialog.show();
                Window dialogWindow = courseFormDialog.getWindow();
                // Width and height are set on the dialog's window after show(), so the dialog
                // spans the full screen width.
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.width = getWindowManager().getDefaultDisplay().getWidth();
                p.height = height;
                courseFormDialog.getWindow().setAttributes(p);
                break;
        }
    }

    /**
     * Refreshes the pages on either side of position with the neighbouring weeks, wrapping the
     * index over the list. Position 0 gives head 4, and position 4 gives tail 0. isShow is passed
     * as false.
     */
    private void initHeadTail(int position, int dateNum) {
        int realHeadIndex = position - 1;
        int realTailIndex = position + 1;
        if (realHeadIndex == -1)
            realHeadIndex = fragmentList.size() - 1;
        if (realTailIndex == fragmentList.size())
            realTailIndex = 0;
        requestOrUpdateDataToUI(false, dateNum - 1, realHeadIndex);
        requestOrUpdateDataToUI(false, dateNum + 1, realTailIndex);
    }

    /**
     * realTailIndex can be any page index. The weekNum parameter shadows the field, so
     * this.weekNum is the shown week and tells whether the target page is the visible one.
     */
    private void requestOrUpdateDataToUI(boolean isShow, Integer weekNum, int realTailIndex) {
        CourseZoneBean pageParam = getParamRequest(weekNum);
        // A cached week is drawn at once. The scroll position stored by setScrollXY is applied so
        // the page lines up with the others.
        if (weekList.containsKey(weekNum)) {
            ClassFormCourseFragment fragment = (ClassFormCourseFragment) mAdapter.getItem(realTailIndex);
            // A cached null means the week was answered without data. The page is cleared and no
            // new request is sent.
            if (weekList.get(weekNum) != null)
                fragment.refreshDataToUI(this.weekNum == weekNum, pageParam, weekList.get(weekNum), scrollX, scrollY);
            else
                fragment.clearView();
        } else {
            // An uncached week first clears the target page so an older week is not left showing
            // while loading. The count check skips pages past the adapter's size.
            if (mAdapter != null && mAdapter.getCount() > realTailIndex) {
                ClassFormCourseFragment fragment = (ClassFormCourseFragment) mAdapter.getItem(realTailIndex);
                if (fragment != null)
                    fragment.clearView();
            }
            // Only a request for the shown week brings up the loading view.
            if (this.weekNum == weekNum)
                startLoadingAnim();
            // scheduleType picks the presenter call and which id is sent: 1 sends classId, 2
            // classroomId, 3 studentId, 4 teacherId, and 5 no id. Times are sent as millisecond
            // strings. weekNum and realTailIndex travel with the request and come back in the
            // callback for saveDataAndFullView.
            switch (scheduleType) {
                case 1:
                    mPresneter.onGetClassScheduleList(this, CourseFormActivity.this, isShow, weekNum, realTailIndex, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", classId);
                    break;
                case 2:
                    mPresneter.onGetClassRoomScheduleList(this, CourseFormActivity.this, isShow, weekNum, realTailIndex, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", classroomId);
                    break;
                case 3:
                    mPresneter.onGetStudentScheduleList(this, CourseFormActivity.this, isShow, weekNum, realTailIndex, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", studentId);
                    break;
                case 4:
                    mPresneter.onGetTeacherScheduleList(this, CourseFormActivity.this, isShow, weekNum, realTailIndex, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", teacherId);
                    break;
                case 5:
                    mPresneter.onGetScheduleList(this, CourseFormActivity.this, isShow, weekNum, realTailIndex, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "");
                    break;
                default:
                    break;
            }
        }
    }

    public CourseZoneBean getParamRequest(int weekNum) {
        // Shifts both ends of the start window by whole weeks. For example, weekNum -1 subtracts
        // 604800000 ms from each. The week of year is taken from the shifted start.
        long finalStart = firstDayTime + weekMill * weekNum;
        long finalEnd = lastDayTime + weekMill * weekNum;
        int weekOfYear = StringUtil.getWeekOfYear(new Date(finalStart));

        CourseZoneBean courseZoneBean = new CourseZoneBean(new ScheduleParamsBean(finalStart, finalEnd, schoolId), null, ROWCOUNT, weekList);
        courseZoneBean.setWeekOfYear(weekOfYear);
        return courseZoneBean;
    }

    private TreeMap<Integer, ArrayList<double[]>> selectZone;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onGetScheduleListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean resultBean) {
        saveDataAndFullView(weekNum, position, resultBean);
    }

    @Override
    public void onGetStudentScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    /**
     * On success the week is cached, including empty answers. The page is then drawn only if its
     * offset from the current page equals the week's offset from the shown week. For example, with
     * weekNum 2 on page 2, an answer for week 3 on page 3 draws because 1 equals 1. Result code 10
     * shows its tip only for non-teacher logins. Any other code shows a tip and caches nothing, so
     * the week is requested again on the next visit.
     */
    private void saveDataAndFullView(Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        switch (scheduleListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                weekList.put(weekNum, scheduleListBean.getData());
                weekScheduleList.put(currentWeekOfYear, scheduleListBean.getData());
                ClassFormCourseFragment fragment = (ClassFormCourseFragment) mAdapter.getItem(position);
                // The page is drawn only if it still holds the requested week. Otherwise the cached
                // data is drawn when that week's page is next loaded.
                if (scheduleListBean.getData() != null && weekNum - CourseFormActivity.this.weekNum == position - mCurrentPagePosition)
                    fragment.refreshDataToUI(CourseFormActivity.this.weekNum == weekNum, getParamRequest(weekNum), scheduleListBean.getData(), scrollX, scrollY);
                break;
            case 10:
                if (!isTeacherLogin)
                    ToastUtil.shortShow(TipsUtil.getTipsString(scheduleListBean.getResultCode()));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(scheduleListBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onGetClassScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    @Override
    public void onGetClassRoomScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    @Override
    public void onGetTeacherScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    /**
     * Stores the scroll position for later draws and pushes it to both neighbours now, wrapping
     * with modulo. Current page 3 gives next page 4 and previous page 2. mCurrentPagePosition
     * stays between 1 and 3, so the previous index is never negative.
     */
    public void setScrollXY(int scrollX, int scrollY) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;

        ClassFormCourseFragment fragmentNext = (ClassFormCourseFragment) mAdapter.getItem((mCurrentPagePosition + 1) % mAdapter.getCount());
        if (fragmentNext != null)
            fragmentNext.setScrollSY(scrollX, scrollY);
        ClassFormCourseFragment fragmentPrev = (ClassFormCourseFragment) mAdapter.getItem((mCurrentPagePosition - 1) % mAdapter.getCount());
        if (fragmentPrev != null)
            fragmentPrev.setScrollSY(scrollX, scrollY);
    }

    /**
     * Plain setter. Within this class, dayOfWeek is read only by getDayOfWeek.
     */
    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }
}
