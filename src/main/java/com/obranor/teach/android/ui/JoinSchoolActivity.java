/*
 * Shows a join-school form for one school, with name, ID card, degree and graduation school
 * prefilled from the stored user info, and the school's name and address derived from schoolInfo,
 * an "id,name" string. When the screen is opened from a join push, onCreate first asks
 * SelectSchoolPresenterImpl for the role list. onRoleListResult then saves that list, rebuilds
 * schoolInfo for schoolId and asks IndexPresenterImpl for the teacher record. onTeacherIdResult
 * either jumps to IndexActivity (status 2) or fills the form (status 1). Text fields are edited in
 * EditAccountinfoActivity and come back through onActivityResult, and the degree comes from a
 * picker. Confirm validates the form and calls joinToSchool, and onJoinResult saves teacherId and
 * schoolInfo on success.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.RoleListBean;
import com.obranor.teach.android.model.bean.RoleResultBean;
import com.obranor.teach.android.model.bean.TeacherBean;
import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;
import com.obranor.teach.android.model.event.UpdateSelectSchoolEvent;
import com.obranor.teach.android.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.presenter.impl.JoinSchoolPresenterImpl;
import com.obranor.teach.android.presenter.impl.SelectSchoolPresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IIndexView;
import com.obranor.teach.android.view.IJoinSchoolView;
import com.obranor.teach.android.view.ISelectSchoolView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three view interfaces so that the join, school and index presenters can all call back
 * into this screen; onTodaySummaryResult is left empty.
 */
public class JoinSchoolActivity extends BaseActivity implements IJoinSchoolView, ISelectSchoolView, IIndexView {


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
    @Bind(R.id.idcard_txt)
    TextView mIdcardTxt;
    @Bind(R.id.degree_txt)
    EditText mDegreeTxt;
    @Bind(R.id.graduate_school_txt)
    TextView mGraduateSchoolTxt;
    @Bind(R.id.confirm_button)
    TextView mBtnConfirm;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to pick which
     * field receives the edited text.
     */
    public static final int EDIT_USER_NAME_REQUEST_CODE = 1;
    public static final int EDIT_USER_IDNO_REQUEST_CODE = 2;
    public static final int EDIT_USER_SCHOOL_REQUEST_CODE = 3;
    private JoinSchoolPresenterImpl mPresenter;
    private SelectSchoolPresenterImpl mSchoolPresenter;
    private IndexPresenterImpl mTeacherPresenter;
    /**
     * Read from the intent and used to choose between the role-list path and filling the form
     * directly in onCreate.
     */
    private boolean isJoinSchoolPush;
    /**
     * Taken from the intent, sent with joinToSchool and saved on a successful join.
     */
    private String teacherId;
    /**
     * A single Intent to EditAccountinfoActivity is shared by the three text editors; every click
     * overwrites title, key and value, so no extra from an earlier edit carries into the next.
     */
    private Intent intent;
    /**
     * Format is "id,name", for example "7,North School", which gives school id 7 and the name
     * shown in mSchoolNameTv.
     */
    private String schoolInfo;
    /**
     * A 1-based index into degreeItem, taken from the stored profile; values of 0 or below leave
     * the degree text empty.
     */
    private int degree;
    /**
     * Set only on the push path, where it selects the role and the teacher record.
     */
    private String schoolId;
    private List<RoleListBean> roleList;
    /**
     * The list order matters: the stored degree n maps to degreeItem.get(n - 1), and the picker's
     * 0-based choice indexes this list directly.
     */
    private ArrayList<String> degreeItem = new ArrayList<>();

