/*
 * Shows a single class and drives its scheduling, deletion, sharing and paged lesson list.
 * onCreate takes a ClassDetailBean from the intent, or else fetches the class by id. Either way,
 * initUI renders the bean according to its status and getAuditionClassMsg follows. Presenters
 * built with this activity call back into the view-interface methods here, and those callbacks
 * chain: deleting lessons refetches the class, then loads classrooms, then teachers, then opens
 * ScheduleCourseActivity. Shared fields such as status, classId, isSchedule, isMenuOpen and the
 * paging counters decide each callback's next step, and EventBus events from other screens trigger
 * a refetch through findClass.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.NextLessonGroupBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ShareBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.dialog.ScheduleSelectMenuBottomDialog;
import com.obranor.teach.android.dialog.ScheduleTipsDialog;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.event.UpdateClassDetailEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.moudle.classes.adapter.UpClassListAdapter;
import com.obranor.teach.android.moudle.classes.presenter.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.moudle.classes.presenter.impl.UpClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IClassDetailView;
import com.obranor.teach.android.moudle.classes.view.IUpClassView;
import com.obranor.teach.android.moudle.classroom.presenter.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.moudle.classroom.ui.AddClassRoomActivity;
import com.obranor.teach.android.moudle.classroom.ui.ClassRoomManagerActivity;
import com.obranor.teach.android.moudle.classroom.view.ISelectClassRoomView;
import com.obranor.teach.android.moudle.consult.ui.ConsultListActivity;
import com.obranor.teach.android.moudle.course.ui.CourseDetailActivity;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleCourseActivity;
import com.obranor.teach.android.moudle.share.presenter.SharePresenterImpl;
import com.obranor.teach.android.moudle.share.view.IShareView;
import com.obranor.teach.android.moudle.student.ui.AddStudentActivity;
import com.obranor.teach.android.moudle.student.ui.StudentManagerActivity;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherManagerView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.ShareUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CirclePercentView;
import com.obranor.teach.android.widget.WrapContentLinearLayoutManager;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both bottom dialogs report their choice through onClickItem. Each presenter created with this
 * activity delivers its results to the matching interface methods below.
 */
