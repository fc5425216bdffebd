/*
 * Lets a teacher complete the profile needed to join a school and then sends the join request.
 * When launched from a push, it first loads the teacher's role list and either goes straight to
 * the index screen (status 2) or shows the form (status 1 or no match). Otherwise it shows the
 * form at once, prefilled from the stored user profile and the passed TeacherRoleBean. Name and
 * graduation school are edited in EditAccountinfoActivity and come back through onActivityResult,
 * and degree comes from a picker. Confirm validates the fields and calls the join presenter, whose
 * result updates stored teacher and school data and opens the index screen.
 */
package com.obranor.teach.android.ui.school;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.AddressBean;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.JoinSuccessBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.SchoolBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.UpdateSelectSchoolEvent;
import com.obranor.teach.android.presenter.account.impl.JoinSchoolPresenterImpl;
import com.obranor.teach.android.presenter.index.impl.IndexPresenterImpl;
import com.obranor.teach.android.presenter.teacher.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.ui.account.EditAccountinfoActivity;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.IJoinSchoolView;
import com.obranor.teach.android.view.index.IIndexView;
import com.obranor.teach.android.view.teacher.ITeacherRoleView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class JoinSchoolActivity extends BaseActivity implements IJoinSchoolView,
        IIndexView, ITeacherRoleView {
    /**
     * These request codes tell onActivityResult which field the returned "data" extra belongs to;
     * code 2 is not used by any branch shown here.
     */
    public final static int EDIT_USER_NAME_REQUEST_CODE = 1;
    public final static int EDIT_USER_IDNO_REQUEST_CODE = 2;
    public final static int EDIT_USER_SCHOOL_REQUEST_CODE = 3;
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
    @Bind(R.id.icon_name_next)
    ImageView mNameNextIcon;//实名认证下一步箭头
    private JoinSchoolPresenterImpl mPresenter;
    private IndexPresenterImpl mTeacherPresenter;
    /**
     * A single Intent to EditAccountinfoActivity is reused for every edit; each launch overwrites
     * its title, key and value extras, while "isJoin" stays set from onCreate.
     */
    private Intent intent;

    public static final String PUSH_JOINSCHOOLPUSH = "push_joinSchoolPush";
    public static final String TEACHER_ROLE_BEAN = "teacherRoleBean";
    public static final String PUSH_TEACHER_ID = "push_teacherId";
    public static final String PUSH_SCHOOL_ID = "push_schoolId";
    public static final String PUSH_SCHOOL_NAME = "push_schoolName";

    private boolean isJoinSchoolPush;

    private TeacherRoleBean mCurrentRoleBean;
    private TeacherRolePresenterImpl mTeacherRolePresenter;

    private boolean realName;//实名认证
    /**
     * Degree is stored 1-based, with 0 meaning not set; it maps to degreeItem by subtracting one,
     * so degree 3 selects index 2, the regular college label.
     */
    private int degree;//学历
    private ArrayList<String> degreeItem = new ArrayList<>();

    private Handler handler = new Handler();
    private String teacherId;
    /**
     * schoolId and teacherId start from the push extras and are replaced in initInfo when a role
     * bean with a school is present; teacherId is what joinToSchool sends.
     */
    private String schoolId;
    private String schoolName;
    private String schoolInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_school);

        mMasterTitle.setText(getString(R.string.join_school_text));
        mBtnBack.setVisibility(View.VISIBLE);

        isJoinSchoolPush = getIntent().getBooleanExtra(PUSH_JOINSCHOOLPUSH, false);
        mCurrentRoleBean = (TeacherRoleBean) getIntent().getSerializableExtra(TEACHER_ROLE_BEAN);

        teacherId = getIntent().getStringExtra(PUSH_TEACHER_ID);
        schoolId = getIntent().getStringExtra(PUSH_SCHOOL_ID);

        mPresenter = new JoinSchoolPresenterImpl(this);
        mTeacherPresenter = new IndexPresenterImpl(this);
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);

        schoolName = getIntent().getStringExtra(PUSH_SCHOOL_NAME);

        intent = new Intent(this, EditAccountinfoActivity.class);
        intent.putExtra("isJoin", true);

        // The order of these labels fixes the degree numbering used by initInfo and the picker, so
        // entries must not be reordered or removed without changing that mapping.
        degreeItem.add(getString(R.string.degree_senior_high_school));
        degreeItem.add(getString(R.string.degree_junior_college));
        degreeItem.add(getString(R.string.degree_regular_college));
        degreeItem.add(getString(R.string.degree_graduate_student));
        degreeItem.add(getString(R.string.degree_doctor));

        // On the push path the form is left uninitialized until onTeacherRoleListResult decides
        // whether to show it; the loading indicator is dismissed there.
        if (isJoinSchoolPush) {
            showLoading();
            mTeacherRolePresenter.getTeacherRoleList(this, this, "");
        } else {
            initBtnAndListener();
            initInfo();
        }
    }

    /**
     * The confirm button starts unclickable. All three watchers get the same id-to-filled map,
     * with every entry false at first, together with the confirm button. The map is a TreeMap
     * keyed by view id.
     */
    private void initBtnAndListener() {
        mBtnConfirm.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mUserNameTv.getId(), false);
        mEditTextIsFillMap.put(mDegreeTxt.getId(), false);
        mEditTextIsFillMap.put(mGraduateSchoolTxt.getId(), false);
        mUserNameTv.addTextChangedListener(new CustomTextWatcher(this, mUserNameTv.getId(), mEditTextIsFillMap, mBtnConfirm));
        mDegreeTxt.addTextChangedListener(new CustomTextWatcher(this, mDegreeTxt.getId(), mEditTextIsFillMap, mBtnConfirm));
        mGraduateSchoolTxt.addTextChangedListener(new CustomTextWatcher(this, mGraduateSchoolTxt.getId(), mEditTextIsFillMap, mBtnConfirm));
    }

    private void initInfo() {
        // The stored user info is cast to LoginSucessBean.DataBean; when it is null the profile
        // fields stay blank and only the school part below runs.
        LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (dataBean != null) {

            realName = dataBean.getAccount().getUserProfile().isRealName();
            // A verified real name hides the arrow, and onViewClicked then refuses to open the
            // name editor.
            if (realName) {
                mNameNextIcon.setVisibility(View.INVISIBLE);
            } else {
                mNameNextIcon.setVisibility(View.VISIBLE);
            }
            String userName = dataBean.getAccount().getUserProfile().getName();
            if (!StringUtil.isEmpty(userName)) {
                mUserNameTv.setText(userName);
            }

            String mGschoolName = dataBean.getAccount().getUserProfile().getGraduationSchool();
            if (!StringUtil.isEmpty(mGschoolName)) {
                mGraduateSchoolTxt.setText(mGschoolName);
            }

            degree = dataBean.getAccount().getUserProfile().getDegree();
            // Only a positive degree is shown, which keeps the degree - 1 index from reaching -1
            // when no degree is saved.
            if (degree > 0) {
                mDegreeTxt.setText(degreeItem.get(degree - 1));
            }
        }

        if (mCurrentRoleBean != null) {
            SchoolBean school = mCurrentRoleBean.getSchool();
            if (school != null) {
                mSchoolNameTv.setText(school.getName());

                //记录学校ID和老师ID
                schoolId = school.getId() + "";
                // Both ids are built by string concatenation, so a numeric id of 15 becomes "15",
                // the form onTeacherRoleListResult compares against.
                teacherId = mCurrentRoleBean.getTeacherId() + "";

                AddressBean address = school.getAddress();
                String finalAddress = ObranorUtil.formatAddress(address.getProvince(),
                        address.getCity(), address.getRegion(), address.getDetail());
                mSchoolAddressTv.setText(finalAddress);
            }
        } else if (schoolName != null) {
            // Without a role bean only the pushed school name is shown, and the address line stays
            // empty.
            mSchoolNameTv.setText(schoolName);
        }
    }

    @OnClick({R.id.user_name_view, R.id.user_name_tv, R.id.teacher_info_degree_container, R.id.degree_txt,
            R.id.teacher_info_graduate_school, R.id.graduate_school_txt, R.id.confirm_button, R.id.master_btn_back,
            R.id.teacher_info_idcard_container, R.id.idcard_txt})
    public void onViewClicked(View view) {
        // Name, degree and graduation school each run their action 300 ms later through the
        // activity's Handler instead of at once. The confirm and back cases act immediately.
        switch (view.getId()) {
            case R.id.user_name_view://姓名
            case R.id.user_name_tv://姓名
                if (!realName) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intent.putExtra("title", getString(R.string.user_name_text));
                            intent.putExtra("key", "name");
                            intent.putExtra("value", mUserNameTv.getText().toString());
                            startActivityForResult(intent, EDIT_USER_NAME_REQUEST_CODE);
                        }
                    }, 300);
                }
                break;
            case R.id.teacher_info_degree_container:
            case R.id.degree_txt:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(JoinSchoolActivity.this,
                                degreeItem, "degree", iChoose);
                        // The picker preselects the degree read from the profile in initInfo; a
                        // choice made in the picker changes only the text, not the degree field.
                        optionsPickerView.setSelectOptions(degree - 1);
                    }
                }, 300);
                break;
            case R.id.teacher_info_graduate_school://毕业学校
            case R.id.graduate_school_txt:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.putExtra("title", getString(R.string.graduate_school));
                        intent.putExtra("key", "graduationSchool");
                        intent.putExtra("value", mGraduateSchoolTxt.getText().toString());
                        startActivityForResult(intent, EDIT_USER_SCHOOL_REQUEST_CODE);
                    }
                }, 300);
                break;

            case R.id.confirm_button:
                // Checks run in order name, graduation school, degree, and only the first empty
                // one is reported. The request is sent only when judgeIsEmpty returns false for
                // the degree field.
                if ("".equals(mUserNameTv.getText().toString()))
                    ToastUtil.shortShow(getString(R.string.name_is_empty));
                else if ("".equals(mGraduateSchoolTxt.getText().toString()))
                    ToastUtil.shortShow(getString(R.string.graduationSchool_is_empty));
                else if (!EditTextUtil.judgeIsEmpty(mDegreeTxt, getString(R.string.degree_is_empty))) {
                    // The button is disabled and loading is shown before the request; onJoinResult
                    // re-enables the button and dismisses loading after every result code.
                    ClickUtil.clickEnable(false, JoinSchoolActivity.this, mBtnConfirm);
                    showLoading();
                    mPresenter.joinToSchool(this, this, "",
                            mUserNameTv.getText().toString(),
                            mGraduateSchoolTxt.getText().toString(),
                            mDegreeTxt.getText().toString(),
                            teacherId);
                }
                break;
            case R.id.master_btn_back:
                // Leaving by the back button posts UpdateSelectSchoolEvent so subscribers can
                // refresh their school selection, the same as the hardware back key in onKeyDown.
                EventBus.getDefault().post(new UpdateSelectSchoolEvent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super, and every other key goes to the
        // default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            //返回键
            EventBus.getDefault().post(new UpdateSelectSchoolEvent());
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The picker reports the chosen 0-based index, so value 0 shows the first degreeItem label;
     * types other than "degree" are ignored.
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String type, int value) {
            if (type.equals("degree")) {
                mDegreeTxt.setText(degreeItem.get(value));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK leave the fields unchanged, so cancelling the editor
        // keeps the previous text.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_USER_NAME_REQUEST_CODE:
                    String name = data.getStringExtra("data");
                    if (name != null && !"".equals(name)) {
                        mUserNameTv.setText(name);
                    } else {
                        mUserNameTv.setText("");
                    }
                    break;
                case EDIT_USER_SCHOOL_REQUEST_CODE:
                    // This local schoolName hides the field of the same name; the pushed school
                    // name used by onJoinResult is not changed here.
                    String schoolName = data.getStringExtra("data");
                    if (schoolName != null && !"".equals(schoolName)) {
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
        // Result code 1 is success, code 2 does nothing, and any other code is shown as the text
        // TipsUtil gives for that code.
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getString(R.string.join_success));

                //保存teachID
                SharedPreferenceUtil.saveTeacherId(teacherId);
                if (mCurrentRoleBean != null) {
                    // School info is stored as "id,name", for example "15,Central School"; without
                    // a role bean it is built from the pushed schoolId and schoolName.
                    SharedPreferenceUtil.setSchoolInfo(mCurrentRoleBean.getSchool().getId() + ","
                            + mCurrentRoleBean.getSchool().getName());
                } else {
                    SharedPreferenceUtil.setSchoolInfo(schoolId + "," + schoolName);
                }

                //此处更新身份列表
                JoinSuccessBean.DataBean data = resultBean.getData();
                if (data != null && mCurrentRoleBean != null) {
                    mCurrentRoleBean.setRoleId(data.getId());
                    mCurrentRoleBean.setRoleType(data.getType());
                    // Status 2 is the value onTeacherRoleListResult treats as joined, so the
                    // cached role for this school is marked joined.
                    mCurrentRoleBean.setTeacherStatus(2);

                    TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();

                    if (teacherRoleListBean != null) {
                        List<TeacherRoleBean> roleList = teacherRoleListBean.getData();
                        if (roleList != null && roleList.size() != 0) {
                            for (int i = 0; i < roleList.size(); i++) {
                                // The first cached role whose school id matches is replaced by the
                                // updated bean, and the loop stops there; with no match the list
                                // is saved unchanged.
                                if (mCurrentRoleBean.getSchool().getId() == roleList.get(i).getSchool().getId()) {
                                    roleList.set(i, mCurrentRoleBean);
                                    break;
                                }
                            }
                        }

                        // Saving the list and opening the index screen happen only when join data,
                        // a role bean and a cached role list are all present. Otherwise the user
                        // stays on this screen after the success toast.
                        SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);
                        jumpPageToIndex();
                    }
                }
                break;
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        ClickUtil.clickEnable(true, JoinSchoolActivity.this, mBtnConfirm);
        dismissLoading();
    }

    /**
     * The two index callbacks come from IIndexView and do nothing in this activity.
     */
    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {

    }

    @Override
    public void onNextLessonListResult(NextLessonListBean todaySummaryBean) {

    }

    private void jumpPageToIndex() {
        // finish removes this screen, so going back from the index screen does not return to the
        // join form.
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }

    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        // Loading is dismissed first because onCreate showed it before requesting the role list on
        // the push path.
        dismissLoading();
        switch (teacherRoleListBean.getResultCode()) {
            case 1:
                // A successful list is cached before searching it, so the cache onJoinResult later
                // reads reflects the server's list.
                SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);
                List<TeacherRoleBean> teacherRoleList = teacherRoleListBean.getData();
                if (teacherRoleList == null || teacherRoleList.size() == 0) {
                    //没找到该学校，弹出提示
                    ToastUtil.shortShow(getString(R.string.is_exit_this_school));
                    initBtnAndListener();
                    initInfo();
                } else {
                    for (int i = 0; i < teacherRoleList.size(); i++) {
                        TeacherRoleBean teacherRoleBean = teacherRoleList.get(i);

                        SchoolBean school = teacherRoleBean.getSchool();
                        // schoolId comes from the push extra here, and the match compares it as a
                        // string with each school id. With no match, mCurrentRoleBean keeps the
                        // value passed in the intent, which may be null.
                        if (schoolId.equals(school.getId() + "")) {
                            mCurrentRoleBean = teacherRoleBean;
                            break;
                        }
                    }
                    if (mCurrentRoleBean != null) {
                        int status = mCurrentRoleBean.getTeacherStatus();
                        // Status 2 skips the form: the teacher id and "id,name" school info are
                        // stored and the index screen opens. Status 1 shows the form, and other
                        // status values show nothing further.
                        if (status == 2) {
                            //跳转index
                            SharedPreferenceUtil.saveTeacherId(mCurrentRoleBean.getTeacherId() + "");

                            SharedPreferenceUtil.setSchoolInfo(mCurrentRoleBean.getSchool().getId() + ","
                                    + mCurrentRoleBean.getSchool().getName());
                            jumpPageToIndex();
                        } else if (status == 1) {
                            //未认证，显示当前页面
                            initBtnAndListener();
                            initInfo();
                        }
                    } else {
                        // With no matching role the user is told, and the form is still shown,
                        // using the pushed school name when no role bean was passed in.
                        ToastUtil.shortShow(getString(R.string.is_exit_this_school));
                        initBtnAndListener();
                        initInfo();
                    }
                }
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.get_teacher_role_fail));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(teacherRoleListBean.getResultCode()));
                break;
        }
    }
}