    /**
     * Created during field initialisation on the main thread, so delayed runnables posted here run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_school);
        mMasterTitle.setText(getString(R.string.join_school_text));
        mBtnBack.setVisibility(View.VISIBLE);
        isJoinSchoolPush = getIntent().getBooleanExtra("JoinSchoolPush", false);
        teacherId = getIntent().getStringExtra("teacherId");
        mPresenter = new JoinSchoolPresenterImpl(this);
        mSchoolPresenter = new SelectSchoolPresenterImpl(this);
        mTeacherPresenter = new IndexPresenterImpl(this);
        schoolInfo = getIntent().getStringExtra("schoolInfo");
        // The isJoin extra goes with every edit request made from this screen.
        intent = new Intent(this, EditAccountinfoActivity.class);
        intent.putExtra("isJoin", true);

        degreeItem.add(getString(R.string.degree_senior_high_school));
        degreeItem.add(getString(R.string.degree_junior_college));
        degreeItem.add(getString(R.string.degree_regular_college));
        degreeItem.add(getString(R.string.degree_graduate_student));
        degreeItem.add(getString(R.string.degree_doctor));

        //来自新学校推送过来的加入学校请求，需要重新请求一下roleList；其他情况已经保存过roleList
        if (isJoinSchoolPush) {
            schoolId = getIntent().getStringExtra("schoolId");
            // The loading indicator stays up through both network calls and is dismissed in
            // onTeacherIdResult or on a role-list failure.
            showLoading();
            mSchoolPresenter.getRoleList(this, this, "");

        } else {
            // Watchers are attached before initInfo so that its prefill setText calls already
            // reach them.
            initBtnAndListener();
            initInfo();
        }
    }

    /**
     * Starts confirm as not clickable and gives each of the four fields a CustomTextWatcher that
     * shares one map keyed by view id, with every entry starting as true, together with
     * mBtnConfirm.
     */
    private void initBtnAndListener() {
        mBtnConfirm.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mUserNameTv.getId(), true);
        mEditTextIsFillMap.put(mIdcardTxt.getId(), true);
        mEditTextIsFillMap.put(mDegreeTxt.getId(), true);
        mEditTextIsFillMap.put(mGraduateSchoolTxt.getId(), true);
        mUserNameTv.addTextChangedListener(new CustomTextWatcher(this, mUserNameTv.getId(), mEditTextIsFillMap, mBtnConfirm));
        mIdcardTxt.addTextChangedListener(new CustomTextWatcher(this, mIdcardTxt.getId(), mEditTextIsFillMap, mBtnConfirm));
        mDegreeTxt.addTextChangedListener(new CustomTextWatcher(this, mDegreeTxt.getId(), mEditTextIsFillMap, mBtnConfirm));
        mGraduateSchoolTxt.addTextChangedListener(new CustomTextWatcher(this, mGraduateSchoolTxt.getId(), mEditTextIsFillMap, mBtnConfirm));
    }

    private void initInfo() {
        // With no stored user, the profile fields stay empty and the address loop below is
        // skipped.
        LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (dataBean != null) {
            String userName = dataBean.getAccount().getUserProfile().getName();
            if (!StringUtil.isEmpty(userName)) {
                mUserNameTv.setText(userName);
            }
            String idNO = dataBean.getAccount().getUserProfile().getIdentityCard();
            if (!StringUtil.isEmpty(idNO)) {
                mIdcardTxt.setText(idNO);
            }
            String mGschoolName = dataBean.getAccount().getUserProfile().getGraduationSchool();
            if (!StringUtil.isEmpty(mGschoolName)) {
                mGraduateSchoolTxt.setText(mGschoolName);
            }

            // Example: degree 3 gives degreeItem.get(2), the regular college label.
            degree = dataBean.getAccount().getUserProfile().getDegree();
            if (degree > 0) {
                mDegreeTxt.setText(degreeItem.get(degree - 1));
            }

        }
        // schoolInfo must be non-null, contain a comma and start with a numeric id, or this split
        // or parseInt throws.
        String schoolName = schoolInfo.split(",")[1];
        int schoolId = Integer.parseInt(schoolInfo.split(",")[0]);
        String schoolAddress = "";
        if (schoolName != null) {
            mSchoolNameTv.setText(schoolName);

            // Scans every role for the school id; if several match, the last one's address wins,
            // and with no match the address stays empty.
            for (int i = 0; dataBean != null && i < dataBean.getRoleList().size(); i++) {
                RoleListBean roleListBean = (RoleListBean) dataBean.getRoleList().get(i);
                if (schoolId == roleListBean.getSchool().getId()) {
                    RoleListBean.SchoolBean.AddressBean address = roleListBean.getSchool().getAddress();
                    // When province and city are equal, the city is written only once, so the same
                    // name does not appear twice.
                    if (address.getProvince().equals(address.getCity())) {
                        schoolAddress = address.getCity() + address.getRegion() + address.getDetail();
                    } else {

                        schoolAddress = address.getProvince() + address.getCity() + address.getRegion() + address.getDetail();
                    }
                }
            }

            mSchoolAddressTv.setText(schoolAddress);
        }
    }

    @OnClick({R.id.user_name_tv,
            R.id.user_name_view,
            R.id.idcard_txt,
            R.id.teacher_info_idcard_container,
            R.id.degree_txt,
            R.id.confirm_button,
            R.id.teacher_info_degree_container,
            R.id.graduate_school_txt,
            R.id.teacher_info_graduate_school,
            R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_name_view:
            case R.id.user_name_tv:
                // The editor opens 300 ms after the click, and the current text is read inside
                // run, so it reflects the field at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.putExtra("title", getString(R.string.user_name_text));
                        intent.putExtra("key", "name");
                        intent.putExtra("value", mUserNameTv.getText().toString());
                        startActivityForResult(intent, EDIT_USER_NAME_REQUEST_CODE);
                    }
                }, 300);

                break;
            case R.id.teacher_info_idcard_container:
            case R.id.idcard_txt:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.putExtra("title", getString(R.string.user_idcard_text));
                        intent.putExtra("key", "identityCard");
                        intent.putExtra("value", mIdcardTxt.getText().toString());
                        startActivityForResult(intent, EDIT_USER_IDNO_REQUEST_CODE);
                    }
                }, 300);

                break;
            case R.id.teacher_info_degree_container:
            case R.id.degree_txt:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The picker reports its choice through iChoose under the type "degree"
                        // and starts on the stored profile degree; a new pick changes only the
                        // text, not degree.
                        OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(JoinSchoolActivity.this, degreeItem, "degree", iChoose);
                        optionsPickerView.setSelectOptions(degree - 1);
                    }
                }, 300);

                break;
            case R.id.teacher_info_graduate_school:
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
                //提交
                if ("".equals(mUserNameTv.getText().toString())) {
                    ToastUtil.shortShow(getString(R.string.name_is_empty));
                } else if ("".equals(mIdcardTxt.getText().toString())) {
                    ToastUtil.shortShow(getString(R.string.apply_try_out_id_card_empty));
                } else if ("".equals(mGraduateSchoolTxt.getText().toString())) {
                    ToastUtil.shortShow(getString(R.string.graduationSchool_is_empty));
                } else {
                    boolean isEmpty = EditTextUtil.judgeIsEmpty(mDegreeTxt, getString(R.string.degree_is_empty));
                    if (!isEmpty) {
                        // Confirm stays disabled until onJoinResult re-enables it, so a second
                        // submit cannot start while a request is pending.
                        ClickUtil.clickEnable(false, this, mBtnConfirm);
                        showLoading();
                        // The degree is sent as its display text, not as the numeric degree.
                        mPresenter.joinToSchool(this, this, "", mUserNameTv.getText().toString(),
                                mGraduateSchoolTxt.getText().toString(), mIdcardTxt.getText().toString(), mDegreeTxt.getText().toString(), teacherId);
                    }
                }
                break;
            case R.id.master_btn_back:
                // Back posts UpdateSelectSchoolEvent before finishing, the same as the hardware
                // back key in onKeyDown.
                EventBus.getDefault().post(new UpdateSelectSchoolEvent());
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here without calling super, so only the event post and finish
        // happen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new UpdateSelectSchoolEvent());
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the field as it was; on RESULT_OK data is read without a null
        // check.
        if (resultCode == Activity.RESULT_OK) {
            String resultData;
            switch (requestCode) {
                case EDIT_USER_NAME_REQUEST_CODE:
                    resultData = data.getStringExtra("data");
                    // A null or empty result clears the field, so the watcher sees an empty value.
                    if (resultData != null && !"".equals(resultData)) {
                        mUserNameTv.setText(resultData);
                    } else {
                        mUserNameTv.setText("");
                    }
                    break;
                case EDIT_USER_IDNO_REQUEST_CODE:
                    resultData = data.getStringExtra("data");
                    if (resultData != null && !"".equals(resultData)) {
                        mIdcardTxt.setText(resultData);
                    } else {
                        mIdcardTxt.setText("");
                    }
                    break;
                case EDIT_USER_SCHOOL_REQUEST_CODE:
                    resultData = data.getStringExtra("data");
                    if (resultData != null && !"".equals(resultData)) {
                        mGraduateSchoolTxt.setText(resultData);
                    } else {
                        mGraduateSchoolTxt.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onJoinResult(ResultBean resultBean) {
        // Codes 2 and the default both show TipsUtil's message; the button is re-enabled and
        // loading dismissed in every case, even after finish on success.
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getString(R.string.join_success));
                // The saved teacherId is the one from the starting intent, not from the response.
                SharedPreferenceUtil.saveTeacherId(teacherId);
                SharedPreferenceUtil.setSchoolInfo(schoolInfo);
                startActivity(new Intent(JoinSchoolActivity.this, IndexActivity.class));
                finish();
                break;
            case 2:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
            default:
                //其他错误

                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }

        ClickUtil.clickEnable(true, this, mBtnConfirm);
        dismissLoading();
    }

    @Override
    public void onTodaySummaryResult(TodaySummaryBean todaySummaryBean) {

    }

    @Override
    public void onTeacherIdResult(TeacherIdBean teacherIdBean) {
        // Any other result code, or a status other than 1 or 2, only dismisses loading, so the
        // form stays unfilled and without watchers.
        switch (teacherIdBean.getResultCode()) {
            case 1:
                TeacherBean data = teacherIdBean.getData();
                if (data != null) {
                    int status = data.getStatus();
                    if (status == 2) {
                        //已加入学校，直接跳转到index页面
                        SharedPreferenceUtil.saveTeacherId(data.getId() + "");
                        SharedPreferenceUtil.setSchoolInfo(schoolInfo);
                        jumpPageToIndex();
                    } else {
                        if (status == 1) {
                            initBtnAndListener();
                            initInfo();
                        }
                    }
                }
                break;
        }

        dismissLoading();
    }

    @Override
    public void onRoleListResult(RoleResultBean resultBean) {
        // On success, loading stays up because the teacher lookup follows; only the failure branch
        // dismisses it.
        switch (resultBean.getResultCode()) {
            case 1:
                LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                if (userBean != null) {
                    // Replaces the stored user's role list so that later screens, and initInfo's
                    // address lookup, see the current schools.
                    userBean.setRoleList(resultBean.getData());
                    SharedPreferenceUtil.saveUserInfo(userBean);
                }

                if (resultBean.getData() != null) {
                    for (RoleListBean bean : resultBean.getData()) {
                        // Ids are compared as strings, so a school id of 7 matches schoolId "7";
                        // with no match, schoolInfo keeps the value from the intent.
                        if (bean.getSchool() != null && schoolId.equals(bean.getSchool().getId() + "")) {
                            schoolInfo = bean.getSchool().getId() + "," + bean.getSchool().getName();
                            break;
                        }
                    }
                }

                // The teacher lookup runs even when no role matched schoolId.
                mTeacherPresenter.getTeacherId(this, this, "", schoolId);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                dismissLoading();
                break;
        }


    }

    /**
     * Receives the picker's 0-based index and writes the matching label; other type tags are
     * ignored.
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {

        @Override
        public void onChooseResult(String type, int num) {
            if (type.equals("degree")) {
                mDegreeTxt.setText(degreeItem.get(num));
            }

        }
    };

    /**
     * Finishes after starting IndexActivity, so back from the index screen does not return to this
     * form.
     */
    private void jumpPageToIndex() {
        startActivity(new Intent(JoinSchoolActivity.this, IndexActivity.class));
        finish();
    }
}