public class ClassDetailActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener,
        IClassDetailView, ISelectClassRoomView, ITeacherManagerView, IUpClassView,
        IShareView{
    /**
     * These fields are filled by the generated view binder and are used directly after
     * setContentView in onCreate.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnMenu;
    @Bind(R.id.class_detail_swipe)
    CustomSwipeRefreshLayout mSwipe;
    @Bind(R.id.class_detail_name_txt)
    TextView mClassNameTxt;
    @Bind(R.id.class_detail_course_txt)
    TextView mCourseNameTxt;
    @Bind(R.id.class_detail_price_txt)
    TextView mPriceTxt;
    @Bind(R.id.class_detail_teaching_way_txt)
    TextView mTeachingWayTxt;
    @Bind(R.id.class_detail_stu_txt)
    TextView mStuTxt;
    @Bind(R.id.class_detail_status_txt)
    TextView mStatusTxt;
    /**
     * mNodataText and emptyContainer form the whole-page empty state, which onFindResult shows
     * when the class cannot be loaded.
     */
    @Bind(R.id.content_text)
    TextView mNodataText;
    @Bind(R.id.empty_container)
    LinearLayout emptyContainer;
    @Bind(R.id.class_detail_btn_schedule)
    TextView mBtnSchedule;
    @Bind(R.id.class_detail_status_end_tips)
    TextView mStatusEndTips;
    @Bind(R.id.class_detail_status_end_btn_watch_list)
    TextView mStatusEndBtnWatchList;
    @Bind(R.id.class_detail_recy)
    RecyclerView mUpClassRecy;
    @Bind(R.id.class_detail_up_class_list_desc_container)
    RelativeLayout mUpClassListDescContainer;
    @Bind(R.id.class_detail_up_class_list_desc)
    TextView mUpClassListDesc;
    @Bind(R.id.circleView)
    CirclePercentView mCirclePercentView;
    @Bind(R.id.class_detail_num_scale)
    TextView mNumScale;
    @Bind(R.id.class_detail_num_unit)
    TextView mNumUnit;
    @Bind(R.id.content_view)
    RelativeLayout mContentView;
    @Bind(R.id.class_detail_enrollng_content_container)
    RelativeLayout mEnrollingContentContainer;
    @Bind(R.id.class_detail_share_container)
    LinearLayout mShareContainer;
    @Bind(R.id.class_detail_btn_add_stu)
    TextView mBtnAddStu;
    @Bind(R.id.class_detail_lesson_count_txt)
    TextView mLessonCountTxt;
    @Bind(R.id.class_detail_read_count)
    TextView mReadCount;
    @Bind(R.id.class_detail_ask_count)
    TextView mAskCount;
    @Bind(R.id.class_detail_read_count_container)
    RelativeLayout mReadContainer;
    @Bind(R.id.class_detail_ask_count_container)
    RelativeLayout mAskContainer;
    /**
     * These three views show the list's own empty or disconnect state through setEmptyView,
     * separately from the whole-page empty state.
     */
    @Bind(R.id.recy_list_empty_container)
    RelativeLayout mListEmptyContainer;
    @Bind(R.id.recy_empty_img)
    ImageView mListEmptyImg;
    @Bind(R.id.recy_empty_text)
    TextView mListEmptyText;
    /**
     * Rebuilt on every menu tap with two or three items depending on status, so the item numbers
     * onClickItem receives depend on the status at that moment.
     */
    private StudentMenuBottomDialog bottomDialog;
    /*提示对话框*/
    private SweetAlertDialog warnDialog;
    /**
     * Confirmation dialog used before deleting a class's lessons so they can be scheduled again;
     * its confirm button calls deleteLessonByClassId.
     */
    private SweetAlertDialog deleteLessonDialog;
    /**
     * Tells onClickItem which dialog produced the click. true means bottomDialog and false means
     * scheduleSelectMenuBottomDialog, and it is set just before each one is shown.
     */
    private boolean isMenuOpen;
    private ScheduleSelectMenuBottomDialog scheduleSelectMenuBottomDialog;
    /**
     * Passed to ScheduleCourseActivity. 1 and 2 come from schedule menu items 1 and 2 when status
     * is 1 or 2; 3 and 4 come from the same items when status is 3, after the old lessons are
     * deleted.
     */
    private int scheduleType = 0;
    /**
     * Set once existing lessons are deleted. getAuditionClassMsg (or onAuditionClassMsg, for an
     * audition class) then goes on to load classrooms instead of only ending the loading state.
     */
    private boolean isSchedule = false;

    /**
     * Zero-based page index for the lesson list. A refresh resets it to 0, a scroll-triggered load
     * pre-increments it, and a failed load-more decrements it again.
     */
    private int pageNum = 0;
    /**
     * Items requested per page. It is also the threshold the load-more checks compare the adapter
     * size against.
     */
    private int pageSize = 40;
    /**
     * mPosY is the y of the last ACTION_DOWN and mCurPosY the y of the last ACTION_MOVE; the touch
     * listener compares them on ACTION_UP to set isUp.
     */
    private float mPosY = 0;
    private float mCurPosY = 0;
    /**
     * true after an upward drag of more than 6 px. The scroll listener requires it before loading
     * the next page, so reaching the end by a downward fling does not fetch more.
     */
    private boolean isUp = false;
    /**
     * Taken from the server's last-page flag on each successful list result. It stops further
     * load-more requests.
     */
    private boolean isLastPage;
    /**
     * Kept so that initRecyAndSwipe can remove the previous listener before adding a new one,
     * because initUI, and with it initRecyAndSwipe, runs again on every class refetch.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * isRefresh and isSwipe mark the next list result as a replacement of the adapter data instead
     * of an append. Both are cleared at the end of onClassListByClassIdResult.
     */
    private boolean isRefresh = false;
    private boolean isSwipe = false;
    /**
     * Date label of the last header emitted. Appending a page keeps it, so a page that starts on
     * the same day as the previous page's last lesson adds no second header.
     */
    private String currentLabel = "";
    private Context context;
    private ClassDetailPresenterImpl mPresenter;
    private UpClassPresenterImpl mUpClassPresenter;
    private TeacherManagerPresenterImpl mTeacherPresenter;
    private SelectClassRoomPresenterImpl mClassRoomPresenter;
    private SharePresenterImpl mSharePresenter;

    private ClassDetailBean classBean;
    private UpClassListAdapter mUpClassAdapter;
    /**
     * 0 means no limit: the student text then shows the infinite string, the ring counts as full,
     * and adding students stays enabled.
     */
    private int maxStudentCount;
    private int enrollingCount;
    private int status;
    private List<NextLessonGroupBean> nextLessonGroupBeanList;
    private String className;
    private List<ClassRoomListBean.DataBean> classRoomList;
    private List<TeacherBean> teacherList;
    /**
     * Comes from the classId string extra when no bean is passed, and is overwritten from the bean
     * in initUI. It stays 0 if neither is present.
     */
    private int classId;
    /**
     * Total lesson count reported by the server. It is shown in the list title and used by the
     * load-more callback to end loading once the adapter holds that many items.
     */
    private int total;
    /**
     * Boxed and set only in initUI from the class type. getAuditionClassMsg and
     * setEnrollContentContainerVisiable unbox it, so both must run after initUI has set it.
     */
    private Boolean isAuditionClass;
    /**
     * true when a teacher id is stored. It hides the schedule button and the class menu, and makes
     * the read and ask containers unclickable.
     */
    private boolean isTeacher;
    private String teacherId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        // Registration here pairs with the unregister in onDestroy. Events arrive on the main
        // thread and refetch the class.
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.class_detail));
        context = this;
        mPresenter = new ClassDetailPresenterImpl(this);
        mUpClassPresenter = new UpClassPresenterImpl(this);
        mClassRoomPresenter = new SelectClassRoomPresenterImpl(this);
        mSharePresenter = new SharePresenterImpl(this);
        // With a bean, the screen renders immediately; without one it shows loading and waits for
        // onFindResult, which then runs the same initUI and getAuditionClassMsg pair.
        classBean = (ClassDetailBean) getIntent().getSerializableExtra("classBean");
        teacherId = SharedPreferenceUtil.getTeacherId();
        if (teacherId == null || "".equals(teacherId)) {
            isTeacher = false;
        } else {
            isTeacher = true;
        }
        if (classBean == null) {
            // The id arrives as a string. When it is empty, classId keeps its default 0 and that
            // id is requested.
            String classIdTemp = getIntent().getStringExtra("classId");
            if (!StringUtil.isEmpty(classIdTemp)) {
                classId = Integer.parseInt(classIdTemp);
            }
            // This loading state is ended by onFindResult's empty branch, or by
            // getAuditionClassMsg or its callbacks once the class is found.
            showLoading();
            mPresenter.findClass(this, this, "", classId + "");
        } else {
            initUI();
            getAuditionClassMsg();
        }
        //判断是否有网络连接
        if (!SystemUtil.isNetworkConnected()) {
            disConnet();
        }
    }

    /**
     * Only audition classes fetch view and ask counts. For other classes this goes on to the
     * classroom list after a reschedule's delete, else just ends the loading state started earlier.
     */
    private void getAuditionClassMsg() {
        // For an audition class, the counts request ends loading itself in onAuditionClassMsg,
        // which also checks isSchedule.
        if (isAuditionClass) {
            showLoading();
            mPresenter.getAuditionClassMessage(this, this, "", "" + classId);
        } else if (isSchedule) {
            // The flag is cleared before the request, so a later refetch from an event does not
            // restart scheduling.
            isSchedule = false;
            mClassRoomPresenter.getClassRoomList(context, context, "");
        } else {
            dismissLoading();
        }
    }

    /**
     * Shows the more-menu icon or removes the button from layout; initUI calls it with true only
     * for a non-teacher viewing a regular class.
     */
    public void menuBtnVisiable(boolean visiable) {
        if (visiable) {
            mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
            mBtnMenu.setVisibility(View.VISIBLE);
        } else {
            mBtnMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Renders classBean into the views and does nothing when the bean or its class is null. Status
     * picks the layout: 1 and 2 show enrollment info and sharing, 3 shows the paged lesson list
     * and requests its first page, 4 shows the end tips and the watch-list button. Any other
     * status leaves the status text empty and the ring at 0.
     */
    private void initUI() {
        if (classBean != null) {
            ClassBaseBean clazzDetail = classBean.getClazz();
            if (clazzDetail != null) {
                CourseBaseBean course = clazzDetail.getCourse();
                Integer type = clazzDetail.getType();
                // Type null or 1 marks a regular class and 2 an audition class. Any other type
                // leaves isAuditionClass as it was.
                if (type == null || type == 1) {
                    isAuditionClass = false;
                } else if (type == 2) {
                    isAuditionClass = true;
                }
                if (!isTeacher) {
                    if (!isAuditionClass) {
                        menuBtnVisiable(true);
                    } else {
                        menuBtnVisiable(false);
                    }
                } else {
                    menuBtnVisiable(false);
                }
                className = clazzDetail.getName();
                // The audition flag icon is drawn next to the name only when isAuditionClass is
                // true.
                ObranorUtil.setImageText(this, mClassNameTxt, R.mipmap.icon_audition_flag, className, isAuditionClass);
                // The pattern groups thousands and keeps at most two decimals with no trailing
                // zeros, so a fee of 1234.5 shows as 1,234.5 and 1200 as 1,200, using the default
                // locale's separators.
                NumberFormat nf = new DecimalFormat("###,###,###,###.##");
                String price = nf.format(clazzDetail.getFee());
                mPriceTxt.setText(getString(R.string.rmb_unit) + price);
                classId = clazzDetail.getId();
                if (clazzDetail.getTeachMode() == 1) {
                    mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_single));
                } else if (clazzDetail.getTeachMode() == 2) {
                    mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_all));
                }
                enrollingCount = classBean.getEnrollingCount();
                maxStudentCount = clazzDetail.getMaxStudentCount();
                int completeLessonCount = classBean.getCompleteLessonCount();
                Integer lessonCount = clazzDetail.getLessonCount();
                // With 12 enrolled and a limit of 30 the text reads 12/30; with limit 0 it reads
                // 12/ followed by the infinite string.
                if (maxStudentCount != 0) {
                    mStuTxt.setText(enrollingCount + "/" + maxStudentCount);
                } else {
                    mStuTxt.setText(enrollingCount + "/" + getString(R.string.infinite));
                }
                if (course != null) {
                    // Lesson time is in milliseconds and integer division truncates, so 2700000
                    // becomes 45 minutes and 90000 becomes 1.
                    int lessonTime = course.getLessonTime() / 1000 / 60;
                    mCourseNameTxt.setText(course.getName() + "，" + lessonTime + "分钟/节");
                }
                if (lessonCount != null) {
                    mLessonCountTxt.setText(lessonCount + "节");
                } else {
                    mLessonCountTxt.setText("0节");
                }
                // Fraction for the ring, turned into a whole percent after the switch. color and
                // statusString keep these defaults only when status matches no case.
                double present = 0;
                int color = getResources().getColor(R.color.font_green2);
                String statusString = "";
                status = clazzDetail.getStatus();
                switch (status) {
                    case 1:
                        // With no limit and at least one student, the ring is full. With no limit
                        // and no students, 0.0/0 gives NaN, which Math.round later turns into 0.
                        if (maxStudentCount == 0 && enrollingCount > 0) {
                            present = 1;
                        } else {
                            // With 12 of 30 enrolled this gives 0.4, drawn as 40.
                            present = (double) enrollingCount / maxStudentCount;
                        }
                        color = getResources().getColor(R.color.font_green2);
                        statusString = getString(R.string.class_manager_in_admission);
                        if (isTeacher) {
                            mBtnSchedule.setVisibility(View.GONE);
                        } else {
                            mBtnSchedule.setVisibility(View.VISIBLE);
                        }
                        mStatusEndTips.setVisibility(View.GONE);
                        mStatusEndBtnWatchList.setVisibility(View.GONE);
                        mUpClassRecy.setVisibility(View.GONE);
                        mSwipe.setEnabled(false);
                        mUpClassListDescContainer.setVisibility(View.GONE);
                        setEnrollContentContainerVisiable();
                        mShareContainer.setVisibility(View.VISIBLE);
                        mBtnAddStu.setVisibility(View.VISIBLE);
                        btnAddStuEnable();
                        break;
                    case 2:
                        // With no limit, the ring is drawn full for status 2 whatever the enrolled
                        // count.
                        if (maxStudentCount == 0) {
                            present = 1;
                        } else {
                            present = (double) enrollingCount / maxStudentCount;
                        }
                        color = getResources().getColor(R.color.main_color);
                        statusString = getString(R.string.class_manager_in_admission_complete);
                        if (isTeacher) {
                            mBtnSchedule.setVisibility(View.GONE);
                        } else {
                            mBtnSchedule.setVisibility(View.VISIBLE);
                        }
                        mStatusEndTips.setVisibility(View.GONE);
                        mStatusEndBtnWatchList.setVisibility(View.GONE);
                        mUpClassRecy.setVisibility(View.GONE);
                        mShareContainer.setVisibility(View.VISIBLE);
                        mSwipe.setEnabled(false);
                        setEnrollContentContainerVisiable();
                        mUpClassListDescContainer.setVisibility(View.GONE);
                        mBtnAddStu.setVisibility(View.VISIBLE);
                        btnAddStuEnable();
                        break;
                    case 3:
                        // 6 completed of 20 lessons gives 0.3, shown as 30%. The lessonCount
                        // Integer is unboxed here when it is set.
                        present = lessonCount == null ? 0 : (double) completeLessonCount / lessonCount;
                        color = getResources().getColor(R.color.orange);
                        statusString = getString(R.string.open_course);
                        mBtnSchedule.setVisibility(View.GONE);
                        mStatusEndTips.setVisibility(View.GONE);
                        mStatusEndBtnWatchList.setVisibility(View.GONE);
                        mEnrollingContentContainer.setVisibility(View.GONE);
                        mUpClassRecy.setVisibility(View.VISIBLE);
                        mShareContainer.setVisibility(View.GONE);
                        mBtnAddStu.setVisibility(View.GONE);
                        mSwipe.setEnabled(true);
                        // A fresh list and adapter are made on every initUI pass for status 3, so
                        // a refetch drops the previous pages and starts again from page 0.
                        nextLessonGroupBeanList = new ArrayList<>();
                        mUpClassAdapter = new UpClassListAdapter(R.layout.item_index_recyclerview, R.layout.item_index_head_label, nextLessonGroupBeanList);
                        mUpClassAdapter.openLoadAnimation();
                        mUpClassRecy.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        mUpClassRecy.setAdapter(mUpClassAdapter);
                        initRecyAndSwipe();
                        // Marks the coming first page as a replacement, so
                        // onClassListByClassIdResult sets new data instead of appending.
                        isRefresh = true;
                        pageNum = 0;
                        mSwipe.setRefreshing(true);
                        mUpClassPresenter.getUpClassListByClassId(context, context, "", "" + classId, false, "" + pageNum, "" + pageSize);
                        break;
                    case 4:
                        // Same completed-over-total rule as status 3. Here the lesson list is
                        // hidden and only the watch-list button leads to lessons.
                        present = lessonCount == null ? 0 : (double) completeLessonCount / lessonCount;
                        color = getResources().getColor(R.color.home_bg);
                        statusString = getString(R.string.class_manager_lesson_end);
                        mBtnSchedule.setVisibility(View.GONE);
                        mShareContainer.setVisibility(View.GONE);
                        mEnrollingContentContainer.setVisibility(View.GONE);
                        mStatusEndTips.setVisibility(View.VISIBLE);
                        mBtnAddStu.setVisibility(View.GONE);
                        mStatusEndBtnWatchList.setVisibility(View.VISIBLE);
                        mUpClassRecy.setVisibility(View.GONE);
                        mSwipe.setEnabled(false);
                        mUpClassListDescContainer.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                mStatusTxt.setText(statusString);
                mStatusTxt.setTextColor(color);
                // 0.4 becomes 40. Values above 1, such as 35 enrolled against a limit of 30
                // (1.1667), round to 117 and are capped at 100.
                long round = Math.round(present * 100);
                int progress = (int) Math.min(round, 100L);
                mCirclePercentView.setSmallColor(color);
                mCirclePercentView.setPercent(progress);
                // Statuses 3 and 4 show the capped percent with the percent unit; other statuses
                // show the enrolled head count with the people unit.
                if (status == 3 || status == 4) {
                    mNumScale.setText(progress + "");
                } else {
                    mNumScale.setText(enrollingCount + "");
                }
                mNumScale.setTextColor(color);
                if (status == 3 || status == 4) {
                    mNumUnit.setText(getString(R.string.percent_unit));
                } else {
                    mNumUnit.setText(getString(R.string.people_unit));
                }
                mNumUnit.setTextColor(color);
            }
        }
    }

    /**
     * The read and ask counters appear only for audition classes. Teachers see them but cannot
     * open the consult list from them.
     */
    private void setEnrollContentContainerVisiable() {
        if (isAuditionClass) {
            if (isTeacher) {
                mReadContainer.setClickable(false);
                mAskContainer.setClickable(false);
            } else {
                mReadContainer.setClickable(true);
                mAskContainer.setClickable(true);
            }
            mEnrollingContentContainer.setVisibility(View.VISIBLE);
        } else {
            mEnrollingContentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adding is enabled when there is no limit or the class is below it; at 30 of 30 the button is
     * greyed and disabled.
     */
    private void btnAddStuEnable() {
        if (maxStudentCount != 0) {
            if (enrollingCount < maxStudentCount) {
                mBtnAddStu.setBackgroundResource(R.drawable.main_btn_background_white_to_blue);
                mBtnAddStu.setTextColor(getResources().getColor(R.color.main_color));
                mBtnAddStu.setEnabled(true);
            } else {
                mBtnAddStu.setBackgroundResource(R.drawable.clickable_false_round_bg);
                mBtnAddStu.setTextColor(getResources().getColor(R.color.font_black_gray));
                mBtnAddStu.setEnabled(false);
            }
        } else {
            mBtnAddStu.setBackgroundResource(R.drawable.main_btn_background_white_to_blue);
            mBtnAddStu.setTextColor(getResources().getColor(R.color.main_color));
            mBtnAddStu.setEnabled(true);
        }
    }

    /**
     * Wires paging and pull-to-refresh for the status 3 lesson list. Pages are fetched by the
     * scroll listener, not by the adapter's load-more callback.
     */
    private void initRecyAndSwipe() {
        mUpClassAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This callback never requests data; it only ends load-more. With 25 items, which
                // is below 40, it ends at once; with 80 items and a total of 80 it ends too.
                if (mUpClassAdapter.getData().size() < pageSize) {
                    mUpClassAdapter.loadMoreEnd();
                } else {
                    if (mUpClassAdapter.getData().size() >= total) {
                        mUpClassAdapter.loadMoreEnd();
                    }
                }
            }
        }, mUpClassRecy);
        // Records drag direction for the scroll listener and returns false, so the RecyclerView
        // still handles the touch and scrolls.
        mUpClassRecy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A downward move of more than 25 px clears isUp and an upward move of
                        // more than 6 px sets it; smaller moves keep the previous value. mCurPosY
                        // keeps the last move of an earlier gesture if this one had no
                        // ACTION_MOVE.
                        if ((mCurPosY - mPosY) > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            isUp = false;
                        } else if ((mCurPosY - mPosY) < 0 && (Math.abs(mCurPosY - mPosY) > 6)) {
                            isUp = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The layout manager set in initUI is read here, and it must be a LinearLayoutManager for
        // this cast.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mUpClassRecy.getLayoutManager();
        if (mScrollListener != null) {
            mUpClassRecy.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // Next page only once scrolling stops with the last item in view after an
                    // upward drag.
                    if (lostPos == (layoutManager.getItemCount() - 1) && isUp) { //最后一个可见的item为最后一条item，就加载下一页
                        // A first page shorter than pageSize, or a last-page flag from the server,
                        // ends loading instead.
                        if (mUpClassAdapter.getData().size() >= pageSize && !isLastPage) {
                            mSwipe.setEnabled(false);
                            // The pre-increment requests page 1 after page 0. Since neither
                            // refresh flag is set, the result is appended in
                            // onClassListByClassIdResult.
                            mUpClassPresenter.getUpClassListByClassId(context, context, "", "" + classId, false, "" + ++pageNum, "" + pageSize);
                            mUpClassAdapter.loadMoreComplete();
                            mSwipe.setEnabled(true);
                        } else {
                            mUpClassAdapter.loadMoreEnd();
                        }
                    }
                }
            }
        };
        mUpClassRecy.addOnScrollListener(mScrollListener);
        // Pull-to-refresh restarts from page 0 and sets isSwipe, so the result replaces the list.
        // Adapter load-more is switched off during the reload.
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipe = true;
                pageNum = 0;
                mUpClassAdapter.setEnableLoadMore(false);
                mUpClassPresenter.getUpClassListByClassId(context, context, "", "" + classId, false, "" + pageNum, "" + pageSize);
            }
        });
    }

    @OnClick({R.id.class_detail_course_msg_container, R.id.class_detail_student_count_container, R.id.class_detail_up_class_list_btn_all, R.id.class_detail_read_count_container, R.id.class_detail_btn_schedule, R.id.class_detail_btn_add_stu, R.id.class_detail_share_to_circle, R.id.class_detail_share_to_wechat, R.id.class_detail_share_to_sina, R.id.class_detail_share_to_qq, R.id.master_btn_back, R.id.master_btn_img, R.id.class_detail_status_end_btn_watch_list, R.id.class_detail_ask_count_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_detail_course_msg_container:
                Intent courseIntent = new Intent(this, CourseDetailActivity.class);
                courseIntent.putExtra("courseBean", classBean.getClazz().getCourse());
                courseIntent.putExtra("isAudition", isAuditionClass);
                courseIntent.putExtra("isClassDetailJump", true);
                startActivity(courseIntent);
                break;
            case R.id.class_detail_student_count_container:
                Intent intent = new Intent(this, StudentManagerActivity.class);
                intent.putExtra("classId", classId + "");
                intent.putExtra("classBaseBean", classBean.getClazz());
                intent.putExtra("maxStudentCount", maxStudentCount);
                intent.putExtra("enrollingCount", enrollingCount);
                intent.putExtra("isClass", true);

                startActivity(intent);
                break;
            // Both list buttons open the same lesson list screen. The title extra is added only
            // when the class name is non-empty.
            case R.id.class_detail_up_class_list_btn_all:
            case R.id.class_detail_status_end_btn_watch_list:
                Intent upClassIntent = new Intent(this, UpClassListActivity.class);
                if (classBean != null && classBean.getClazz() != null) {
                    if (!StringUtil.isEmpty(classBean.getClazz().getName())) {
                        upClassIntent.putExtra("upClassListTitle", classBean.getClazz().getName());
                    }
                }
                upClassIntent.putExtra("classId", classId + "");
                startActivity(upClassIntent);
                break;
            case R.id.class_detail_read_count_container:
            case R.id.class_detail_ask_count_container:
                Intent consultIntent = new Intent(this, ConsultListActivity.class);
                consultIntent.putExtra("classBean", classBean.getClazz());
                consultIntent.putExtra("className", className);
                consultIntent.putExtra("classId", classId + "");
                startActivity(consultIntent);
                break;
            case R.id.class_detail_btn_schedule:
                // isMenuOpen is cleared so that onClickItem sends the chosen item to
                // switchScheduleItem.
                scheduleSelectMenuBottomDialog = new ScheduleSelectMenuBottomDialog(context, this, getString(R.string.tips_schedule_byweek), getString(R.string.tips_schedule_bysection));
                isMenuOpen = false;
                scheduleSelectMenuBottomDialog.show();
                break;
            case R.id.class_detail_btn_add_stu:
                Intent studentIntent = new Intent(this, AddStudentActivity.class);
                studentIntent.putExtra("classId", classId);
                startActivity(studentIntent);
                break;
            case R.id.class_detail_share_to_circle:
                getShareUrl("1", 2);
                break;
            case R.id.class_detail_share_to_wechat:
                getShareUrl("1", 1);
                break;
            case R.id.class_detail_share_to_sina:
                getShareUrl("4", 4);
                break;
            case R.id.class_detail_share_to_qq:
                getShareUrl("2", 3);
                break;
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                // Status 3 gets a third menu item for scheduling again. Setting isMenuOpen makes
                // onClickItem route the choice to switchMenuItem.
                if (status == 1 || status == 2 | status == 4) {
                    bottomDialog = new StudentMenuBottomDialog
                            (this, getString(R.string.edit), getString(R.string.delete), this);
                } else if (status == 3) {
                    bottomDialog = new StudentMenuBottomDialog
                            (this, getString(R.string.edit), getString(R.string.delete), getString(R.string.menu_schedule_course_again), this);
                }
                isMenuOpen = true;
                bottomDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * urlType: "1" WeChat, "2" QQ, "4" Weibo; shareType: 1 WeChat friend, 2 WeChat moments, 3 QQ, 4 Weibo
     */
    public void getShareUrl(String urlType, int shareType) {
        // Loading is ended in onGetShareUrlResult, which also chooses the share target from
        // urlType and shareType.
        showLoading();
        mSharePresenter.getShareUrl(this, this, "", "7", classBean.getClazz().getId() + "", urlType, shareType);
    }

    @Override
    public void onClickItem(int item) {
        if (isMenuOpen) {
            bottomDialog.dismiss();
            switchMenuItem(item);
        } else {
            scheduleSelectMenuBottomDialog.dismiss();
            switchScheduleItem(item);
        }
    }

    void switchScheduleItem(int item) {
        // For status 1 or 2, either item goes straight to the classroom list with scheduleType 1
        // or 2. For status 3, existing lessons are deleted first after confirmation. Other
        // statuses do nothing.
        switch (item) {
            //按星期排课
            case 1:
                switch (status) {
                    case 1:
                    case 2:
                        scheduleType = 1;
                        showLoading();
                        mClassRoomPresenter.getClassRoomList(context, context, "");
                        break;
                    case 3:
                        scheduleType = 3;
                        deleteLessonDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                        deleteLessonDialog.setTitleText(getString(R.string.schedule_tips))
                                .setContentText(getString(R.string.schedule_course_again))
                                .setConfirmText(getString(R.string.confirm))
                                .setCancelText(getString(R.string.cancel));
                        deleteLessonDialog.show();
                        deleteLessonDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                deleteLessonDialog.dismiss();
                                showLoading();
                                // The result goes to onDeleteLessonResult, which refetches the
                                // class and then continues to classrooms.
                                mPresenter.deleteLessonByClassId(context, context, "", "" + classId);
                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (status) {
                    case 1:
                    case 2:
                        scheduleType = 2;
                        showLoading();
                        mClassRoomPresenter.getClassRoomList(context, context, "");
                        break;
                    case 3:
                        scheduleType = 4;
                        deleteLessonDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                        deleteLessonDialog.setTitleText(getString(R.string.schedule_tips))
                                .setContentText(getString(R.string.schedule_course_again))
                                .setConfirmText(getString(R.string.confirm))
                                .setCancelText(getString(R.string.cancel));
                        deleteLessonDialog.show();
                        deleteLessonDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                deleteLessonDialog.dismiss();
                                showLoading();
                                mPresenter.deleteLessonByClassId(context, context, "", "" + classId);
                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    void switchMenuItem(int item) {
        // 1 opens the edit screen with the current bean, 2 asks before deleting the class, and 3
        // opens the schedule type dialog.
        switch (item) {
            case 1:
                Intent intent = new Intent(context, AddClassActivity.class);
                intent.putExtra("mFromManagePage", true);
                intent.putExtra("classBean", classBean);
                startActivity(intent);
                break;
            case 2:
                warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                warnDialog.setConfirmText(getString(R.string.confirm))
                        .setCancelText(getString(R.string.cancel))
                        .setTitleText(getString(R.string.delete_tips));
                ClassBaseBean clazz = classBean.getClazz();
                // The prompt text depends on status; for any status outside 1 to 4 the dialog
                // shows only a title.
                if (clazz.getStatus() == 1 || clazz.getStatus() == 2) {
                    warnDialog.setContentText(getString(R.string.confirm_delete_class_enroll) + "\""
                            + clazz.getName() + "\"?");
                }
                if (clazz.getStatus() == 3 || clazz.getStatus() == 4) {
                    warnDialog.setContentText(getString(R.string.confirm_delete_class_schedule) + "\""
                            + clazz.getName() + "\"?");
                }
                warnDialog.show();
                warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        warnDialog.dismiss();
                        showLoading();
                        // The result goes to onDeleteResult, which closes this screen on success.
                        mPresenter.deleteClass(context, context, "", "" + classId);
                    }
                });
                break;
            case 3:
                scheduleSelectMenuBottomDialog = new ScheduleSelectMenuBottomDialog(context, this, getString(R.string.tips_schedule_byweek), getString(R.string.tips_schedule_bysection));
                isMenuOpen = false;
                scheduleSelectMenuBottomDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.delete_success));
                finish();
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {
        if (courseDetailBean == null || courseDetailBean.getData() == null) {            //获取不到课程信息
            dismissLoading();
            mBtnMenu.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            mNodataText.setText(getString(R.string.empty_lesson_text));
            mListEmptyContainer.setVisibility(View.GONE);
        } else {
            // The menu is shown here first, and initUI may hide it again depending on teacher and
            // class type.
            mBtnMenu.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            classBean = courseDetailBean.getData();
            initUI();
            getAuditionClassMsg();
        }

    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                // The refetched class goes through initUI and getAuditionClassMsg, which (or
                // onAuditionClassMsg) then sees this flag and continues to the classroom list.
                isSchedule = true;
                mPresenter.findClass(this, this, "", classId + "");
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onAuditionClassMsg(AuditionClassMsgBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                AuditionClassMsgBean.DataBean dataBean = resultBean.getData();
                if (dataBean != null) {
                    Integer viewCount = dataBean.getViewCount();
                    Integer unReadCount = dataBean.getUnReadCount();
                    if (viewCount != null && viewCount != 0) {
                        mReadCount.setText(viewCount + "");
                    } else {
                        mReadCount.setText("0");
                    }
                    if (unReadCount != null && unReadCount != 0) {
                        mAskCount.setText(unReadCount + "");
                    } else {
                        mAskCount.setText("0");
                    }
                }
                if (isSchedule) {
                    isSchedule = false;
                    mClassRoomPresenter.getClassRoomList(context, context, "");
                } else {
                    dismissLoading();
                }
                break;
            case 2:
                dismissLoading();
                break;
            default:
                dismissLoading();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateClassDetailEvent event) {
        mPresenter.findClass(this, this, "", classId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEnrollUpdate(StuDetailUpdateClassEvent event) {
        mPresenter.findClass(this, this, "", classId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailUpdate(UpdateClassListEvent event) {
        mPresenter.findClass(this, this, "", classId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleUpdate(UpdateScheduleEvent event) {
        mPresenter.findClass(this, this, "", classId + "");
    }

    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        if (classRoomListBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
            if (classRoomListBean.getData() == null || classRoomListBean.getData().size() == 0) {
                dismissLoading();
                ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(context, context.getResources().getString(R.string.schedule_no_enrolling_classroom), new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(Dialog dialog, int item) {
                        dialog.dismiss();
                        if (item == 1) {
                            context.startActivity(new Intent(context, ClassRoomManagerActivity.class));
                            context.startActivity(new Intent(context, AddClassRoomActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            } else {
                classRoomList = classRoomListBean.getData();
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                if (schoolInfo != null && !"".equals(schoolInfo)) {
                    String[] schools = schoolInfo.split(",");
                    mTeacherPresenter = new TeacherManagerPresenterImpl(this);
                    mTeacherPresenter.onGetTeacherList(context, context, "", schools[0], "0", "40", true, "");
                } else {
                    dismissLoading();
                }
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onAdjustClassRoomList(ClassRoomListBean resultBean) {

    }

    @Override
    public void onTeacherListResult(TeacherListBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (resultBean.getData() != null && resultBean.getData().getSize() != 0) {
                    teacherList = resultBean.getData().getData();
                    Intent intent = new Intent();
                    intent.setClass(context, ScheduleCourseActivity.class);
                    intent.putExtra("classBaseBean", classBean);
                    intent.putExtra("classRoomBean", classRoomList.get(0));
                    intent.putExtra("teacherBean", teacherList.get(0));
                    intent.putExtra("scheduleType", scheduleType);
                    context.startActivity(intent);
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onAllowTeacherJoinResult(ResultBean resultBean) {

    }

    @Override
    public void onRejectTeacherJoinResult(ResultBean resultBean) {

    }

    @Override
    public void onAdjustTeacherListResult(TeacherListBean teacherListBean) {

    }

    @Override
    public void onClassListByClassIdResult(ClassLessonListBean lessonListBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner is stopped on the main thread, guarded against mSwipe being null.
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                }
            }
        });
        switch (lessonListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ClassLessonListBean.DataBean dataBean = lessonListBean.getData();
                if (dataBean != null) {
                    mUpClassListDescContainer.setVisibility(View.VISIBLE);
                    total = dataBean.getTotal();
                    mUpClassListDesc.setText("上课列表（" + total + "）");
                    isLastPage = dataBean.isLastPage();
                    List<NextLessonBean> nextLessonBeanList = dataBean.getData();
                    if (nextLessonBeanList == null || nextLessonBeanList.size() <= 0) {
                        // An empty page clears the adapter only for a refresh. An empty appended
                        // page leaves earlier rows in place but still shows the empty view.
                        if (isRefresh || isSwipe) {
                            mUpClassAdapter.setNewData(new ArrayList<NextLessonGroupBean>());
                        }
                        mUpClassListDescContainer.setVisibility(View.GONE);
                        setEmptyView(getString(R.string.lesson_empty_text), false);
                    } else {
                        mListEmptyContainer.setVisibility(View.GONE);
                        // The append path keeps currentLabel from the previous page, so a page
                        // that continues the same day adds no duplicate header.
                        if (!isRefresh && !isSwipe && !mSwipe.isRefreshing()) {
                            List<NextLessonGroupBean> newLessonGroupList = new ArrayList<NextLessonGroupBean>();
                            for (int i = 0; i < nextLessonBeanList.size(); i++) {
                                long lesssonStartTime = nextLessonBeanList.get(i).getLesssonStartTime();
                                String startTime = TimeZoneUtil.getNewChatTime4(lesssonStartTime)[0];
                                if (currentLabel.equals(startTime)) {
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                } else {
                                    currentLabel = startTime;
                                    newLessonGroupList.add(new NextLessonGroupBean(true, startTime));
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                }
                            }
                            mUpClassAdapter.addData(newLessonGroupList);
                        } else {
                            if (nextLessonGroupBeanList != null) {
                                nextLessonGroupBeanList.clear();
                            }
                            // The replace path starts with no label, so the first lesson always
                            // gets a header.
                            currentLabel = "";
                            List<NextLessonGroupBean> newLessonGroupList = new ArrayList<NextLessonGroupBean>();
                            for (int i = 0; i < nextLessonBeanList.size(); i++) {
                                long lesssonStartTime = nextLessonBeanList.get(i).getLesssonStartTime();
                                String startTime = TimeZoneUtil.getNewChatTime4(lesssonStartTime)[0];
                                if (currentLabel.equals(startTime)) {
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                } else {
                                    currentLabel = startTime;
                                    newLessonGroupList.add(new NextLessonGroupBean(true, startTime));
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                }
                            }
                            mUpClassAdapter.setNewData(newLessonGroupList);
                            isSwipe = false;
                            isRefresh = false;
                        }
                    }
                } else if (mUpClassAdapter.getData().size() == 0) {
                    mUpClassListDescContainer.setVisibility(View.GONE);
                    setEmptyView(getString(R.string.lesson_empty_text), false);
                }
                break;
            default:
                // A failed load-more gives back the page it took, so the next scroll asks for the
                // same page again: pageNum 2 fails, drops to 1, and the next scroll requests 2.
                if (!isRefresh && !isSwipe && pageNum > 0) {
                    pageNum--;
                }
                setEmptyView(getString(R.string.lesson_empty_text), false);
                mUpClassListDescContainer.setVisibility(View.GONE);
                ToastUtil.shortShow(TipsUtil.getTipsString(lessonListBean.getResultCode()));
                break;
        }
        // Both flags are cleared after every result, so only the response to the request that set
        // them is treated as a replacement.
        isSwipe = false;
        isRefresh = false;
    }

    @Override
    public void onClassListByStudentIdResult(ClassLessonListBean lessonListBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disConnet();
    }

    void disConnet() {
        // Drops all lesson rows and shows the disconnect image. The adapter exists only for status
        // 3, hence the null check.
        mUpClassListDescContainer.setVisibility(View.GONE);
        if (mUpClassAdapter != null) {
            mUpClassAdapter.getData().clear();
            mUpClassAdapter.notifyDataSetChanged();
        }
        setEmptyView(getString(R.string.dis_conn_text), true);
        mSwipe.setRefreshing(false);
    }

    private void setEmptyView(String text, boolean isNoNet) {
        // Shows the list-level empty view with the disconnect image when isNoNet is true and the
        // empty-list image otherwise.
        mListEmptyContainer.setVisibility(View.VISIBLE);
        if (isNoNet) {
            mListEmptyImg.setImageResource(R.mipmap.disconn_image);
        } else {
            mListEmptyImg.setImageResource(R.mipmap.icon_list_empty);
        }
        mListEmptyText.setText(text);
    }

    @Override
    public void onGetShareUrlResult(ShareBean resultBean, String urlType, int shareType) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (resultBean.getData() != null) {
                    String description = resultBean.getData().getDescription();
                    if (description == null || "null".equals(description)) {
                        description = "";
                    }
                    String title = resultBean.getData().getTitle();
                    if (title == null || "null".equals(title)) {
                        title = "";
                    }
                    if ("1".equals(urlType)) {
                        if (1 == shareType) {
                            ShareUtil.shareUrlToWX(this, resultBean.getData().getUrl(), title, description);
                        } else {
                            ShareUtil.shareUrlToWXCircle(this, resultBean.getData().getUrl(), title, description);
                        }
                    } else if ("2".equals(urlType)) {
                        ShareUtil.shareUrlToQQ(this, resultBean.getData().getUrl(), title, description);
                    } else if ("4".equals(urlType)) {
                        ShareUtil.shareUrlToSina(this, resultBean.getData().getUrl(), title, description);
                    }
                }
                break;
            // Result code 2 ends loading without a message; other failures show the tip for their
            // code.
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
