/*
 * Shows one teacher's profile and lets the user change the teacher's type and join date, invite a
 * pending teacher again, or delete the teacher. The data comes either from a TeacherBean passed in
 * the intent or, when that is missing, from a detail request by id that returns through
 * onTeacherDetail. Both paths end in initUI, which fills the views and sets row visibility from
 * the status code 1, 2 or 3. Presenter calls report back through the ITeacherDetailView and
 * IInviteTeacherView callbacks, which close the loading indicator opened before each call. Fields
 * such as teacherId, schoolId, typeString and joinTime carry values from a request to its
 * callback. Successful changes post an UpdateTeacherListEvent, and a deletion posts an
 * UpdateDeleteTeacherEvent carrying the list position.
 */
package com.obranor.teach.android.ui.teacher;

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
import com.obranor.teach.android.presenter.teacher.IInviteTeacherPresenter;
import com.obranor.teach.android.presenter.teacher.impl.InviteTeacherPresenterImpl;
import com.obranor.teach.android.presenter.teacher.impl.TeacherDetailPresenterImpl;
import com.obranor.teach.android.ui.course.CourseFormActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.teacher.IInviteTeacherView;
import com.obranor.teach.android.view.teacher.ITeacherDetailView;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import de.cketti.mailto.EmailIntentBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity serves as the view for two presenters and also as the click listener of the status
 * bottom dialog, through onClickItem.
 */
public class TeacherDetailActivity extends BaseActivity implements ITeacherDetailView, BaseBottomDialog.OnClickBottomItemListener, IInviteTeacherView {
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

