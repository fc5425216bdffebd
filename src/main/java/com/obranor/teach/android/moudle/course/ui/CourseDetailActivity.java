/*
 * Shows one course's details (name, lesson length, fee, enrollment cap, school and a shortened
 * description) and offers actions on it that depend on who is viewing. The course arrives either
 * as a serialized CourseBaseBean extra or is fetched by the courseId extra through
 * CourseDetailPresenterImpl, whose onCourseDetail callback stores it and calls fillData. fillData
 * uses the audition flag, the course status and the teacher, manager and class-detail flags to
 * decide which rows and buttons are visible. Clicks are dispatched by view id to other screens or
 * to a bottom menu for edit and delete. Deletion goes through CourseManagerPresenterImpl, and
 * result code 30 triggers a class-list query whose names are shown in a blocking dialog.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.CourseDetailBean;
import com.obranor.teach.android.bean.CourseIntroBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ImageBean;
import com.obranor.teach.android.bean.PriceBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.RefreshIndexTitleEvent;
import com.obranor.teach.android.event.UpdateCourseDetailEvent;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseDetailPresenterImpl;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.moudle.course.view.ICourseDetailView;
import com.obranor.teach.android.moudle.course.view.ICourseManagerView;
import com.obranor.teach.android.moudle.school.ui.UpdateSchoolActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity implements ICourseDetailView, ICourseManagerView, BaseBottomDialog.OnClickBottomItemListener {
    /**
     * Lesson lengths in milliseconds, matched against the course's lesson time in fillData; for
     * example, TIME_45 is 45 × 60 × 1000 = 2,700,000. They are int constants so they can serve as
     * switch labels.
     */
    public static final int TIME_30 = 1800000;
    public static final int TIME_40 = 2400000;
    public static final int TIME_45 = 2700000;
    public static final int TIME_60 = 3600000;
    public static final int TIME_90 = 5400000;
    public static final int TIME_120 = 7200000;
    public static final int TIME_150 = 9000000;
    public static final int TIME_180 = 10800000;

    /**
     * These fields are assigned directly by CourseDetailActivity$$ViewBinder from the listed ids,
     * so they cannot be private.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageView mBtnMenu;
    @Bind(R.id.course_detail_name_txt)
    TextView mNameTxt;
    @Bind(R.id.course_detail_name_container)
    RelativeLayout mNameContainer;
    @Bind(R.id.course_detail_time_length_txt)
    TextView mTimeLengthTxt;
    @Bind(R.id.course_detail_time_length_container)
    RelativeLayout mTimeLengthContainer;
    @Bind(R.id.course_detail_fee_txt)
    TextView mFeeTxt;
    @Bind(R.id.course_detail_fee_container)
    RelativeLayout mFeeContainer;
    @Bind(R.id.course_detail_enrolling_count_txt)
    TextView mEnrollingCountTxt;
    @Bind(R.id.course_detail_enrolling_count_container)
    RelativeLayout mEnrollingCountContainer;
    @Bind(R.id.course_detail_school_msg_txt)
    TextView mSchoolMsgTxt;
    @Bind(R.id.course_detail_school_msg_container)
    RelativeLayout mSchoolMsgContainer;
    @Bind(R.id.course_detail_description_txt)
    TextView mDescriptionTxt;
    @Bind(R.id.course_detail_description_container)
    RelativeLayout mDescriptionContainer;
    @Bind(R.id.course_detail_audition_container)
    LinearLayout mAuditionContainer;
    @Bind(R.id.course_detail_btn_action)
    TextView mBtnAction;
    @Bind(R.id.course_detail_no_pass)
    RelativeLayout mNoPassContainer;
    @Bind(R.id.content_text)
    TextView mEmptyText;
    @Bind(R.id.empty_view)
    LinearLayout mEmptyView;
    @Bind(R.id.course_detail_content_view)
    LinearLayout mContentView;
    @Bind(R.id.course_detail_audition_option)
    TextView mAuditionOption;


    /**
     * School id taken from the stored "id,name" school info; it is compared as a string against
     * each role's school id.
     */
    private String currentSchoolId;
    /**
     * Role whose school matches currentSchoolId, sent to UpdateSchoolActivity. It stays null, or
     * keeps an earlier match, when no role matches.
     */
    private TeacherRoleBean currentRoleBean;
    private CourseBaseBean courseBean;
    private CourseManagerPresenterImpl mManagerPresenter;
    private CourseDetailPresenterImpl mPresenter;
    /**
     * Boxed so that it can hold a null from CourseBaseBean.getAudition; fillData treats null like
     * false.
     */
    private Boolean audition;
    /**
     * True when fillData took the no-audition branch; it makes the action button add the
     * openAudition extra for AddCourseActivity.
     */
    private boolean isOpenAudition = false;
    /**
     * Built from the description and cover images in initAuditionMsg and sent to
     * CourseIntroActivity; it is null until a non-null description is seen.
     */
    private CourseIntroBean courseIntroBean;
    private String courseId;
    private boolean isManager;
    private boolean isTeacher;
    /**
     * Lesson length in milliseconds from the course, cast to int for the switch in fillData.
     */
    private long timeLength;
    /**
     * When true, the intent's isAudition value is kept instead of the course's own flag, and the
     * action button stays hidden.
     */
    private boolean isClassDetailJump;
    private boolean isChanged;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Registered for the activity's lifetime so the two @Subscribe methods receive events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Has to come before the branch: it reads the courseBean extra that picks the branch and
        // creates the mPresenter used in the else path.
        initBaseParams();
        if (courseBean != null) {
            fillData();
        } else {
            // With no bean in the intent, the screen shows the loader and fetches by id;
            // onCourseDetail dismisses the loader and fills the views on success.
            showLoading();
            courseId = getIntent().getStringExtra("courseId");
            mPresenter.getCourseDetail(this, this, "", courseId);
        }

    }


    private void initBaseParams() {
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.detail_course));
        courseBean = (CourseBaseBean) getIntent().getSerializableExtra("courseBean");
        isManager = getIntent().getBooleanExtra("isManager", false);
        isClassDetailJump = getIntent().getBooleanExtra("isClassDetailJump", false);
        // Autoboxed into the Boolean field, so it is never null at this point; fillData may
        // replace it with the course's own nullable flag.
        audition = getIntent().getBooleanExtra("isAudition", false);
        String teacherId = SharedPreferenceUtil.getTeacherId();
        // A non-empty stored teacher id marks the viewer as a teacher, which hides the action
        // button in every branch of fillData.
        isTeacher = !StringUtil.isEmpty(teacherId);
        mPresenter = new CourseDetailPresenterImpl(this);
        mManagerPresenter = new CourseManagerPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 填充数据
     */
    @SuppressLint("SetTextI18n")
    private void fillData() {
        // courseId is rebuilt from the bean here, so after a fetch it reflects the loaded course
        // rather than the intent extra.
        courseId = "" + courseBean.getId();
        if (courseBean.getName() != null) {
            mNameTxt.setText(courseBean.getName());
        }
        timeLength = courseBean.getLessonTime();
        String timeString = "";
        // The int cast is exact for these values, all below Integer.MAX_VALUE. For example,
        // 5,400,000 hits TIME_90 and shows the ninety-minute string, while 3,000,000 (50 minutes)
        // matches no case and leaves the text empty.
        switch ((int) timeLength) {
            case TIME_30:
                timeString = getString(R.string.thirty_minute);
                break;
            case TIME_40:
                timeString = getString(R.string.forty_minute);
                break;
            case TIME_45:
                timeString = getString(R.string.forty_five_minute);
                break;
            case TIME_60:
                timeString = getString(R.string.sixty_minute);
                break;
            case TIME_90:
                timeString = getString(R.string.ninety_minute);
                break;
            case TIME_120:
                timeString = getString(R.string.one_hundred_and_twenty_minute);
                break;
            case TIME_150:
                timeString = getString(R.string.one_hundred_and_fifty_minute);
                break;
            case TIME_180:
                timeString = getString(R.string.one_hundred_and_eighty_minute);
                break;
        }
        mTimeLengthTxt.setText(timeString);
        // When the screen was opened from a class detail, the isAudition extra wins; otherwise the
        // course's own flag, which may be null, replaces it.
        if (!isClassDetailJump) {
            audition = courseBean.getAudition();
        }
        // Both null and false fall to the else branch, so a course with no audition flag is
        // treated as having none.
        if (audition != null && audition) {
            //已申请试听
            mAuditionContainer.setVisibility(View.VISIBLE);
            // The fee, enrollment, school and description rows are filled only on this branch;
            // with no audition they keep whatever text they already had.
            initAuditionMsg();
            // When the action button is shown on this branch it edits the course without the
            // openAudition extra.
            isOpenAudition = false;
            // Only status 3 shows the audit-opinion container and the update-course button text;
            // any other status hides both the container and the button.
            if (courseBean.getStatus() == 3) {
                mNoPassContainer.setVisibility(View.VISIBLE);
                mBtnAction.setText(getString(R.string.update_course));
                // An empty opinion leaves the option text as it was instead of blanking it.
                if (!StringUtil.isEmpty(courseBean.getAuditOpinion())) {
                    mAuditionOption.setText(courseBean.getAuditOpinion());
                }
                if (isTeacher) {
                    mBtnAction.setVisibility(View.GONE);
                } else {
                    // A non-teacher still loses the button when the screen was opened from a class
                    // detail.
                    if (!isClassDetailJump) {
                        mBtnAction.setVisibility(View.VISIBLE);
                    } else {
                        mBtnAction.setVisibility(View.GONE);

                    }
                }
            } else {
                mNoPassContainer.setVisibility(View.GONE);
                mBtnAction.setVisibility(View.GONE);
            }
        } else {
            mNoPassContainer.setVisibility(View.GONE);
            mAuditionContainer.setVisibility(View.GONE);
            // With no audition, the action button starts AddCourseActivity with openAudition set
            // to true.
            isOpenAudition = true;
            if (isTeacher) {
                mBtnAction.setVisibility(View.GONE);
            } else {
                if (!isClassDetailJump) {
                    mBtnAction.setText(getString(R.string.open_audition));
                    mBtnAction.setVisibility(View.VISIBLE);
                } else {
                    mBtnAction.setVisibility(View.GONE);
                }

            }

        }
        // The menu icon is shown only to managers; its click opens the edit and delete bottom
        // dialog.
        if (isManager) {
            mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
            mBtnMenu.setVisibility(View.VISIBLE);
        } else {
            mBtnMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Converts minutes to milliseconds in int arithmetic before widening to long; for example, 90
     * gives 90 × 60 × 1000 = 5,400,000, which equals TIME_90.
     */
    public long getTimeLength(int minute) {
        return minute * 60 * 1000;
    }

    /**
     * Fills the fee, enrollment and description rows from courseBean, refreshes the school row,
     * and prepares the intro bean that the description click sends.
     */
    private void initAuditionMsg() {
        PriceBean price = courseBean.getPrice();
        if (price != null) {
            Double fee = price.getCurrent();
            // Null and zero both read as free; otherwise the Double is appended, so a fee of 99
            // shows the rmb_unit string, a space and 99.0.
            if (fee != null && fee != 0) {
                mFeeTxt.setText(getString(R.string.rmb_unit) + " " + fee);
            } else {
                mFeeTxt.setText(getString(R.string.free));
            }
        } else {
            mFeeTxt.setText(getString(R.string.free));
        }
        Integer maxAttenderCount = courseBean.getMaxAttenderCount();
        // A cap of null or 0 means no limit; a cap of 30 shows as 30人.
        if (maxAttenderCount != null && maxAttenderCount != 0) {
            mEnrollingCountTxt.setText(maxAttenderCount + "人");
        } else {
            mEnrollingCountTxt.setText(getString(R.string.infinite));
        }
        initSchoolMsg();
        String description = courseBean.getDescription();
        if (description != null) {
            // Text over 15 chars is cut to its first 15 plus "...", so a 20-char description shows
            // 15 chars and the ellipsis, while exactly 15 chars shows unchanged. The full text
            // still goes into the intro bean.
            if (description.length() > 15) {
                mDescriptionTxt.setText(description.substring(0, 15) + "...");
            } else {
                mDescriptionTxt.setText(description);
            }
            // URLs are copied in list order, and imgCount equals their number; it is 0 when the
            // list is null or empty.
            ArrayList<String> imgUrlList = new ArrayList<>();
            List<ImageBean> imgUrlBeanList = courseBean.getCoverUrlList();
            if (imgUrlBeanList != null && imgUrlBeanList.size() != 0) {
                for (int i = 0; i < imgUrlBeanList.size(); i++) {
                    ImageBean imageBean = imgUrlBeanList.get(i);
                    imgUrlList.add(imageBean.getUrl());
                }
            }
            int imgCount = 0;
            if (imgUrlBeanList != null && imgUrlBeanList.size() != 0) {
                imgCount = imgUrlBeanList.size();
            }
            // Built only when a description exists; otherwise courseIntroBean keeps its previous
            // value, which is null on the first fill.
            courseIntroBean = new CourseIntroBean(null, description, null, imgUrlList, 0, imgCount, false);
        }
    }

    /**
     * Reads the current school from preferences and finds the teacher role for that school, which
     * is later sent to UpdateSchoolActivity.
     */
    private void initSchoolMsg() {
        // 格式: 学校id,学校名称
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] schools = schoolInfo.split(",");
            // Exactly two parts are required; a stored name containing a comma splits into more,
            // which leaves both the id and the row text unchanged.
            if (schools.length == 2) {
                currentSchoolId = schools[0];
                mSchoolMsgTxt.setText(schools[1]);
            }
        }
        TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
        if (teacherRoleListBean != null) {
            List<TeacherRoleBean> roleList = teacherRoleListBean.getData();
            if (roleList != null && roleList.size() != 0) {
                for (TeacherRoleBean roleListBean : roleList) {
                    // Ids are compared as strings, so a numeric school id of 12 becomes "12" to
                    // match the stored text. The first matching role wins, and the method returns
                    // at once.
                    if (("" + roleListBean.getSchool().getId()).equals(currentSchoolId)) {
                        currentRoleBean = roleListBean;
                        return;
                    }
                }
            }
        }

    }

    /**
     * One handler serves every clickable view; these ids match the five listeners that the view
     * binder attaches.
     */
    @OnClick({R.id.course_detail_school_msg_container, R.id.course_detail_description_container, R.id.course_detail_btn_action, R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.course_detail_school_msg_container:
                intent = new Intent(this, UpdateSchoolActivity.class);
                // currentRoleBean may still be null here if no role matched the stored school, or
                // if initSchoolMsg has not run.
                intent.putExtra("schoolBean", currentRoleBean);
                startActivity(intent);
                break;
            case R.id.course_detail_description_container:
               Intent courseIntroIntent = new Intent(this, CourseIntroActivity.class);
                courseIntroIntent.putExtra("introBean", courseIntroBean);
                courseIntroIntent.putExtra("isWatchIntroDetail", true);
                startActivity(courseIntroIntent);
                break;
            // Passes the current course; openAudition is added only when fillData took the
            // no-audition branch.
            case R.id.course_detail_btn_action:
                Intent courseIntent = new Intent(this, AddCourseActivity.class);
                courseIntent.putExtra("courseBean", courseBean);
                if (isOpenAudition) {
                    courseIntent.putExtra("openAudition", true);
                }
                startActivity(courseIntent);
                break;
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                // Created once and reused; this activity is its item listener, so the user's
                // choice arrives in onClickItem.
                if (bottomDialog == null) {
                    bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit), getString(R.string.delete), this);
                }
                bottomDialog.show();
                break;
        }
    }

    /**
     * Re-reads the stored school info on a RefreshIndexTitleEvent, so the school row and the
     * matching role follow any change to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSchoolMsg(RefreshIndexTitleEvent event) {
        initSchoolMsg();
    }

    /**
     * Reloads using the event's course id without showing the loader; on success courseBean is
     * replaced and fillData runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCourseDetail(UpdateCourseDetailEvent event) {
        mPresenter.getCourseDetail(this, this, "", event.getCourseId());
    }

    @Override
    public void onCourseDetail(CourseDetailBean courseDetailBean) {
        dismissLoading();
        // The loader is dismissed first for every code. Success with null data leaves the screen
        // unchanged, 2 shows a fixed failure toast, 70 swaps the content for the empty view, and
        // any other code is turned into a message by TipsUtil.
        switch (courseDetailBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                courseBean = courseDetailBean.getData();
                if (courseBean != null) {
                    fillData();
                }
                break;
            case 2:
                ToastUtil.shortShow("获取课程详情失败!");
                break;
            case 70:
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyText.setText(getString(R.string.result_code_70));

                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(courseDetailBean.getResultCode()));
                break;
        }
    }

    private StudentMenuBottomDialog bottomDialog;

    /**
     * Item 1 is edit and item 2 is delete, matching the order of the labels given to
     * StudentMenuBottomDialog.
     */
    @Override
    public void onClickItem(int item) {
        bottomDialog.dismiss();
        switch (item) {
            case 1:
                isChanged = true;
                // Editing is refused only when the course has an audition and its status is 1; a
                // null audition flag or any other status opens AddCourseActivity.
                if (courseBean.getAudition() == null || !courseBean.getAudition() || courseBean.getStatus() != 1) {
                    Intent intent = new Intent(this, AddCourseActivity.class);
                    intent.putExtra("courseBean", courseBean);
                    startActivity(intent);
                } else {
                    ToastUtil.shortShow(getString(R.string.course_is_auditing));
                }
                break;
            case 2:
                SweetAlertDialog quitDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                quitDialog.setTitleText(getString(R.string.delete_tips));
                // The course name is placed between the confirm_delete2 text and a fixed suffix.
                quitDialog.setContentText(getString(R.string.confirm_delete2) + courseBean.getName() + "课程吗?");
                quitDialog.setConfirmText(getString(R.string.confirm));
                quitDialog.setCancelText(getString(R.string.cancel));
                quitDialog.show();
                quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The loader stays up until onDeleteCourseResult dismisses it, or until
                        // onGetClassListResult does for code 30.
                        showLoading();
                        mManagerPresenter.deleteCourse(CourseDetailActivity.this, CourseDetailActivity.this, "", "" + courseBean.getId());
                    }
                });
                break;
        }
    }

    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {

    }

    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {
        isChanged = true;
        if (resultBean != null) {
            // On success, the activity posts UpdateCourseEvent so other subscribers can react to
            // the deletion, then closes itself.
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                ToastUtil.shortShow(getString(R.string.delete_success));
                EventBus.getDefault().post(new UpdateCourseEvent());
                dismissLoading();
                finish();
            } else if (resultBean.getResultCode() == 30) {
                mManagerPresenter.getClassList(this, this, "", "" + courseBean.getId());
            } else {
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }else {
            dismissLoading();
        }

    }

    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {

    }

    @Override
    public void onGetClassListResult(ClassCourseBean resultBean) {
        // The loader is dismissed for every result; a null or empty class list shows nothing more.
        dismissLoading();
        isChanged = true;
        if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0) {
            dismissLoading();
            String message = courseBean.getName() + "课程目前正在被";
            String classNames = "";
            String tail = "使用，不能删除";
            // Joins the names with 、 and no separator after the last one, so classes A, B and C
            // produce "<name>课程目前正在被A、B、C使用，不能删除".
            for (int i = 0; i < resultBean.getData().size(); i++) {
                classNames = classNames + resultBean.getData().get(i).getName() + (i == resultBean.getData().size() - 1 ? "" : "、");
            }
            SweetAlertDialog warningDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            // The dialog cannot be cancelled by back or an outside tap; only the confirm button
            // closes it.
            warningDialog.setTitleText(getString(R.string.tips_title)).setConfirmText(getString(R.string.confirm)).setContentText(message + classNames + tail).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).setCancelable(false);
            warningDialog.show();
        }
    }
}
