/*
 * Lets the user pick class time slots for one week on a grid. If the intent carries no busy-time
 * bean, the bottom sheet is hidden and no request is sent. The week's start and end millis come
 * from the intent, or from today's date when they are missing. A single
 * ScheduleByWeekSelectTimeFragment in a ViewPager shows the grid, and ScheduleCoursePresenterImpl
 * fetches busy times and answers through onGetBusyTimeListResult. Selections arrive over EventBus
 * as a TreeMap; they are converted into selectZone and label strings for the bottom sheet grid and
 * counted against currentMaxCount. Changing the date, week or per-week count calls refreshData,
 * which clears the selection and reloads; a complete selection is returned as a ScheduleTimeBean
 * result.
 */
package com.obranor.teach.android.moudle.schedule.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.ProgressHelper;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseByWeekZoneBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.ScheduleParamsBean;
import com.obranor.teach.android.bean.ScheduleTimeBean;
import com.obranor.teach.android.dialog.BaseWeekPicker;
import com.obranor.teach.android.dialog.ChooseScheduleWeekDialog;
import com.obranor.teach.android.dialog.CourseFormDialog;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.ShowScheduleBottomSheetEvent;
import com.obranor.teach.android.event.ShowSelectDateDialogEvent;
import com.obranor.teach.android.event.ShowSelectUpClassCountEvent;
import com.obranor.teach.android.event.ShowSelectWeekEvent;
import com.obranor.teach.android.moudle.course.adapter.TimeSelectGridAdapter;
import com.obranor.teach.android.moudle.schedule.adapter.ScheduleByWeekSelectTimePageAdapter;
import com.obranor.teach.android.moudle.schedule.logic.ScheduleSelectTimeLogic;
import com.obranor.teach.android.moudle.schedule.presenter.impl.ScheduleCoursePresenterImpl;
import com.obranor.teach.android.moudle.schedule.view.IScheduleCourseView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.widget.CustomGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择时间界面(通过星期选择)
 */
public class ScheduleByWeekSelectTimeActivity extends BaseActivity implements IScheduleCourseView, EasyPermissions.PermissionCallbacks, TimePickerView.OnTimeSelectListener, BaseWeekPicker.OnClickBtnListener {
    private static final String[] WEEKENDS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * One day in milliseconds: 1000*60*60*24 = 86,400,000.
     */
    private static final long DAY_MILL = 1000 * 60 * 60 * 24;
    /**
     * Row count handed to every CourseByWeekZoneBean built here.
     */
    private static final int ROWCOUNT = 13;
    /**
     * Only one fragment exists, so FIRST_ITEM_INDEX - 1 addresses adapter item 0.
     */
    private static final int FIRST_ITEM_INDEX = 1;
    private static final int POINT_LENGTH = 3;
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnImg;
    @Bind(R.id.class_form_viewpager)
    ViewPager classFormViewpager;
    @Bind(R.id.course_form_is_check_time_num)
    TextView mIsCheckTimeNum;
    @Bind(R.id.course_form_btn_finish_select)
    TextView mBtnFinish;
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
    @Bind(R.id.class_form_bottom_sheet)
    NestedScrollView nestedScrollView;
    @Bind(R.id.course_form_bottom_gridview)
    CustomGridView mBottomGridView;
    @Bind(R.id.class_form_content_container)
    LinearLayout mContentContaienr;
    @Bind(R.id.class_form_content_child_container)
    RelativeLayout mContentChildContainer;
    @Bind(R.id.translant_view)
    View mTransView;

