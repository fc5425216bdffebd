/*
 * Shows one teacher's profile, status, lesson count and contact details, and lets the user change
 * the teacher's type and join date, reinvite a pending teacher, or delete the teacher. onCreate
 * either takes a TeacherBean from the intent and fills the views through initUI, or asks
 * TeacherDetailPresenterImpl for the detail by id and fills them later in onTeacherDetail. Clicks
 * all go to onViewClicked, which opens pickers and menus. Their choices call presenter methods,
 * and the results return through the ITeacherDetailView and IInviteTeacherView callbacks, which
 * hide the loading indicator, update views and post EventBus events. teacherBean, teacherId,
 * schoolId, teacherTypeInt and oldJoinTime are set in initUI or getSchoolId and read by the
 * handlers and callbacks.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherDetailBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.UpdateDeleteTeacherEvent;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.moudle.course.ui.CourseFormActivity;
import com.obranor.teach.android.moudle.teacher.presenter.IInviteTeacherPresenter;
import com.obranor.teach.android.moudle.teacher.presenter.impl.InviteTeacherPresenterImpl;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherDetailPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.IInviteTeacherView;
import com.obranor.teach.android.moudle.teacher.view.ITeacherDetailView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import de.cketti.mailto.EmailIntentBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for both presenters and as the listener for the status-row BottomMenuDialog.
 * That is why an onClickItem is declared on the activity itself, while the more menu uses the
 * separate onClickBottomItemListener field.
 */
public class TeacherDetailActivity extends BaseActivity implements ITeacherDetailView, BaseBottomDialog.OnClickBottomItemListener, IInviteTeacherView {
    /**
     * onCreate uses these views right after setContentView, so they must already be bound by then.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnMenu;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.simple_info_user_icon)
    SimpleDraweeView mUserIcon;
    @Bind(R.id.simple_info_user_name)
    TextView mUserName;
    @Bind(R.id.simple_info_user_info)
    TextView mUserInfoTxt;
    @Bind(R.id.graduate_school_icon_next)
    ImageView mSchoolIconNext;
    @Bind(R.id.graduate_school_txt)
    EditText mSchoolTxt;
    @Bind(R.id.teacher_info_graduate_school)
    RelativeLayout mSchoolContainer;
    @Bind(R.id.degree_icon_next)
    ImageView mDegreeIconNext;
    @Bind(R.id.degree_txt)
    EditText mDegreeTxt;
    @Bind(R.id.teacher_info_degree_container)
    RelativeLayout mDegreeContainer;
    @Bind(R.id.teacher_type_icon_next)
    ImageView mTypeIconNext;
    @Bind(R.id.teacher_type_txt)
    EditText mTypeTxt;
    @Bind(R.id.join_time_icon_next)
    ImageView mJoinTimeIconNext;
    @Bind(R.id.join_time_txt)
    EditText mJoinTimeTxt;
    @Bind(R.id.teacher_class_form_icon_next)
    ImageView mClassFormIconNext;
    @Bind(R.id.teacher_class_form_txt)
    TextView mClassFormTxt;
    @Bind(R.id.teacher_detail_class_form_container)
    RippleRelativeLayout mClassFormContainer;
    @Bind(R.id.teacher_status_icon_next)
    ImageView mStatusIconNext;
    @Bind(R.id.teacher_status_container)
    RippleRelativeLayout mStatusContainer;
    @Bind(R.id.teacher_status_txt)
    TextView mTeacherStatusTx;
    @Bind(R.id.teacher_detail_btn_invite_again)
    TextView mBtnInviteAgain;
    @Bind(R.id.teacher_phone_tv)
    TextView mTeacherPhoneTv;
    @Bind(R.id.teacher_email_tv)
    TextView mTeacherEmailTv;
    @Bind(R.id.teacher_info_email_container)
    View mEmailViewItem;
    @Bind(R.id.teacher_info_phone_container)
    View mPhoneViewItem;
    @Bind(R.id.teacher_detail_view)
    View mTeacherDetailView;
    @Bind(R.id.empty_view)
    View mEmptyView;
    @Bind(R.id.content_text)
    TextView mEmptyTextView;

    /**
     * 老师Id
     */
    private int teacherId;
    /**
     * 老师介绍中跳转课表是否可点击
     */
    private boolean isJump = false;

