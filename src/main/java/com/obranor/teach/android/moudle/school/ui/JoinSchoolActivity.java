/*
 * Lets a teacher confirm name, degree and graduate school to join a school, then caches the
 * outcome and opens the index screen. With the push flag set, onCreate shows loading and requests
 * the teacher role list. onTeacherRoleListResult then either jumps to the index when the matching
 * role is already working, or falls back to the form. Without the flag the form is prepared at
 * once through initBtnAndListener and initInfo. Confirm validates the fields, disables itself and
 * calls the join presenter. onJoinResult writes teacher id, school info, user name and the role
 * list into SharedPreferenceUtil, then re-enables the button.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.AddressBean;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.JoinSuccessBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.SchoolBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.event.UpdateSelectSchoolEvent;
import com.obranor.teach.android.moudle.account.ui.EditAccountinfoActivity;
import com.obranor.teach.android.moudle.index.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.index.view.IIndexView;
import com.obranor.teach.android.moudle.school.presenter.impl.JoinSchoolPresenterImpl;
import com.obranor.teach.android.moudle.school.view.IJoinSchoolView;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入学校页面
 */
public class JoinSchoolActivity extends BaseActivity implements IJoinSchoolView, IIndexView, ITeacherRoleView {
    /**
     * Request codes for EditAccountinfoActivity results, matched in onActivityResult; only the
     * school code is launched from this screen.
     */
    public static final int EDIT_USER_NAME_REQUEST_CODE = 1;
    public static final int EDIT_USER_IDNO_REQUEST_CODE = 2;
    public static final int EDIT_USER_SCHOOL_REQUEST_CODE = 3;
    /**
     * Intent extra keys read in onCreate; a push launch is expected to carry the school id, since
     * onTeacherRoleListResult calls equals on it.
     */
    public static final String PUSH_JOINSCHOOLPUSH = "push_joinSchoolPush";
    public static final String TEACHER_ROLE_BEAN = "teacherRoleBean";
    public static final String PUSH_TEACHER_ID = "push_teacherId";
    public static final String PUSH_SCHOOL_ID = "push_schoolId";
    public static final String PUSH_SCHOOL_NAME = "push_schoolName";

    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.school_name_tv)
    TextView mSchoolNameTv;
    @Bind(R.id.school_address_tv)
    TextView mSchoolAddressTv;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.degree_txt)
    EditText mDegreeTxt;
    @Bind(R.id.graduate_school_txt)
    TextView mGraduateSchoolTxt;
    @Bind(R.id.confirm_button)
    TextView mBtnConfirm;

    /**
     * Implements IIndexView only to construct this presenter; its two callbacks are empty here.
     */
    private IndexPresenterImpl mTeacherPresenter;
    private TeacherRolePresenterImpl mTeacherRolePresenter;
    private JoinSchoolPresenterImpl mPresenter;
    /**
     * Comes from the launching intent or, on the push path, from the role list lookup; when set,
     * initInfo overrides teacherId and schoolId from it.
     */
    private TeacherRoleBean mCurrentRoleBean;
    private boolean isJoinSchoolPush;
    private String teacherId;
    private String schoolId;
    private String schoolName;
    private Intent intent;
    private String schoolInfo;
    private boolean realName;
    /**
     * Filled in onCreate with five labels; index 0 is the first label, and the profile degree is
     * stored one higher.
     */
    private ArrayList<String> degreeItem = new ArrayList<>();

    /**
     * Created with the activity on the main thread, so delayed runnables touch views on that
     * thread.
     */
    private Handler handler = new Handler();
    private int degree;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_school);

        mMasterTitle.setText(getString(R.string.join_school_text));
        mBtnBack.setVisibility(View.VISIBLE);

        // All extras are read before either path runs, because both initInfo and
        // onTeacherRoleListResult depend on schoolId and mCurrentRoleBean.
        isJoinSchoolPush = getIntent().getBooleanExtra(PUSH_JOINSCHOOLPUSH, false);
        mCurrentRoleBean = (TeacherRoleBean) getIntent().getSerializableExtra(TEACHER_ROLE_BEAN);
        teacherId = getIntent().getStringExtra(PUSH_TEACHER_ID);
        schoolId = getIntent().getStringExtra(PUSH_SCHOOL_ID);

        mPresenter = new JoinSchoolPresenterImpl(this);
        mTeacherPresenter = new IndexPresenterImpl(this);
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);

        schoolName = getIntent().getStringExtra(PUSH_SCHOOL_NAME);

        // One intent is reused for every graduate-school edit; its extras are overwritten on each
        // launch while isJoin stays true.
        intent = new Intent(JoinSchoolActivity.this, EditAccountinfoActivity.class);
        intent.putExtra("isJoin", true);

        degreeItem.add(getString(R.string.degree_senior_high_school));
        degreeItem.add(getString(R.string.degree_junior_college));
        degreeItem.add(getString(R.string.degree_regular_college));
        degreeItem.add(getString(R.string.degree_graduate_student));
        degreeItem.add(getString(R.string.degree_doctor));


        // On the push path the form is not initialised until the role list arrives, so confirm has
        // no fill watchers and no prefilled data meanwhile.
        if (isJoinSchoolPush) {

            showLoading();

            mTeacherRolePresenter.getTeacherRoleList(this, this, "");

        } else {
            initBtnAndListener();
            initInfo();
        }
    }

    private void initBtnAndListener() {
        // Confirm starts unclickable; the three watchers share one map keyed by view id, each
        // entry starting false, and get the button to update.
        mBtnConfirm.setClickable(false);

        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mUserNameTv.getId(), false);
        mEditTextIsFillMap.put(mDegreeTxt.getId(), false);
        mEditTextIsFillMap.put(mGraduateSchoolTxt.getId(), false); //毕业院校

        mUserNameTv.addTextChangedListener(new CustomTextWatcher(
                JoinSchoolActivity.this,
                mUserNameTv.getId(),
                mEditTextIsFillMap,
                mBtnConfirm));


        mDegreeTxt.addTextChangedListener(new CustomTextWatcher(
                JoinSchoolActivity.this,
                mDegreeTxt.getId(),
                mEditTextIsFillMap,
                mBtnConfirm));


        mGraduateSchoolTxt.addTextChangedListener(new CustomTextWatcher(
                JoinSchoolActivity.this,
                mGraduateSchoolTxt.getId(),
                mEditTextIsFillMap,
                mBtnConfirm));
    }

    private void initInfo() {
        LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();

        if (dataBean != null) {
            // A real-name profile locks the name field by making it unfocusable, so the shown name
            // is the profile name.
            realName = dataBean.getAccount().getUserProfile().isRealName();
            if (realName) {
                String userName = dataBean.getAccount().getUserProfile().getName();
                if (!StringUtil.isEmpty(userName)) {
                    mUserNameTv.setText(userName);
                }
                mUserNameTv.setFocusable(false);
            } else {
                mUserNameTv.setFocusable(true);
            }

            String mGschoolName = dataBean.getAccount().getUserProfile().getGraduationSchool();
            if (!StringUtil.isEmpty(mGschoolName)) {
                mGraduateSchoolTxt.setText(mGschoolName);
            }

            // Degree is 1-based in the profile: 3 becomes degreeItem.get(2), the third label; 0
            // leaves the field empty.
            degree = dataBean.getAccount().getUserProfile().getDegree();
            //学位获取
            if (degree > 0) {
                mDegreeTxt.setText(degreeItem.get(degree - 1));
            }
        }

        if (mCurrentRoleBean != null) {
            SchoolBean school = mCurrentRoleBean.getSchool();
            if (school != null) {
                mSchoolNameTv.setText(school.getName());
                // Ids are converted with + "" so they compare as strings with the intent extras,
                // for example 7 becomes "7".
                schoolId = school.getId() + "";
                teacherId = mCurrentRoleBean.getTeacherId() + "";
                AddressBean address = school.getAddress();
                // The address is read without a null check, so a school from a role bean is
                // expected to carry one.
                String finalAddress = ObranorUtil.formatAddress(address.getProvince(), address.getCity(), address.getRegion(), address.getDetail());
                mSchoolAddressTv.setText(finalAddress);
            }
        } else if (schoolName != null) {
            mSchoolNameTv.setText(schoolName);
        }
    }


    @OnClick({R.id.teacher_info_graduate_school, R.id.graduate_school_txt, R.id.confirm_button, R.id.master_btn_back, R.id.teacher_info_idcard_container, R.id.idcard_txt, R.id.user_name_view, R.id.user_name_tv, R.id.degree_txt, R.id.teacher_info_degree_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the name row do nothing here. The idcard ids listed in @OnClick have no case
            // either, so they fall through the switch.
            case R.id.user_name_view:
            case R.id.user_name_tv:
                break;
            case R.id.teacher_info_degree_container:
            case R.id.degree_txt:
                // The picker is opened 300 ms after the tap rather than immediately.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OptionsPickerView pickerView = PickViewUtil.initOptionPickView(JoinSchoolActivity.this, degreeItem, "degree", iChoose);
                        // Preselects with the same 1-based to 0-based shift as initInfo; no degree
                        // (0) preselects the first label.
                        pickerView.setSelectOptions(degree > 0 ? degree - 1 : 0);
                    }
                }, 300);

                break;
            case R.id.teacher_info_graduate_school:
            case R.id.graduate_school_txt:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The edit screen receives a title, the profile key and the current value,
                        // and its reply arrives as the "data" extra under
                        // EDIT_USER_SCHOOL_REQUEST_CODE.
                        intent.putExtra("title", getString(R.string.graduate_school));
                        intent.putExtra("key", "graduationSchool");
                        intent.putExtra("value", mGraduateSchoolTxt.getText().toString());
                        startActivityForResult(intent, EDIT_USER_SCHOOL_REQUEST_CODE);
                    }
                }, 300);
                break;
            case R.id.confirm_button:

                // Checks run in the order name, graduate school, degree. The first empty field
                // shows its message and stops the join.
                if ("".equals(mUserNameTv.getText().toString())) {
                    ToastUtil.shortShow(getString(R.string.name_is_empty));
                    return;
                }
                if ("".equals(mGraduateSchoolTxt.getText().toString())) {
                    ToastUtil.shortShow(getString(R.string.graduationSchool_is_empty));
                    return;
                }
                if (EditTextUtil.judgeIsEmpty(mDegreeTxt, getString(R.string.degree_is_empty))) {
                    return;
                }

                // Disabled before the request so a second tap cannot send another join;
                // onJoinResult enables it again for every result code.
                ClickUtil.clickEnable(false, this, mBtnConfirm);

                showLoading();
                mPresenter.joinToSchool(this, this, "", mUserNameTv.getText().toString(), mGraduateSchoolTxt.getText().toString(), mDegreeTxt.getText().toString(), teacherId);
                break;
            case R.id.master_btn_back:
                // Posts UpdateSelectSchoolEvent before finishing, the same as the hardware back
                // key in onKeyDown.
                EventBus.getDefault().post(new UpdateSelectSchoolEvent());
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here rather than by super, so the select-school event is posted on every
        // back press. Other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new UpdateSelectSchoolEvent());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits are ignored; an OK result with a null or empty "data" clears the field.
        // setText fires the text watchers, so the fill map follows the change.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_USER_NAME_REQUEST_CODE:
                    String name = data.getStringExtra("data");
                    if (null != name && !"".equals(name)) {
                        mUserNameTv.setText(name);
                    } else {
                        mUserNameTv.setText("");
                    }
                    break;
                case EDIT_USER_SCHOOL_REQUEST_CODE:

                    String schoolName = data.getStringExtra("data");
                    if (null != schoolName && !"".equals(schoolName)) {
                        mGraduateSchoolTxt.setText(schoolName);
                    } else {
                        mGraduateSchoolTxt.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onJoinResult(JoinSuccessBean resultBean) {
        // Result code 2 shows nothing; codes other than success and 2 show the message TipsUtil
        // maps for that code.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:

                ToastUtil.shortShow(getString(R.string.join_success));

                // School info is stored as "id,name", for example "7,<school name>". The role
                // bean's school wins over the pushed id and name.
                SharedPreferenceUtil.saveTeacherId(teacherId);
                if (null != mCurrentRoleBean) {
                    SharedPreferenceUtil.setSchoolInfo(mCurrentRoleBean.getSchool().getId() + "," + mCurrentRoleBean.getSchool().getName());
                } else {
                    SharedPreferenceUtil.setSchoolInfo(schoolId + "," + schoolName);
                }

                //更新教师信息
                LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();

                assert user != null;
                // Only the name is written back to the cached profile; degree and graduate school
                // are not updated in the cache.
                UserProfileBean userProfile = user.getAccount().getUserProfile();
                userProfile.setName(mUserNameTv.getText().toString());
                SharedPreferenceUtil.saveUserInfo(user);

                JoinSuccessBean.DataBean data = resultBean.getData();
                if (null != data && null != mCurrentRoleBean) {
                    mCurrentRoleBean.setRoleId(data.getId());
                    mCurrentRoleBean.setRoleType(data.getType());
                    // Status 2 is the joined value, per the status comment in
                    // onTeacherRoleListResult.
                    mCurrentRoleBean.setTeacherStatus(2);
                    TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();

                    if (null != teacherRoleListBean) {
                        List<TeacherRoleBean> roleList = teacherRoleListBean.getData();

                        if (roleList != null && roleList.size() != 0) {
                            // Replaces the first cached role whose school id matches, then saves
                            // the list. When none matches, the list is saved unchanged.
                            for (int i = 0; i < roleList.size(); i++) {
                                if (mCurrentRoleBean.getSchool().getId() == roleList.get(i).getSchool().getId()) {
                                    roleList.set(i, mCurrentRoleBean);
                                    break;
                                }
                            }
                        }
                        SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);

                        // Index opens only when a role bean and the cached role list exist and the
                        // response has data; otherwise the user stays on this screen.
                        startActivity(new Intent(this, IndexActivity.class));
                        finish();
                    }
                }
                break;
            case 2:

                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }

        // Runs after every branch, including success paths that have already called finish.
        ClickUtil.clickEnable(true, this, mBtnConfirm);
        dismissLoading();
    }

    /**
     * Required by IIndexView and left empty; this screen uses no lesson data.
     */
    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {

    }

    @Override
    public void onNextLessonListResult(NextLessonListBean todaySummaryBean) {

    }

    /**
     * Used when the pushed school's role is already working, so the form is skipped entirely.
     */
    private void jumpPageToIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }


    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        // Loading is dismissed first, so every branch below, including the error toasts, ends with
        // the spinner gone.
        dismissLoading();

        switch (teacherRoleListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:

                //保存教师信息
                SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);

                List<TeacherRoleBean> teacherRoleList = teacherRoleListBean.getData();

                // A missing or empty list tells the user the school is not joined and shows the
                // form as on a normal launch.
                if (null == teacherRoleList || teacherRoleList.size() == 0) {
                    ToastUtil.shortShow(getString(R.string.is_exit_this_school));
                    initBtnAndListener();
                    initInfo();
                    return;
                }

                int roleSize = teacherRoleList.size();

                // Picks the first role whose school id, as a string, equals the pushed schoolId.
                // If the intent already supplied a role bean and nothing matches, that bean is
                // kept.
                for (int i = 0; i < roleSize; i++) {
                    TeacherRoleBean teacherRoleBean = teacherRoleList.get(i);
                    SchoolBean school = teacherRoleBean.getSchool();
                    if (schoolId.equals(school.getId() + "")) {
                        mCurrentRoleBean = teacherRoleBean;
                        break;
                    }
                }

                if (null == mCurrentRoleBean) {
                    ToastUtil.shortShow(getString(R.string.is_exit_this_school));
                    initBtnAndListener();
                    initInfo();
                    return;
                }

                int status = mCurrentRoleBean.getTeacherStatus();

                //加入学校状态(1：未加入,2:已加入)
                if (status == TeacherBean.STATUS_WORKING) {
                    SharedPreferenceUtil.saveTeacherId(mCurrentRoleBean.getTeacherId() + "");
                    SharedPreferenceUtil.setSchoolInfo(mCurrentRoleBean.getSchool().getId() + "," + mCurrentRoleBean.getSchool().getName());
                    jumpPageToIndex();
                } else if (status == TeacherBean.STATUS_NOT_ACTIVE) {
                    initBtnAndListener();
                    initInfo();
                }

                break;
            // Both error branches return after a toast and leave the form uninitialised.
            case 2:
                ToastUtil.shortShow(getString(R.string.get_teacher_role_fail));
                return;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(teacherRoleListBean.getResultCode()));
                return;
        }
    }

    /**
     * The picker reports the chosen index, and the "degree" tag matches the type passed to
     * initOptionPickView. Index 2 sets the third label, which is shown as text, not stored as a
     * number.
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String type, int value) {
            if (type.equals("degree")) {
                mDegreeTxt.setText(degreeItem.get(value));
            }
        }

    };
}