    /**
     * Week offset used in firstCourseTime. No code in this class changes it from 0, so the offset
     * term adds nothing.
     */
    private int weekNum = 0;
    /**
     * One week in milliseconds, 604,800,000, which still fits in int before it is widened to long.
     */
    private long weekMill = 7 * 24 * 60 * 60 * 1000;
    private boolean mIsChanged = false;
    private int mCurrentPagePosition = 1;
    /**
     * Busy-time data keyed by week-start millis. The same map instance goes into every
     * CourseByWeekZoneBean, and each successful response is stored under the current firstDayTime.
     */
    private TreeMap<Long, ScheduleListBean.DataBean> weekList = new TreeMap<>();
    private ScheduleCoursePresenterImpl mPresenter;
    /**
     * Guards startLoadingAnim so the loading view is shown once, until stopLoadingAnim resets the
     * flag.
     */
    private boolean isLoading = false;
    private ScheduleByWeekSelectTimePageAdapter mAdapter;
    private ProgressHelper mProgressHelper;
    /**
     * Scroll offsets passed to the fragment on refresh. Nothing here assigns them, so they stay 0.
     */
    private int scrollX;
    private int scrollY;
    private List<ScheduleByWeekSelectTimeFragment> fragmentList;
    private BottomSheetBehavior behavior;
    private TimeSelectGridAdapter mBottomGridAdapter;
    //学校ID
    private String schoolId;
    private List<String> dayOfWeekList;
    private int dayOfWeek;
    private Long firstDayTime;
    private Long lastDayTime;
    private String startDateMinString;
    /**
     * Selected slots per weekday index (0 is Monday, matching dayOfWeekList). Each slot is the
     * double[] key delivered with the selection event.
     */
    private TreeMap<Integer, ArrayList<double[]>> selectZone;
    /**
     * One display label per selected slot, built by ObranorUtil.handleTime and shown in the bottom
     * grid.
     */
    private List<String> selectZoneStrings;
    /**
     * Number of selected slots. It must equal currentMaxCount before finishing returns a result.
     */
    private int zoneSize;
    private int marginLine;
    private TimePickerView pvTime;
    private OptionsPickerView countPicker;
    private ArrayList<String> timeForWeekList;
    private int selectCountTemp;
    private int currentWeekOfYear;
    private SimpleDateFormat dateFormat;
    /**
     * Slots required per week. It starts from the bean's default and is changed by the count
     * picker, which also writes it back to the bean.
     */
    private int currentMaxCount;
    /**
     * Millis of the earliest selected day, returned inside ScheduleTimeBean.
     */
    private long firstCourseTime;
    //日常排课忙时参数bean
    private BusyTimeParamsBean busyTimeParamsBean;
    //每个周次最大上课数
    private int maxUpClassCount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_form);
        // Registering here lets the @Subscribe methods below receive events; onDestroy
        // unregisters. initParams runs before init because init reads the intent values it stores.
        EventBus.getDefault().register(this);
        mProgressHelper = new ProgressHelper(this);
        mProgressHelper.setProgressWheel(mLoadingImage);
        mPresenter = new ScheduleCoursePresenterImpl(this);
        initParams();
        init();
        initBottomSheetListener();
        // Tapping the overlay collapses the sheet. behavior is assigned by initBottomSheetListener
        // just above, before any tap can arrive.
        mTransView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // A missing "busyTimeBean" extra leaves the bean null, which selects the mode without
        // bottom sheet or requests. Missing times default to 0, and initUIData replaces them.
        busyTimeParamsBean = (BusyTimeParamsBean) getIntent().getSerializableExtra("busyTimeBean");
        firstDayTime = getIntent().getLongExtra("scheduleStartTime", 0);
        lastDayTime = getIntent().getLongExtra("scheduleEndTime", 0);
    }

    /**
     * 监听
     */
    private void initBottomSheetListener() {

        behavior = BottomSheetBehavior.from(nestedScrollView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset 0 is the collapsed position, so the overlay is hidden there and
                // shown at any other offset.
                if (mTransView != null) {
                    if (slideOffset == 0) {
                        mTransView.setVisibility(View.GONE);
                    } else
                        mTransView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back first collapses an expanded sheet and finishes only otherwise. Returning false
        // without calling super keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                finish();
            }
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 初始化
     */
    private void init() {
        // The loading view is shown at once. The remaining setup waits for a message posted on the
        // decor view and then a further 150 ms.
        startLoadingAnim();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The order matters. initUIData fixes firstDayTime and the bean before
                        // initFragmentList builds the fragment's request, and initPageAdapter
                        // needs fragmentList. The request that initFragmentList posts to handler
                        // runs after this runnable, so mAdapter exists by then.
                        initUIData();
                        initFragmentList();
                        initPageAdapter();
                    }
                }, 150);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        stopLoadingAnim();
        // On disconnect the content is replaced by the empty view with a reload button. That
        // button restores the content and re-requests the current week.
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
                        requestOrUpdateDataToUI(true, firstDayTime, 0);
                    }
                });
            }
        });
    }

    public void startLoadingAnim() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingImage != null) {
                    // isLoading stops repeated calls from toggling the views again. Start and stop
                    // both run through handler, so their effects apply in call order.
                    if (!isLoading) {
                        mBtnImg.setVisibility(View.GONE);
                        isLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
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
        // The adapter receives the single-fragment list, and the page at mCurrentPagePosition is
        // selected without smooth scrolling.
        mAdapter = new ScheduleByWeekSelectTimePageAdapter(getSupportFragmentManager(), fragmentList);
        if (classFormViewpager != null) {
            classFormViewpager.setAdapter(mAdapter);
            classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
        }
    }

    private void initUIData() {
        if (busyTimeParamsBean != null) {
            if (mTitle != null) {
                mTitle.setText(getString(R.string.select_up_class_time));
            }
            if (mBtnImg != null) {
                mBtnImg.setVisibility(View.GONE);
            }
            if (nestedScrollView != null) {
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            // Both counts come from the bean: the default per week becomes the required slot
            // count, and the lesson count sets how many options the count picker offers.
            currentMaxCount = busyTimeParamsBean.getDefaultPerWeek();
            maxUpClassCount = busyTimeParamsBean.getLessonCount();
            setStartCheckTimeNum();
            selectZoneStrings = new ArrayList<>();
            mBottomGridAdapter = new TimeSelectGridAdapter(this, selectZoneStrings);
            if (mBottomGridView != null) {
                mBottomGridView.setAdapter(mBottomGridAdapter);
                mBottomGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            }
            if (mContentChildContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentChildContainer.getLayoutParams();
                // The 50dp bottom margin under the content is applied only in this mode, where the
                // bottom sheet is visible.
                layoutParams.bottomMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.DIMEN_50dp);
                mContentChildContainer.setLayoutParams(layoutParams);
            }
            timeForWeekList = new ArrayList<>();
            // Builds the picker labels "1节" to "N节" for N = maxUpClassCount. When N is 0 or less,
            // the list stays empty.
            for (int i = 1; i <= maxUpClassCount ; i++) {
                timeForWeekList.add(i + "节");
            }

            countPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Recovers the number from the label: index 2 is "3节", which gives 3. An
                    // unchanged count does nothing. A new count is saved to the bean, and
                    // refreshData then clears the selection and reloads.
                    selectCountTemp = Integer.parseInt(timeForWeekList.get(options1).replace("节", ""));
                    if (currentMaxCount != selectCountTemp) {
                        currentMaxCount = selectCountTemp;
                        busyTimeParamsBean.setDefaultPerWeek(currentMaxCount);
                        refreshData();
                    }
                }
            }).build();
            countPicker.setPicker(timeForWeekList);
        } else {
            if (nestedScrollView != null) {
                nestedScrollView.setVisibility(View.GONE);
            }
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
        // Only the part before the first comma is used, so "12,abc" gives schoolId "12". A null or
        // empty value leaves schoolId null.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] split = schoolInfo.split(",");
            schoolId = split[0];
        }
        // If either bound is 0, both are recomputed together by dealTimeMill from today's date, so
        // the pair always comes from one call.
        if (firstDayTime == null || firstDayTime == 0 || lastDayTime == null || lastDayTime == 0) {
            dealTimeMill(new Date());
        }
        currentWeekOfYear = StringUtil.getWeekOfYear(new Date(firstDayTime));
    }

    private void setStartCheckTimeNum() {
        if (mIsCheckTimeNum != null) {
            // Shows the empty counter, for example "（0/4）" for a required count of 4.
            mIsCheckTimeNum.setText("（0" + "/" + currentMaxCount + "）");
        }
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        ScheduleByWeekSelectTimeFragment ScheduleByWeekSelectTimeFragment = new ScheduleByWeekSelectTimeFragment();
        // The request shares the weekList map, so data stored there later is visible through this
        // bean.
        CourseByWeekZoneBean courseZoneBean = new CourseByWeekZoneBean(new ScheduleParamsBean(firstDayTime, lastDayTime, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        ScheduleByWeekSelectTimeFragment.setRequest(courseZoneBean);
        fragmentList.add(ScheduleByWeekSelectTimeFragment);
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestOrUpdateDataToUI(true, firstDayTime, 0);
            }
        });
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img, R.id.course_form_btn_finish_select, R.id.class_form_bottom_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                // The form dialog opens only when there is no busy-time bean. It receives the
                // cached data for the current week, which is null if nothing was stored under
                // firstDayTime.
                if (busyTimeParamsBean == null) {
                    ScheduleListBean.DataBean dataBean = weekList.get(firstDayTime);
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int width1 = windowManager.getDefaultDisplay().getWidth();
                    // The dialog spans the full display width and half its height; a
                    // 1920-pixel-tall display gives 960.
                    int dialHeight = windowManager.getDefaultDisplay().getHeight() / 2;
                    CourseFormDialog courseFormDialog = new CourseFormDialog(this, new BaseBottomDialog.OnClickBottomItemListener() {
                        @Override
                        public void onClickItem(int position) {
                            ToastUtil.shortShow(position + "");
                        }
                    }, dataBean, dialHeight);
                    courseFormDialog.show();
                    WindowManager.LayoutParams params = courseFormDialog.getWindow().getAttributes();
                    params.width = getWindowManager().getDefaultDisplay().getWidth();
                    params.height = dialHeight;
                    courseFormDialog.getWindow().setAttributes(params);
                }
                break;
            case R.id.class_form_bottom_container:
                // Tapping the container toggles the sheet between expanded and collapsed.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.course_form_btn_finish_select:
                btnFinishClickEvent();
                break;
        }
    }

    /**
     * 完成排课事件
     */
    private void btnFinishClickEvent() {
        // An empty selection only shows a toast and keeps the screen open.
        if (selectZone == null || selectZone.size() == 0 || selectZoneStrings == null || selectZoneStrings.size() == 0) {
            ToastUtil.shortShow(getString(R.string.no_select_upclass_time));
        } else {
            // Only a complete selection (zoneSize equal to currentMaxCount) sets RESULT_OK with
            // the ScheduleTimeBean, whose per-day map is keyed by firstDayTime. Otherwise the
            // activity still finishes, but with no result set.
            if (zoneSize == currentMaxCount) {
                TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> allDaySelectZone = new TreeMap<>();
                allDaySelectZone.put(firstDayTime, selectZone);
                ScheduleTimeBean scheduleTimeBean = new ScheduleTimeBean(allDaySelectZone, currentMaxCount, selectZone, selectZoneStrings, firstCourseTime);
                Intent intent = new Intent();
                intent.putExtra("scheduleTimeBean", scheduleTimeBean);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    private void requestOrUpdateDataToUI(boolean isShow, Long dateNum, int pos) {
        CourseByWeekZoneBean pageParam = getParamRequest();
        // pos names the adapter item whose view is cleared; every caller here passes 0, the only
        // fragment.
        if (mAdapter != null && mAdapter.getCount() > pos) {
            ScheduleByWeekSelectTimeFragment fragment = mAdapter.getItem(pos);
            if (fragment != null) {
                fragment.clearView();
            }
        }
        // The loading view is shown only when dateNum is the current week start. The request is
        // sent only when a bean exists, with the start millis written as a decimal string.
        if (firstDayTime.equals(dateNum))
            startLoadingAnim();
        if (busyTimeParamsBean != null)
            mPresenter.onGetBusyTimeList(this, this, isShow, 0, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", busyTimeParamsBean);

    }

    public CourseByWeekZoneBean getParamRequest() {
        // A fresh bean is built from the current week bounds on every call, so it reflects any
        // picker changes. The week of year is taken from the start millis.
        long finalStart = firstDayTime;
        long finalEnd = lastDayTime;
        int weekOfYear = StringUtil.getWeekOfYear(new Date(finalStart));
        CourseByWeekZoneBean courseZoneBean = new CourseByWeekZoneBean(new ScheduleParamsBean(finalStart, finalEnd, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        courseZoneBean.setWeekOfYear(weekOfYear);
        return courseZoneBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveByWeekResult(ResultBean resultBean) {
    }

    @Override
    public void onSaveByRandomResult(ResultBean resultBean) {
    }

    @Override
    public void onGetBusyTimeListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean resultBean) {
        // On success the data is stored under the current week start and, if not null, pushed to
        // the only fragment. Any other result code shows the matching tip.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                weekList.put(firstDayTime, resultBean.getData());
                ScheduleByWeekSelectTimeFragment fragment = mAdapter.getItem(FIRST_ITEM_INDEX - 1);
                if (resultBean.getData() != null)
                    fragment.refreshDataToUI(true, getParamRequest(), resultBean.getData(), scrollX, scrollY);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    private void clearSelectZone() {
        // Both collections are emptied in place, so the same instances are refilled later and
        // passed again to the grid adapter.
        if (selectZoneStrings != null && selectZoneStrings.size() != 0) {
            selectZoneStrings.clear();
        }
        if (selectZone != null) {
            selectZone.clear();
        }
    }

    private void setBtnFinishEnable() {
        // The button is enabled and styled as active only when exactly currentMaxCount slots are
        // selected: 3 of 3 enables it, while 2 or 4 of 3 leave it disabled.
        if (zoneSize == currentMaxCount) {
            mBtnFinish.setEnabled(true);
            mBtnFinish.setTextColor(getResources().getColor(R.color.white));
            mBtnFinish.setBackgroundResource(R.drawable.main_btn_background);
        } else {
            mBtnFinish.setTextColor(getResources().getColor(R.color.font_black_gray));
            mBtnFinish.setBackgroundResource(R.drawable.clickable_false_round_bg);
            mBtnFinish.setEnabled(false);
        }
    }

    /**
     * Plain accessor pair for dayOfWeek; no other code in this class reads it.
     */
    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCourse(TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectCourse) {
        clearSelectZone();
        // Receives any TreeMap posted on EventBus. Keys must be weekday indexes 0 to 6 into
        // dayOfWeekList, and each list element maps slot times to a TextView. The whole selection
        // is rebuilt from scratch on every event.
        Iterator<Map.Entry<Integer, ArrayList<Map<double[], TextView>>>> iterator = selectCourse.entrySet().iterator();
        zoneSize = 0;
        boolean isLoop = false;
        Integer dayKey = 0;
        while (iterator.hasNext()) {
            Map.Entry<Integer, ArrayList<Map<double[], TextView>>> entry = iterator.next();
            String dayOfWeek = dayOfWeekList.get(entry.getKey());
            // A TreeMap iterates keys in ascending order, so only the first, earliest day sets
            // firstCourseTime. With dayKey 2 and weekNum 0, it is firstDayTime + 2 × 86,400,000
            // ms.
            if (!isLoop) {
                dayKey = entry.getKey();
                firstCourseTime = firstDayTime + weekMill * weekNum + dayKey * DAY_MILL;
            }
            isLoop = true;
            ArrayList<Map<double[], TextView>> zoneOfDay = entry.getValue();
            // zoneSize counts list elements, one per map, while the inner loop adds one label per
            // map entry.
            zoneSize += entry.getValue().size();
            ArrayList<double[]> selectZoneOfDay = new ArrayList<>();
            for (int i = 0; i < zoneOfDay.size(); i++) {
                Map<double[], TextView> textViewMap = zoneOfDay.get(i);
                Iterator<Map.Entry<double[], TextView>> zoneOfDayIterator = textViewMap.entrySet().iterator();
                while (zoneOfDayIterator.hasNext()) {
                    Map.Entry<double[], TextView> zoneOfDayEntry = zoneOfDayIterator.next();
                    double[] times = zoneOfDayEntry.getKey();
                    selectZoneOfDay.add(zoneOfDayEntry.getKey());
                    selectZoneStrings.add(ObranorUtil.handleTime(times, dayOfWeek));
                }
            }
            selectZone.put(entry.getKey(), selectZoneOfDay);
        }
        mBottomGridAdapter.updateList(selectZoneStrings);
        //更改已选时间状态显示
        mIsCheckTimeNum.setText("（" + zoneSize + "/" + currentMaxCount + "）");
        setBtnFinishEnable();
        // Reaching the required count expands the sheet so the full selection is visible.
        if (zoneSize == currentMaxCount) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * 展开布局
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showExpand(ShowScheduleBottomSheetEvent event) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 点击日历按钮，弹出日历
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCal(ShowSelectDateDialogEvent event) {
        initTimePicker();
    }

    /**
     * 点击第几周按钮，弹出框
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWeekSelect(ShowSelectWeekEvent event) {
        // The dialog gets this activity as its click listener, so the chosen week arrives in
        // onClickItem; it also receives the current week start.
        final ChooseScheduleWeekDialog chooseScheduleWeekDialog = new ChooseScheduleWeekDialog(this, this, firstDayTime);
        chooseScheduleWeekDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUpClassCount(ShowSelectUpClassCountEvent event) {
        // countPicker is built only in initUIData's branch with a bean.
        countPicker.show();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        // The range runs from a fixed early date to today plus 100 years. The month is reduced by
        // 1 because Calendar months start at 0, so a month field "05" becomes 4. The wheel opens
        // on the current week start.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String timeFormat = dateFormat.format(date);
        String[] split = timeFormat.split("-");
        int firsts = Integer.parseInt(split[0]);
        int seconds = Integer.parseInt(split[1]);
        int threes = Integer.parseInt(split[2]);
        Calendar endDate = Calendar.getInstance();
        endDate.set(firsts + 100, seconds - 1, threes);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date(firstDayTime));
        pvTime = new TimePickerView.Builder(this, this)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDividerColor(getResources().getColor(R.color.main_color))
                .build();
        pvTime.show();
    }

    //时间选择
    @Override
    public void onTimeSelect(Date date, View v) {
        // The picked date is turned into its week bounds before reloading.
        dealTimeMill(date);
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        //如果切换了时间，就把后台新数据拿过来了
        busyTimeParamsBean.setWeekSelectZone(null);
        // This uses busyTimeParamsBean and mAdapter without null checks. The request goes out
        // first; then the fragment's and the local selections are cleared, the counter shows 0 of
        // the required count, and the finish button is disabled.
        requestOrUpdateDataToUI(true, firstDayTime, 0);
        ScheduleByWeekSelectTimeFragment fragment = mAdapter.getItem(0);
        fragment.clearSelectZone();
        clearSelectZone();
        mBottomGridAdapter.updateList(selectZoneStrings);
        zoneSize = 0;
        setStartCheckTimeNum();
        setBtnFinishEnable();
    }

    /**
     * 处理时间戳开始时间和结束时间
     *
     * @param date
     */
    private void dealTimeMill(Date date) {
        long[] firstAndEndDayOfWeeksMill = ScheduleSelectTimeLogic.getFirstAndEndDayOfWeeksMill(date);
        assert firstAndEndDayOfWeeksMill != null;
        // Index 0 of the returned pair becomes the week start and index 1 the week end, so both
        // fields change together.
        firstDayTime = firstAndEndDayOfWeeksMill[0];
        lastDayTime = firstAndEndDayOfWeeksMill[1];
    }

    @Override
    public void onClickItem(ChooseScheduleWeekDialog dialog, int currentYearPosition, int currentWeekPosition, long currentStartMill, long currentEndMill) {
        // The chosen week's bounds replace the current ones, and refreshData then drops the old
        // selection and reloads.
        firstDayTime = currentStartMill;
        lastDayTime = currentEndMill;
        refreshData();
    }
}