    /**
     * The date picked in the join-time picker, in epoch milliseconds. onJoinTimeResult formats it
     * once the server accepts the change.
     */
    private long joinTime;
    /**
     * 电话号码
     */
    private String phone;
    private TeacherDetailPresenterImpl mPresenter;
    /**
     * Comes either from the intent extra "teacher" or from onTeacherDetail, and stays null until
     * one of them supplies it. Several click handlers check for null before using it.
     */
    private TeacherBean teacherBean;
    /**
     * 上次老师加入的时间
     */
    private long oldJoinTime;
    /**
     * 老师类型
     */
    private List<String> typeItems;
    /**
     * 老师的类型,未修改之前
     */
    private int teacherTypeInt;
    /**
     * The type picker is rebuilt on every tap. Its custom finish and cancel buttons refer to this
     * field, so the field must hold the picker currently shown.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * 选择加入的时间的时间控件
     */
    private TimePickerView pvTime;
    /**
     * Label of the type chosen in the picker. It is kept until onTypeResult reports success and
     * writes it into mTypeTxt.
     */
    private String typeString;

    /**
     * The teacher's profile id. initUI compares it with the logged-in user's profile id and hides
     * the menu when a teacher views their own page.
     */
    private int teacherUserProId;
    private BottomMenuDialog teacherStatusBottomDialog;
    private StudentMenuBottomDialog teachMenuBottomDialog;
    /**
     * List index the caller passes under "position", or -1 when the extra is missing. It is sent
     * back in UpdateDeleteTeacherEvent after a successful delete.
     */
    private int position;
    /**
     * Created in initUI, so onJoinTimeResult relies on initUI having run before a join-time update
     * can succeed.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Stored by getSchoolId after initUI asks the presenter for it, and null until then. It is
     * sent with type updates and reinvites.
     */
    private String schoolId;
    private IInviteTeacherPresenter iInviteTeacherPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // When the "teacher" extra is missing, the activity falls back to the string extra
        // "teacherId" below.
        teacherBean = (TeacherBean) getIntent().getSerializableExtra("teacher");
        position = getIntent().getIntExtra("position",-1);
        // Both presenters are created before any view setup so that initUI and the click handlers
        // can use them.
        iInviteTeacherPresenter = new InviteTeacherPresenterImpl(this);
        mPresenter = new TeacherDetailPresenterImpl(this);
        // These are defaults only. initUI later overrides the menu and arrow visibilities
        // according to the teacher's status and the logged-in user.
        mBtnMenu.setVisibility(View.VISIBLE);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.teacher_info));
        mEmptyView.setVisibility(View.GONE);
        mDegreeIconNext.setVisibility(View.GONE);
        mSchoolIconNext.setVisibility(View.GONE);
        mTypeIconNext.setVisibility(View.VISIBLE);
        mJoinTimeIconNext.setVisibility(View.VISIBLE);

        if (null != teacherBean) {
            mEmptyView.setVisibility(View.GONE);
            initUI();
        } else {
            //根据老师Id查看老师详情
            String teacherId = getIntent().getStringExtra("teacherId");
            // The local teacherId shadows the int field, which stays 0 until initUI reads the id
            // from the loaded bean. Until onTeacherDetail delivers data, the views keep their
            // defaults.
            mPresenter.getTeacherDetail(this, this, "", teacherId);
        }

    }

    /**
     * Turns each EditText into a read-only display. A tap then reaches its click listener in
     * onViewClicked instead of giving the field focus and opening the keyboard.
     */
    public void editTextEnableFocu(List<EditText> list) {
        for (EditText editText : list) {
            editText.setLongClickable(false);
            editText.setFocusable(false);
        }
    }


    /**
     * Fills every view from teacherBean and is called from onCreate or onTeacherDetail. Order
     * matters: the status branch sets row visibilities first, and the later school and degree
     * checks overwrite them.
     */
    private void initUI() {
        mPresenter.getSchoolId();
        // The order of typeItems defines the type codes: index i stands for type i + 1. The picker
        // callback and onTypeResult both rely on this mapping.
        typeItems = new ArrayList<>();
        typeItems.add(getString(R.string.teacher_type_probation));
        typeItems.add(getString(R.string.teacher_type_practice));
        typeItems.add(getString(R.string.teacher_type_regular));

        List<EditText> editTexts = new ArrayList<>();
        editTexts.add(mDegreeTxt);
        editTexts.add(mSchoolTxt);
        editTexts.add(mTypeTxt);
        editTexts.add(mJoinTimeTxt);
        editTextEnableFocu(editTexts);


        if (null != teacherBean) {
            teacherId = teacherBean.getId();
            if (null != teacherBean.getUserProfile()) {
                final UserProfileBean userProfile = teacherBean.getUserProfile();
                teacherUserProId = userProfile.getId();
                // When no cached login info exists, the menu keeps the visibility that onCreate
                // gave it.
                LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                if (null != userBean) {
                    int localUserProId = userBean.getAccount().getUserProfile().getId();
                    if (localUserProId == teacherUserProId) {
                        //如果本身就不可以看到右上角的菜单
                        mBtnMenu.setVisibility(View.GONE);
                    } else {
                        //否则显示
                        mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
                        mBtnMenu.setVisibility(View.VISIBLE);
                    }
                }
                mUserName.setText(userProfile.getName());
                //判断老师状态
                if (teacherBean.getStatus() == TeacherBean.STATUS_NOT_ACTIVE) {
                    // A pending teacher gets the status row with an arrow in place of the schedule
                    // row. Tapping that row opens the reinvite dialog in onViewClicked.
                    mTeacherStatusTx.setVisibility(View.VISIBLE);
                    mClassFormContainer.setVisibility(View.GONE);
                    mStatusIconNext.setVisibility(View.VISIBLE);
                    mClassFormIconNext.setVisibility(View.GONE);
                    //为待激活时，学历、毕业院校不显示
                    mSchoolContainer.setVisibility(View.GONE);
                    mDegreeContainer.setVisibility(View.GONE);
                    //显示等待确认文字
                    mTeacherStatusTx.setText(getString(R.string.wait_activation));

                } else if (teacherBean.getStatus() == TeacherBean.STATUS_WORKING) {
                    mTeacherStatusTx.setVisibility(View.GONE);
                    showTeacherViews();
                    showLoading();
                    // Working and departed teachers fetch their lesson count, and onGetLessonCount
                    // decides whether the schedule row becomes clickable.
                    mPresenter.getLessonCount(TeacherDetailActivity.this, this, "", teacherId + "");
                } else if (teacherBean.getStatus() == TeacherBean.STATUS_LEAVE) {
                    mTeacherStatusTx.setVisibility(View.VISIBLE);
                    showTeacherViews();
                    mTypeIconNext.setVisibility(View.GONE);
                    mJoinTimeIconNext.setVisibility(View.GONE);
                    mTeacherStatusTx.setText(getString(R.string.teacher_quit_text));
                    // A teacher who has left also gets no menu. The type and join-time handlers in
                    // onViewClicked refuse edits for this status as well.
                    mBtnMenu.setVisibility(View.GONE);
                    showLoading();
                    mPresenter.getLessonCount(TeacherDetailActivity.this, this, "", teacherId + "");
                }
                String sex;
                // Any gender code other than 1 or 2, including 0, shows "--".
                if (userProfile.getGender() == 1) {
                    sex = getString(R.string.sex_man);
                } else if (userProfile.getGender() == 2) {
                    sex = getString(R.string.sex_woman);
                } else {
                    sex = "--";
                }
                mUserInfoTxt.setText(sex);

                // This runs after the status branch, so the school row's visibility set here
                // replaces the one set there. A null or empty school hides the row, and a status 1
                // teacher keeps it hidden.
                if (null != userProfile.getGraduationSchool() && !"".equals(userProfile.getGraduationSchool())) {
                    mSchoolTxt.setText(userProfile.getGraduationSchool());
                    mSchoolContainer.setVisibility(teacherBean.getStatus() == TeacherBean.STATUS_NOT_ACTIVE ? View.GONE : View.VISIBLE);
                } else {
                    mSchoolTxt.setText(getString(R.string.no_edit_data_text));
                    mSchoolContainer.setVisibility(View.GONE);
                }
                //加载头像
                if (null != userProfile.getAvatar()) {
                    mUserIcon.setImageURI(Uri.parse(userProfile.getAvatar().getUrl()));
                }

                //邮箱
                String email = userProfile.getEmail();
                // Only the row is hidden, so the email click handler can only run when an address
                // is present. The phone row below follows the same rule.
                if (StringUtil.isEmpty(email)) {
                    mEmailViewItem.setVisibility(View.GONE);
                }
                mTeacherEmailTv.setText(email);
                //手机号
                phone = userProfile.getPhone();
                if (StringUtil.isEmpty(phone)) {
                    mPhoneViewItem.setVisibility(View.GONE);
                }
                mTeacherPhoneTv.setText(ObranorUtil.formatPhoneNumber(phone));
                //学历
                String degreeString = "";
                // Degree 0 yields an empty label. The default branch hides the row for unknown
                // codes, and the check below hides it again.
                switch (userProfile.getDegree()) {
                    case 0:
                        degreeString = "";
                        break;
                    case 1:
                        degreeString = getString(R.string.degree_senior_high_school);
                        break;
                    case 2:
                        degreeString = getString(R.string.degree_junior_college);
                        break;
                    case 3:
                        degreeString = getString(R.string.degree_regular_college);
                        break;
                    case 4:
                        degreeString = getString(R.string.degree_graduate_student);
                        break;
                    case 5:
                        degreeString = getString(R.string.degree_doctor);
                        break;
                    default:
                        mDegreeContainer.setVisibility(View.GONE);
                        break;
                }
                // Like the school row, this runs after the status branch and decides the degree
                // row's final visibility. Degree 0 and any code outside 1 to 5 both leave the row
                // hidden, and a status 1 teacher keeps it hidden.
                if (StringUtil.isEmpty(degreeString)) {
                    mDegreeContainer.setVisibility(View.GONE);
                } else {
                    mDegreeContainer.setVisibility(teacherBean.getStatus() == TeacherBean.STATUS_NOT_ACTIVE ? View.GONE : View.VISIBLE);
                    mDegreeTxt.setText(degreeString);
                }
                // A type outside 0 to 3 matches no case, which leaves the label empty and
                // teacherTypeInt at its previous value (0 on first load).
                String teacherType = "";
                //老师类型
                switch (teacherBean.getType()) {
                    case 0:
                        teacherType = "--";
                        teacherTypeInt = 0;
                        break;
                    case 1:
                        teacherType = getString(R.string.teacher_type_probation);
                        teacherTypeInt = 1;
                        break;
                    case 2:
                        teacherType = getString(R.string.teacher_type_practice);
                        teacherTypeInt = 2;
                        break;
                    case 3:
                        teacherType = getString(R.string.teacher_type_regular);
                        teacherTypeInt = 3;
                        break;
                }
                mTypeTxt.setText(teacherType);
                //加入的时间
                dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                // SimpleDateFormat.format accepts this long as a Number of epoch milliseconds and
                // formats it in the device's time zone.
                oldJoinTime = teacherBean.getJoinTime();
                String timeDate = dateFormat.format(oldJoinTime);
                mJoinTimeTxt.setText(timeDate);

            }
        }
    }

    /**
     * Shows the schedule, school and degree rows for a working or departed teacher. initUI may
     * hide the school and degree rows again afterwards, depending on the profile data.
     */
    private void showTeacherViews() {
        mClassFormContainer.setVisibility(View.VISIBLE);
        mClassFormIconNext.setVisibility(View.VISIBLE);
        mStatusIconNext.setVisibility(View.GONE);
        mDegreeContainer.setVisibility(View.VISIBLE);
        mSchoolContainer.setVisibility(View.VISIBLE);
    }


    /**
     * One handler covers every clickable id, and this list must match the ids wired in the view
     * binder. The switch dispatches on the id of the clicked view.
     */
    @OnClick({R.id.teacher_detail_class_form_container, R.id.teacher_status_container,
            R.id.master_btn_back, R.id.master_btn_img,R.id.join_time_txt,
            R.id.teacher_type_txt, R.id.teacher_info_email_container, R.id.teacher_info_phone_container,R.id.graduate_school_txt
            , R.id.teacher_info_graduate_school, R.id.teacher_info_type_container,R.id.degree_txt,
            R.id.teacher_info_degree_container, R.id.teacher_info_join_time_container,
            R.id.teacher_class_form_txt, R.id.teacher_detail_btn_invite_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacher_detail_class_form_container:
                //点击课表 课表
                if (isJump) {
                    // isJump becomes true only after onGetLessonCount reports remaining lessons.
                    // Taps made before that, or when no lessons remain, do nothing.
                    Intent intent = new Intent(this, CourseFormActivity.class);
                    intent.putExtra("scheduleType", 4);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("name", teacherBean.getUserProfile().getName());
                    startActivity(intent);
                }

                break;
            case R.id.teacher_status_container:
                //再次邀请: only for a pending (status 1) teacher
                if (null == teacherBean || teacherBean.getStatus() != TeacherBean.STATUS_NOT_ACTIVE) {
                    break;
                }
                // The activity itself is passed as the listener, so the choice arrives in the
                // activity's onClickItem.
                teacherStatusBottomDialog = new BottomMenuDialog(TeacherDetailActivity.this, getString(R.string.reinvite),
                        getString(R.string.update_phone_or_email), getString(R.string.cancel), this);
                teacherStatusBottomDialog.show();
                break;
            case R.id.master_btn_back:
                //返回
                finish();
                break;
            case R.id.master_btn_img:
                //更多
                if (null == teacherBean) {
                    break;
                }
                // A pending teacher's menu offers reinvite and delete, while any other status
                // offers delete only.
                if (teacherBean.getStatus() == TeacherBean.STATUS_NOT_ACTIVE) {
                    teachMenuBottomDialog = new StudentMenuBottomDialog(TeacherDetailActivity.this, getString(R.string.invite_again),
                            getString(R.string.delete), onClickBottomItemListener);
                    teachMenuBottomDialog.show();
                } else {
                    teachMenuBottomDialog = new StudentMenuBottomDialog(TeacherDetailActivity.this, getString(R.string.delete),
                            onClickBottomItemListener);
                    teachMenuBottomDialog.show();
                }

                break;
            case R.id.teacher_info_phone_container:
                //手机号
                Uri uri = Uri.parse("tel:" + phone);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intentCall = new Intent();
                intentCall.setAction(Intent.ACTION_DIAL);
                intentCall.setData(uri);
                startActivity(intentCall);
                break;
            // The address is read back from the displayed text, which initUI set from the profile
            // email.
            case R.id.teacher_info_email_container:
                //邮箱
                EmailIntentBuilder.from(this)
                        .to(mTeacherEmailTv.getText().toString())
                        .subject("")
                        .body("")
                        .start();
                break;
            case R.id.teacher_info_type_container:
            case R.id.teacher_type_txt:
                // 老师类型 状态为3的老师不能修改
                if(null==teacherBean||teacherBean.getStatus()!=TeacherBean.STATUS_LEAVE){
                    // Editing is allowed unless the teacher has left; a missing bean does not
                    // block it.
                    pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            showLoading();
                            // options1 is the chosen index into typeItems, and the server receives
                            // index + 1. For example, index 0 (probation) is sent as type 1,
                            // matching case 1 in initUI.
                            typeString = typeItems.get(options1);
                            mPresenter.updateType(TeacherDetailActivity.this, TeacherDetailActivity.this, "",schoolId,
                                    teacherId + "", (options1+1) + "");
                        }
                    })
                            .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                                @Override
                                public void customLayout(View v) {

                                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                    TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // returnData fires the select listener above with the
                                            // current choice before the picker closes.
                                            pvCustomOptions.returnData();
                                            pvCustomOptions.dismiss();
                                        }
                                    });

                                    ivCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            pvCustomOptions.dismiss();
                                        }
                                    });

                                }
                            })
                            .setDividerColor(getResources().getColor(R.color.main_color))
                            .isDialog(false)
                            .build();
                    pvCustomOptions.setPicker(typeItems);//添加数据源
                    // Preselects the current type. A teacherTypeInt of 0 (no type) leaves the
                    // picker at its default position.
                    if (teacherTypeInt-1>=0){
                        pvCustomOptions.setSelectOptions(teacherTypeInt-1);
                    }
                    pvCustomOptions.show();
                }

                break;
            case R.id.join_time_txt:
            case R.id.teacher_info_join_time_container:
                //加入时间 状态为3的老师不能修改
                if(null==teacherBean||teacherBean.getStatus()!=TeacherBean.STATUS_LEAVE){
                    Calendar startDate = Calendar.getInstance();
                    // Calendar months are zero-based, so month 0 here is January. Selectable dates
                    // run from that day in 1900 up to today, and the picker opens on the saved
                    // join date.
                    startDate.set(1900, 0, 23);
                    Calendar endDate = Calendar.getInstance();
                    endDate.setTime(new Date());

                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(new Date(oldJoinTime));
                    pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            showLoading();
                            // oldJoinTime is updated as soon as a date is chosen, so reopening the
                            // picker starts at that date even before the server answers.
                            joinTime = date.getTime();
                            oldJoinTime = date.getTime();
                            // The join time is sent as epoch milliseconds written in decimal text.
                            mPresenter.updateJoinTime(TeacherDetailActivity.this, TeacherDetailActivity.this, "", teacherId + "", joinTime + "");
                        }
                    })
                            .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                            .setLabel("", "", "", "", "", "")
                            .setDividerColor(Color.DKGRAY)
                            .setContentSize(20)
                            .setSubmitText(getString(R.string.save))
                            .setDate(selectedDate)
                            .setDividerColor(getResources().getColor(R.color.main_color))
                            .setRangDate(startDate, endDate)
                            .build();
                    pvTime.show();
                }
                break;
        }
    }

    /**
     * OnClickBottomItemListener
     **/
    private BaseBottomDialog.OnClickBottomItemListener onClickBottomItemListener = new BaseBottomDialog.OnClickBottomItemListener() {
        // Handles the more menu: item 1 reinvites and item 2 asks for confirmation before
        // deleting. The activity's own onClickItem also calls this with 1.
        @Override
        public void onClickItem(int item) {
            switch (item) {
                case 1:
                    //再次邀请
                    showLoading();
                    // A non-empty email is reinvited by email. Without one, a valid phone goes
                    // through inviteTeacher, and its result arrives in onInviteTeacherResult.
                    if (!StringUtil.isEmpty(teacherBean.getUserProfile().getEmail())) {
                        mPresenter.sendInviteAgain(TeacherDetailActivity.this, TeacherDetailActivity.this,
                               "", schoolId, teacherBean.getUserProfile().getEmail(), teacherId+"");
                    }else if(StringUtil.isPhone(teacherBean.getUserProfile().getPhone())){
                        iInviteTeacherPresenter.inviteTeacher(TeacherDetailActivity.this,TeacherDetailActivity.this,"",true,schoolId,teacherBean.getUserProfile().getPhone(),"");
                    } else {
                        // With neither a usable email nor a valid phone, no request is sent and
                        // the loading indicator is hidden at once.
                        dismissLoading();
                    }
                    // May be null when this is reached from the status-row dialog before the more
                    // menu was ever opened.
                    if (null != teachMenuBottomDialog) {
                        teachMenuBottomDialog.dismiss();
                    }
                    break;
                case 2:
                    //删除老师
                    final SweetAlertDialog warnDialog = new SweetAlertDialog(TeacherDetailActivity.this, SweetAlertDialog.NORMAL_TYPE);
                    warnDialog.setTitleText(getString(R.string.delete_tips))
                            .setContentText(getString(R.string.confirm_delete))
                            .setConfirmText(getString(R.string.confirm))
                            .setCancelText(getString(R.string.cancel));
                    warnDialog.show();
                    warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // onDeleteResult reports the outcome and closes the screen on success.
                            showLoading();
                            mPresenter.deleteTeacher(TeacherDetailActivity.this, TeacherDetailActivity.this, "", teacherId+"");
                            warnDialog.dismiss();
                        }
                    });
                    warnDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            warnDialog.dismiss();
                        }
                    });
                    if (null != teachMenuBottomDialog) {
                        teachMenuBottomDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Only a success changes the label. teacherTypeInt is recomputed from the label's index so the
     * next picker preselects it; for example, "regular" at index 2 gives 3.
     */
    @Override
    public void onTypeResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                mTypeTxt.setText(typeString);
                teacherTypeInt = typeItems.indexOf(typeString) + 1;
                ToastUtil.shortShow(getString(R.string.update_success));
                EventBus.getDefault().post(new UpdateTeacherListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }

    }

    /**
     * Only a success changes the shown date, which is formatted from joinTime with the dateFormat
     * that initUI created.
     */
    @Override
    public void onJoinTimeResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.update_success));
                mJoinTimeTxt.setText(dateFormat.format(new Date(joinTime)));
                EventBus.getDefault().post(new UpdateTeacherListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * On success the caller gets position back through UpdateDeleteTeacherEvent, and the screen
     * closes.
     */
    @Override
    public void onDeleteResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.delete_success));
                EventBus.getDefault().post(new UpdateDeleteTeacherEvent(position));
                finish();
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * Remaining lessons are total minus complete. For example, 12 total and 5 complete shows 7
     * lessons and makes the schedule row clickable, while 0 shows the no-lesson text and disables
     * it. A failure or a missing data block leaves isJump unchanged.
     */
    @Override
    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {
        dismissLoading();
        switch (classFormCountBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ClassFormCountBean.DataBean data = classFormCountBean.getData();
                if (null != data) {
                    int total = data.getTotal();
                    int complete = data.getComplete();
                    int lessonCount = total - complete;
                    if (lessonCount == 0) {
                        //不显示选项
                        isJump = false;
                        mClassFormTxt.setText(getString(R.string.no_lesson));
                    } else {
                        isJump = true;
                        mClassFormTxt.setText(lessonCount + "节课");
                    }

                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(classFormCountBean.getResultCode()));
                break;
        }
    }

    /**
     * Result of the email reinvite. On success it opens InviteSuccessActivity with the email and
     * posts UpdateTeacherListEvent.
     */
    @Override
    public void onSendInviteAgain(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                Intent intent = new Intent(this, InviteSuccessActivity.class);
                intent.putExtra("email",teacherBean.getUserProfile().getEmail());
                startActivity(intent);
                EventBus.getDefault().post(new UpdateTeacherListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * Callback for the request that initUI makes through mPresenter.getSchoolId. It stores the id
     * that type updates and reinvites send.
     */
    @Override
    public void getSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Result of the lookup by id started in onCreate. Only the presence of data is checked here,
     * not the result code: a bean shows the detail view and runs initUI, and null shows the empty
     * view with a not-found text.
     */
    @Override
    public void onTeacherDetail(TeacherDetailBean resultBean) {
        teacherBean = resultBean.getData();
        if (null != teacherBean) {
            mTeacherDetailView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            initUI();
            // Keeps the soft keyboard hidden once the filled text fields are shown.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            mTeacherDetailView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(getString(R.string.teacher_empty_text));
        }
    }

    /**
     * This handles the dialog opened from the status row, where the activity itself is the
     * listener. Item 1 reinvites as the menu's item 1 does, and item 2 opens the phone/email invite screen.
     */
    @Override
    public void onClickItem(int item) {
        // The status dialog is dismissed first, so each branch runs with it already closed.
        teacherStatusBottomDialog.dismiss();
        switch (item) {
            case BottomMenuDialog.ITEM_ONE:
                //再次邀请: by e-mail, or by phone for a teacher without one, as the menu's item does
                onClickBottomItemListener.onClickItem(1);
                break;
            case BottomMenuDialog.ITEM_TWO:
                //修改手机号或邮箱邀请
                Intent intent = new Intent(TeacherDetailActivity.this, PhoneEmailInviteTeacherActivity.class);
                // The invite screen is started with no extras from here.
                startActivity(intent);
                break;
        }
    }

    /**
     * Result of the phone reinvite sent through iInviteTeacherPresenter. It works like
     * onSendInviteAgain but passes the phone number to InviteSuccessActivity.
     */
    @Override
    public void onInviteTeacherResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                Intent intent = new Intent(TeacherDetailActivity.this, InviteSuccessActivity.class);
                intent.putExtra("phone",teacherBean.getUserProfile().getPhone());
                startActivity(intent);
                EventBus.getDefault().post(new UpdateTeacherListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