    @Bind(R.id.idcard_icon_next)
    ImageView mIdcardIconNext;
    @Bind(R.id.idcard_txt)
    TextView mIdcardTxt;
    @Bind(R.id.teacher_info_idcard_container)
    RelativeLayout mIdcardContainer;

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
     * Handles the detail, lesson-count, school-id, type, join-time, invite-again and delete
     * requests. Inviting by phone goes through iInviteTeacherPresenter instead.
     */
    private TeacherDetailPresenterImpl mPresenter;
    /**
     * Null until it arrives either from the intent in onCreate or from onTeacherDetail. Most click
     * handlers check for null before reading it.
     */
    private TeacherBean teacherBean;
    private IInviteTeacherPresenter iInviteTeacherPresenter;
    private BottomMenuDialog teacherStatusBottomDialog;
    /**
     * Set from teacherBean in initUI and sent as a string in every request. It stays 0 if initUI
     * has not run.
     */
    private int teacherId;
    /**
     * The date picked in the join-time picker, in milliseconds, kept so onJoinTimeResult can show
     * it once the update succeeds.
     */
    private long joinTime;
    /**
     * Filled by the getSchoolId callback after initUI asks the presenter for it. It stays null
     * until that callback runs, and it is passed to the type update and both invite calls.
     */
    private String schoolId;
    /**
     * The teacher's index in the calling list, -1 when the intent has no "position" extra. It is
     * returned in UpdateDeleteTeacherEvent.
     */
    private int position;
    private StudentMenuBottomDialog teachMenuBottomDialog;
    /**
     * The teacher's profile id. If it equals the logged-in user's profile id, initUI hides the
     * menu, so users cannot change their own status.
     */
    private int teacherUserProId;
    /**
     * Created in initUI; onJoinTimeResult formats with it, so it depends on initUI having run.
     */
    private SimpleDateFormat dateFormat;
    private TimePickerView pvTime;
    /**
     * Gives the join-time picker its starting date. It is updated as soon as a date is picked,
     * before the update request returns, so reopening the picker shows the last pick even if that
     * request failed.
     */
    private long oldJoinTime;
    /**
     * The current type code: 1 to 3 for the three labels and 0 for none. The picker row is this
     * value minus 1, so code 3 preselects row 2.
     */
    private int teacherTypeInt;
    /**
     * The order must match the type codes, because a pick at index i is sent as type i + 1 and the
     * result maps back with indexOf + 1.
     */
    private List<String> typeItems;
    private OptionsPickerView pvCustomOptions;
    /**
     * The label picked in the type picker, held until onTypeResult confirms the change and shows
     * it.
     */
    private String typeString;
    /**
     * True only when the last lesson count showed remaining lessons. It controls whether tapping
     * the lesson row opens CourseFormActivity.
     */
    private boolean isJump = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // The "teacher" extra, when present, lets the screen draw at once without a detail
        // request.
        teacherBean = (TeacherBean) getIntent().getSerializableExtra("teacher");
        position = getIntent().getIntExtra("position", -1);
        iInviteTeacherPresenter = new InviteTeacherPresenterImpl(this);
        mPresenter = new TeacherDetailPresenterImpl(this);
        // Default visibility for both paths. initUI later hides the menu for the user's own
        // profile and for status 3.
        mBtnMenu.setVisibility(View.VISIBLE);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.teacher_info));
        mEmptyView.setVisibility(View.GONE);
        mDegreeIconNext.setVisibility(View.GONE);
        mSchoolIconNext.setVisibility(View.GONE);

        mTypeIconNext.setVisibility(View.VISIBLE);
        mJoinTimeIconNext.setVisibility(View.VISIBLE);
        mIdcardIconNext.setVisibility(View.GONE);
        if (teacherBean != null) {
            mEmptyView.setVisibility(View.GONE);
            initUI();

        } else {
            // This local string shadows the int field of the same name. The field is only set
            // later, in initUI, from the fetched bean.
            String teacherId = getIntent().getStringExtra("teacherId");
            // The result arrives in onTeacherDetail, which calls initUI or shows the empty view.
            mPresenter.getTeacherDetail(this, this, "", teacherId);
        }

    }

    /**
     * Turning off focus and long-press keeps a tap from placing a cursor or raising the keyboard,
     * so these EditTexts act as display rows whose taps go only to their click listeners.
     */
    public void editTextEnableFocu(List<EditText> list) {
        for (EditText editText : list) {
            editText.setLongClickable(false);
            editText.setFocusable(false);
        }
    }


    /**
     * Fills every row from teacherBean and its user profile, then sets visibility. The status
     * branch runs first and the per-field checks run after it, so the later checks win. Nothing is
     * filled when teacherBean or its profile is null.
     */
    private void initUI() {
        mPresenter.getSchoolId();
        // Same label order as the type switch further down: probation 1, practice 2, regular 3.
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


        // Shown by default here and hidden again below when the teacher is pending or has no ID
        // number.
        mIdcardContainer.setVisibility(View.VISIBLE);
        if (teacherBean != null) {
            teacherId = teacherBean.getId();
            if (teacherBean.getUserProfile() != null) {
                UserProfileBean userProfile = teacherBean.getUserProfile();
                teacherUserProId = userProfile.getId();
                //用户自己不能更改自己的状态
                LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                // Without a stored login, the menu keeps the visibility that onCreate set.
                if (userBean != null) {
                    int localUserProId = userBean.getAccount().getUserProfile().getId();
                    if (localUserProId == teacherUserProId) {
                        mBtnMenu.setVisibility(View.GONE);
                    } else {
                        mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
                        mBtnMenu.setVisibility(View.VISIBLE);
                    }
                }

                mUserName.setText(userProfile.getName());
                // Status 1 keeps only the pending status text and its arrow and hides the lesson
                // and detail rows. Statuses 2 and 3 show the detail rows and request the lesson
                // count, whose result arrives in onGetLessonCount.
                if (teacherBean.getStatus() == 1) {
                    mTeacherStatusTx.setVisibility(View.VISIBLE);
                    mClassFormContainer.setVisibility(View.GONE);
                    mStatusIconNext.setVisibility(View.VISIBLE);
                    mClassFormIconNext.setVisibility(View.GONE);
                    mSchoolContainer.setVisibility(View.GONE);
                    mDegreeContainer.setVisibility(View.GONE);
                    mIdcardContainer.setVisibility(View.GONE);
                    mTeacherStatusTx.setText(getString(R.string.wait_activation));
                } else if (teacherBean.getStatus() == 2) {//激活
                    mTeacherStatusTx.setVisibility(View.GONE);
                    showTeacherViews();
                    showLoading();
                    mPresenter.getLessonCount(this, this, "", teacherId + "");


                } else if (teacherBean.getStatus() == 3) {//已离职
                    mTeacherStatusTx.setVisibility(View.VISIBLE);
                    showTeacherViews();
                    // A teacher with status 3 cannot be edited: the arrows on type and join date
                    // disappear, and the type and join-time click cases return early for status 3.
                    mTypeIconNext.setVisibility(View.GONE);
                    mJoinTimeIconNext.setVisibility(View.GONE);
                    mTeacherStatusTx.setText(getString(R.string.teacher_quit_text));
                    mBtnMenu.setVisibility(View.GONE);
                    showLoading();
                    mPresenter.getLessonCount(this, this, "", teacherId + "");

                }
                String sex;
                // Gender codes 1 and 2 map to labels. Any other code gives "--", so sex is never
                // empty here.
                if (userProfile.getGender() == 1) {
                    sex = getString(R.string.sex_man);
                } else if (userProfile.getGender() == 2) {
                    sex = getString(R.string.sex_woman);
                } else {
                    sex = "--";
                }
                // These visibility checks run after the status branch and override it.
                // showTeacherViews shows school, degree and ID rows, and these lines hide the
                // empty ones again. A status 1 teacher keeps the school and degree rows hidden
                // even when they have a value.
                if (userProfile.getGraduationSchool() == null || "".equals(userProfile.getGraduationSchool())) {
                    mSchoolTxt.setText(getString(R.string.no_edit_data_text));
                    mSchoolContainer.setVisibility(View.GONE);
                } else {
                    mSchoolTxt.setText(userProfile.getGraduationSchool());
                    mSchoolContainer.setVisibility(teacherBean.getStatus() == 1 ? View.GONE : View.VISIBLE);
                }
                // calcAge returns 0 for an unknown birthday, and 0 counts as "no age" below. For
                // example, gender 1 and age 30 give the male label, "，", then "30岁"; gender 0 and
                // age 0 give "--".
                int age = ObranorUtil.calcAge(userProfile.getBirthday());
                if (sex.equals("") && age == 0) {
                    mUserInfoTxt.setText("");
                } else if (sex.equals("") && age > 0) {
                    mUserInfoTxt.setText(age + "岁");
                } else if (age == 0 && !StringUtil.isEmpty(sex)) {
                    mUserInfoTxt.setText(sex);
                } else {
                    mUserInfoTxt.setText(sex + "，" + age + "岁");
                }
                if (userProfile.getAvatar() != null) {
                    mUserIcon.setImageURI(Uri.parse(userProfile.getAvatar().getUrl()));
                }
                String identityCard = userProfile.getIdentityCard();
                // The row is hidden but the text is still set, so the field holds formatIdNumber's
                // result for an empty value too.
                if (StringUtil.isEmpty(identityCard)) {
                    mIdcardContainer.setVisibility(View.GONE);
                }
                mIdcardTxt.setText(ObranorUtil.formatIdNumber(identityCard));

                String email = userProfile.getEmail();
                // Email and phone rows are only ever hidden here. Since initUI sets up one bean,
                // nothing needs to show them again.
                if (StringUtil.isEmpty(email)) {
                    mEmailViewItem.setVisibility(View.GONE);
                }
                mTeacherEmailTv.setText(email);

                String phone = userProfile.getPhone();
                if (StringUtil.isEmpty(phone)) {
                    mPhoneViewItem.setVisibility(View.GONE);
                }
                mTeacherPhoneTv.setText(phone);
                String degreeString = "";
                // Degree codes 1 to 5 map to labels. Code 0 and any unknown code leave
                // degreeString empty, which hides the row below. For example, code 3 shows the
                // regular-college label, with the row visible unless status is 1.
                switch (userProfile.getDegree()) {
                    case 0://不显示学历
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
                if (StringUtil.isEmpty(degreeString)) {
                    mDegreeContainer.setVisibility(View.GONE);
                } else {
                    mDegreeContainer.setVisibility(teacherBean.getStatus() == 1 ? View.GONE : View.VISIBLE);
                    mDegreeTxt.setText(degreeString);
                }

                String teacherType = "";
                // Type 0 shows "--" and sets teacherTypeInt to 0. An unknown code shows an empty
                // text and leaves teacherTypeInt unchanged.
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
                    default:
                        break;
                }
                mTypeTxt.setText(teacherType);
                // Dates are shown as year, month and day with the Chinese unit marks.
                dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                oldJoinTime = teacherBean.getJoinTime();
                // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the
                // long join time needs no Date wrapper here.
                String timeDate = dateFormat.format(oldJoinTime);
                mJoinTimeTxt.setText(timeDate);
            }
        }
    }

    /**
     * Used by statuses 2 and 3 to undo the hiding done for pending teachers. Callers then hide any
     * row whose value is empty.
     */
    private void showTeacherViews() {
        mClassFormContainer.setVisibility(View.VISIBLE);
        mClassFormIconNext.setVisibility(View.VISIBLE);
        mStatusIconNext.setVisibility(View.GONE);
        mDegreeContainer.setVisibility(View.VISIBLE);
        mIdcardContainer.setVisibility(View.VISIBLE);
        mSchoolContainer.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.teacher_detail_class_form_container, R.id.teacher_status_container, R.id.master_btn_back, R.id.master_btn_img, R.id.teacher_info_phone_container, R.id.teacher_info_email_container, R.id.teacher_info_type_container, R.id.teacher_info_join_time_container, R.id.graduate_school_txt, R.id.degree_txt, R.id.idcard_txt, R.id.teacher_type_txt, R.id.join_time_txt, R.id.teacher_class_form_txt, R.id.teacher_info_degree_container, R.id.teacher_info_graduate_school, R.id.teacher_info_idcard_container, R.id.teacher_detail_btn_invite_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacher_detail_class_form_container:
                // Only opens the course form when the lesson count showed remaining lessons. The
                // teacher id and name go along as extras with a fixed scheduleType of 4.
                if (isJump) {
                    Intent intent = new Intent(this, CourseFormActivity.class);
                    intent.putExtra("scheduleType", 4);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("name", teacherBean.getUserProfile().getName());
                    startActivity(intent);

                }
                break;
            case R.id.teacher_status_container:
                // The status dialog is offered only for a pending teacher, status 1. It passes
                // this activity as listener, so its choices arrive in onClickItem.
                if (teacherBean == null || teacherBean.getStatus() != 1) {
                    break;
                }
                teacherStatusBottomDialog = new BottomMenuDialog(this, getString(R.string.reinvite), getString(R.string.update_phone_or_email), getString(R.string.cancel), this);
                teacherStatusBottomDialog.show();
                break;
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                if (teacherBean == null) {
                    break;
                }
                // A pending teacher gets both invite-again and delete options; other statuses get
                // delete only. Both dialogs report to onClickBottomItemListener.
                if (teacherBean.getStatus() == 1) {
                    teachMenuBottomDialog = new StudentMenuBottomDialog(this, getString(R.string.invite_again), getString(R.string.delete), onClickBottomItemListener);
                    teachMenuBottomDialog.show();
                } else {
                    teachMenuBottomDialog = new StudentMenuBottomDialog(this, getString(R.string.delete), onClickBottomItemListener);
                    teachMenuBottomDialog.show();
                }
                break;
            case R.id.teacher_info_phone_container:
                String Telphone = mTeacherPhoneTv.getText().toString();
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
                // call permission is needed.
                Uri uri = Uri.parse("tel:" + Telphone);
                Intent intentCall = new Intent();
                intentCall.setAction(Intent.ACTION_DIAL);
                intentCall.setData(uri);
                startActivity(intentCall);
                break;
            case R.id.teacher_info_email_container:
                EmailIntentBuilder.from(this)
                        .to(mTeacherEmailTv.getText().toString())
                        .subject("")
                        .body("")
                        .start();
                break;
            case R.id.teacher_info_type_container:
            case R.id.teacher_type_txt:
                // Status 3 blocks editing. Returning here has the same effect as a break, since
                // nothing follows the switch.
                if (teacherBean != null && teacherBean.getStatus() == 3) {
                    return;
                }
                pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        showLoading();
                        // options1 is the 0-based row, so picking the second row, practice, sends
                        // type "2". typeString holds the label until onTypeResult.
                        typeString = typeItems.get(options1);
                        mPresenter.updateType(TeacherDetailActivity.this, TeacherDetailActivity.this, "", schoolId, teacherId + "", (options1 + 1) + "");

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
                                        // returnData passes the current wheel selection to the
                                        // onOptionsSelect listener above, which starts the update.
                                        pvCustomOptions.returnData();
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
                pvCustomOptions.setPicker(typeItems);//添加数据
                // With teacherTypeInt 0 (no type), nothing is preselected and the picker keeps its
                // default first row.
                if (teacherTypeInt - 1 >= 0) {
                    pvCustomOptions.setSelectOptions(teacherTypeInt - 1);
                }
                pvCustomOptions.show(); //弹出自定义选择器
                break;
            case R.id.teacher_info_join_time_container:
            case R.id.join_time_txt:
                if (teacherBean != null && teacherBean.getStatus() == 3) {
                    return;
                }
                Calendar startDate = Calendar.getInstance();
                // Calendar months are 0-based, so the earliest date is 23 January 1900; the latest
                // is today.
                startDate.set(1900, 0, 23);
                //结束时间
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(new Date());
                Calendar selectedDate = Calendar.getInstance();
                // The picker opens on the current join date or on the last date picked in this
                // screen.
                selectedDate.setTime(new Date(oldJoinTime));
                pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        showLoading();
                        joinTime = date.getTime();
                        oldJoinTime = date.getTime();
                        // The picked time is sent as epoch milliseconds in string form.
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
                break;
        }
    }


    @Override
    public void onTypeResult(ResultBean resultBean) {
        dismissLoading();
        // Result code 1 means success. Any other code is turned into a message by TipsUtil, and
        // the view keeps its old value.
        switch (resultBean.getResultCode()) {
            case 1:
                mTypeTxt.setText(typeString);
                // The code is recomputed from the label's index, so picking regular (index 2)
                // gives 3, which keeps the next picker opening on the same row.
                teacherTypeInt = typeItems.indexOf(typeString) + 1;
                ToastUtil.shortShow(getString(R.string.update_success));
                EventBus.getDefault().post(new UpdateTeacherListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onJoinTimeResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getString(R.string.update_success));
                // Uses joinTime from the picker callback, not oldJoinTime, although both hold the
                // same pick.
                mJoinTimeTxt.setText(dateFormat.format(new Date(joinTime)));
                EventBus.getDefault().post(new UpdateTeacherListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getString(R.string.delete_success));
                // The list position lets the previous screen remove this teacher's row before this
                // screen closes.
                EventBus.getDefault().post(new UpdateDeleteTeacherEvent(position));
                finish();
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {
        dismissLoading();
        switch (classFormCountBean.getResultCode()) {
            case 1:
                ClassFormCountBean.DataBean data = classFormCountBean.getData();
                if (data == null) {
                    // With no data, isJump keeps its current value, false unless an earlier count
                    // set it.
                    return;
                }
                int total = data.getTotal();
                int complete = data.getComplete();
                // Lessons left are total minus complete. Total 10 with 4 complete shows "6节课" and
                // allows the tap to open the course form; total 5 with 5 complete shows the
                // no-lesson text and blocks it.
                int lessonCount = total - complete;
                if (lessonCount == 0) {
                    isJump = false;
                    mClassFormTxt.setText(getString(R.string.no_lesson));
                } else {
                    isJump = true;
                    mClassFormTxt.setText(lessonCount + "节课");
                }

                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(classFormCountBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onSendInviteAgain(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1:
                Intent intent = new Intent(this, InviteSuccessActivity.class);
                // The email goes to the success screen, since invite-again by email reports here.
                intent.putExtra("email", teacherBean.getUserProfile().getEmail());
                startActivity(intent);
                EventBus.getDefault().post(new UpdateTeacherListEvent());

                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void getSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public void onTeacherDetail(TeacherDetailBean resultBean) {
        // The fetched bean replaces the null one, so the click handlers that check teacherBean
        // work from here on.
        teacherBean = resultBean.getData();
        if (teacherBean != null) {
            mTeacherDetailView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            initUI();
            // Keeps the keyboard from appearing, even though the screen contains EditTexts.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            mTeacherDetailView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(getString(R.string.teacher_empty_text));
        }

    }

    @Override
    public void onClickItem(int item) {
        // Only the status dialog passes this activity as listener, and it is created just before
        // being shown, so teacherStatusBottomDialog is set here. Item 1 invites again by email;
        // item 2 opens the phone or email invite screen.
        teacherStatusBottomDialog.dismiss();
        switch (item) {
            case 1:
                showLoading();
                mPresenter.sendInviteAgain(this, this, "", schoolId, teacherBean.getUserProfile().getEmail(), teacherId + "");
                break;
            case 2:
                Intent intent = new Intent(this, PhoneEmailInviteTeacherActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onInviteTeacherResult(ResultBean resultBean) {
        // Result of the phone invite started from the menu. The phone number goes to the success
        // screen.
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1:
                Intent intent = new Intent(this, InviteSuccessActivity.class);
                intent.putExtra("phone", teacherBean.getUserProfile().getPhone());
                startActivity(intent);
                EventBus.getDefault().post(new UpdateTeacherListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * Handles the teacher menu. Case 1 invites again, preferring email when it is not null and
     * otherwise using a valid phone number. Case 2 asks for confirmation before deleting.
     */
    private BaseBottomDialog.OnClickBottomItemListener onClickBottomItemListener = new BaseBottomDialog.OnClickBottomItemListener() {

        @Override
        public void onClickItem(int item) {
            switch (item) {
                case 1:
                    showLoading();
                    if (teacherBean.getUserProfile().getEmail() != null) {
                        mPresenter.sendInviteAgain(TeacherDetailActivity.this, TeacherDetailActivity.this, "", schoolId, teacherBean.getUserProfile().getEmail(), teacherId + "");
                    } else {
                        if (StringUtil.isPhone(teacherBean.getUserProfile().getPhone())) {
                            iInviteTeacherPresenter.inviteTeacher(TeacherDetailActivity.this, TeacherDetailActivity.this, "", true, schoolId, teacherBean.getUserProfile().getPhone(), "");
                        } else {
                            // With neither an email nor a valid phone number, no request is sent,
                            // so the loading indicator opened above is closed here.
                            dismissLoading();
                        }

                    }
                    if (teachMenuBottomDialog != null) {
                        teachMenuBottomDialog.dismiss();
                    }
                    break;
                case 2:
                    final SweetAlertDialog warnDialog = new SweetAlertDialog(TeacherDetailActivity.this, SweetAlertDialog.NORMAL_TYPE);

                    warnDialog.setTitleText(getString(R.string.delete_tips))
                            .setContentText(getString(R.string.confirm_delete))
                            .setConfirmText(getString(R.string.confirm))
                            .setCancelText(getString(R.string.cancel));
                    warnDialog.show();
                    warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            showLoading();
                            // Deletion runs only after the user confirms. Its result arrives in
                            // onDeleteResult, which closes this screen on success.
                            mPresenter.deleteTeacher(TeacherDetailActivity.this, TeacherDetailActivity.this, "", teacherId + "");
                            warnDialog.dismiss();
                        }
                    });
                    warnDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            warnDialog.dismiss();
                        }
                    });
                    // The menu is closed right away, while the confirmation dialog stays open
                    // until the user chooses.
                    if (teachMenuBottomDialog != null) {
                        teachMenuBottomDialog.dismiss();
                    }
                    break;
            }
        }

    };


}
