/*
 * Form screen for a trial application: the user enters a real name, school name, school type and
 * school address, then submits. lazyLoadData creates two presenters, sets up the inputs and builds
 * the school-type labels. The address arrives as an AddressEvent over EventBus from
 * AddressSelectActivity, and the type comes from a picker. Submitting disables the button and
 * shows the host's loading view; onApplyTryOut then either reports an error or saves the returned
 * user and asks for the teacher role list, and onTeacherRoleListResult finishes by re-enabling the
 * button and posting ApplyEvent(2).
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.AddressEvent;
import com.obranor.teach.android.event.ApplyEvent;
import com.obranor.teach.android.moudle.applyuse.presenter.impl.ApplyUsePresenterImpl;
import com.obranor.teach.android.moudle.applyuse.view.IApplyUseView;
import com.obranor.teach.android.moudle.school.ui.NoSchoolActivity;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.RippleRelativeLayout;
import com.obranor.teach.android.widget.picker.SinglePicker;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Casts mActivity to ApplyUseActivity for loading and finish calls, so it must be hosted by that
 * activity.
 */
public class WriteInfoFragment extends BaseFragment implements IApplyUseView, ITeacherRoleView {
    @Bind(R.id.write_scrollview)
    ScrollView mScrollView;
    @Bind(R.id.write_inf_real_name_txt)
    EditText mRealNameTxt;
    @Bind(R.id.write_inf_id_card_txt)
    EditText mIdCardTxt;
    @Bind(R.id.write_inf_school_name_txt)
    EditText mSchoolNameTxt;
    @Bind(R.id.write_inf_school_type_txt)
    EditText mSchoolTypeTxt;
    @Bind(R.id.write_inf_school_address_txt)
    EditText mSchoolAddressTxt;
    @Bind(R.id.write_info_btn_commit)
    TextView writeInfoBtnCommit;
    @Bind(R.id.write_inf_real_name_container)
    RippleRelativeLayout mNameContainer;
    @Bind(R.id.write_inf_id_card_container)
    RippleRelativeLayout mIdCardContainer;
    @Bind(R.id.write_inf_school_name_container)
    RippleRelativeLayout mSchoolNameContainer;
    @Bind(R.id.write_inf_school_type_caontainer)
    RippleRelativeLayout mSchoolTypeContainer;
    @Bind(R.id.write_inf_school_address_container)
    RippleRelativeLayout mSchoolAddressContainer;
    /**
     * Created in lazyLoadData; the commit path uses it, so lazyLoadData has to run before the
     * button can submit.
     */
    private ApplyUsePresenterImpl mPresenter;
    /**
     * Labels shown by the picker, in the order that onItemPicked's switch maps to type codes.
     */
    private String[] typeItems;
    /**
     * Stays -1 until a picker item is chosen, and is sent as a string, so submitting without a
     * pick would send "-1".
     */
    private int type = -1;
    /**
     * province, city and region start empty and are overwritten only by getAddress.
     */
    private String province = "";
    private String city = "";
    private String region = "";
    /**
     * Unlike the three fields above, this starts null and is set only by getAddress.
     */
    private String addressDetail;
    /**
     * The last address received, passed back to AddressSelectActivity as "addressObj" so it can
     * open with that address.
     */
    private AddressEvent mAddressEvent;
    private TeacherRolePresenterImpl mTeacherRolePresenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment when its view is rebuilt, and EventBus
        // throws if a subscriber already registered is registered a second time, hence the check;
        // the unregister is in onDestroy, so the subscription spans view rebuilds.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_write_information;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void lazyLoadData() {
        // Both presenters take this fragment as their view, so their results come back to
        // onApplyTryOut and onTeacherRoleListResult below.
        mPresenter = new ApplyUsePresenterImpl(this);
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);
        initBtnAndEditText();
        fillUserInfo();
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // The order here is the index order used by onItemPicked; adding or moving a label means
        // changing that switch as well.
        typeItems = new String[]{
                getString(R.string.apply_try_out_type_kindergarten),
                getString(R.string.apply_try_out_type_musical_store),
                getString(R.string.apply_try_out_type_dancing),
                getString(R.string.apply_try_out_type_primsry_school),
                getString(R.string.apply_try_out_type_middle_school),
                getString(R.string.apply_try_out_type_k12),
                getString(R.string.apply_try_out_type_private),
                getResources().getString(R.string.apply_try_out_type_other)
        };
    }

    /**
     * Pre-fills only the ID card field, and only when the saved profile holds a non-empty number;
     * the other fields start blank.
     */
    private void fillUserInfo() {
        LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        assert dataBean != null;
        //填入身份证号
        if (!StringUtil.isEmpty(dataBean.getAccount().getUserProfile().getIdentityCard())) {
            mIdCardTxt.setText(dataBean.getAccount().getUserProfile().getIdentityCard());
        }
    }

    /**
     * The button starts unclickable with the disabled background and gray text; the four watchers
     * below share its reference.
     */
    private void initBtnAndEditText() {
        writeInfoBtnCommit.setClickable(false);
        writeInfoBtnCommit.setBackgroundResource(R.drawable.btn_clickable_false);
        writeInfoBtnCommit.setTextColor(mActivity.getResources().getColor(R.color.font_black_gray));
        // The key listener limits what the ID card field accepts to the characters returned below.
        mIdCardTxt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Builds 36 accepted characters: indices 0 to 9 hold the digits, since i + 48
                // gives '0' for i = 0 and '9' for i = 9, and indices 10 to 35 hold 'a' to 'z',
                // since 'a' + 10 - 10 is 'a'. Uppercase letters are not in the set.
                char[] getChars = new char[36];
                int i;
                for (i = 0; i <= 9; i++) {
                    //0~9的字符
                    getChars[i] = (char) (i + 48);
                }
                for (i = 10; i < getChars.length; i++) {
                    getChars[i] = (char) ('a' + i - 10);
                }
                return getChars;
            }

            @Override
            public int getInputType() {
                return 32;
            }
        });
        // One map shared by the four watchers, keyed by view id with false as each starting value,
        // so every watcher sees the entries of the other three; the ID card field is not in it,
        // and it has no watcher.
        final TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mRealNameTxt.getId(), false);
        mEditTextIsFillMap.put(mSchoolNameTxt.getId(), false);
        mEditTextIsFillMap.put(mSchoolTypeTxt.getId(), false);
        mEditTextIsFillMap.put(mSchoolAddressTxt.getId(), false);

        mRealNameTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mRealNameTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
        mSchoolNameTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mSchoolNameTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
        mSchoolTypeTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mSchoolTypeTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
        mSchoolAddressTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mSchoolAddressTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to mSchoolAddressTxt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(AddressEvent address) {
        mAddressEvent = address;
        province = address.getProvince();
        city = address.getCity();
        region = address.getRegion();
        addressDetail = address.getAddressDetail();
        String addressString;
        // When province and city are equal, the name is shown once: province "A", city "A", region
        // "B", detail "C" gives "ABC", not "AABC".
        if (province.equals(city)) {
            addressString = city + region + addressDetail;
        } else {
            addressString = province + city + region + addressDetail;
        }

        String finalAddress;
        // Shows at most 12 characters plus "...": a 15-character address displays its first 12
        // characters and then "...". Only the display is shortened; province, city, region and
        // addressDetail keep the full values for submission.
        if (addressString.length() > 12) {
            finalAddress = addressString.substring(0, 12) + "...";
        } else {
            finalAddress = addressString;
        }
        mSchoolAddressTxt.setText(finalAddress);
    }

    @OnClick({R.id.write_inf_school_address_txt, R.id.write_inf_school_type_txt, R.id.write_inf_school_name_txt,
            R.id.write_inf_id_card_txt, R.id.write_inf_real_name_txt
            , R.id.write_info_btn_commit, R.id.write_inf_school_address_container, R.id.write_inf_school_type_caontainer, R.id.write_inf_school_name_container, R.id.write_inf_id_card_container
            , R.id.write_inf_real_name_container})
    public void onViewClicked(View view) {
        // Every field has a case paired with its container row's id, so a tap on either plays the
        // ripple on the container.
        switch (view.getId()) {
            case R.id.write_inf_real_name_container:
            case R.id.write_inf_real_name_txt:
                ClickUtil.clickEffect(mNameContainer);
                break;


            case R.id.write_inf_id_card_container:
            case R.id.write_inf_id_card_txt:
                ClickUtil.clickEffect(mIdCardContainer);
                break;
            case R.id.write_inf_school_name_container:
            case R.id.write_inf_school_name_txt:
                ClickUtil.clickEffect(mSchoolNameContainer);
                break;
            case R.id.write_inf_school_type_caontainer:
            case R.id.write_inf_school_type_txt:
                ClickUtil.clickEffect(mSchoolTypeContainer);
                // A new picker is built on each tap; the listener writes both the type code and
                // the label.
                SinglePicker picker = new SinglePicker<>
                        ((Activity) mActivity, typeItems);
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        // The code sent is not the index: 0→1, 1→2, 2→5, 3→6, 4→7, 5→8, 6→9 and
                        // 7→0; for example, picking the fourth label (index 3) stores type 6.
                        switch (index) {
                            case 0://幼儿园
                                type = 1;
                                mSchoolTypeTxt.setText(typeItems[0]);
                                break;
                            case 1://音乐器材
                                type = 2;
                                mSchoolTypeTxt.setText(typeItems[1]);
                                break;
                            case 2://舞蹈
                                type = 5;
                                mSchoolTypeTxt.setText(typeItems[2]);
                                break;
                            case 3://小学
                                type = 6;
                                mSchoolTypeTxt.setText(typeItems[3]);
                                break;
                            case 4://初中
                                type = 7;
                                mSchoolTypeTxt.setText(typeItems[4]);
                                break;
                            case 5://K12
                                type = 8;
                                mSchoolTypeTxt.setText(typeItems[5]);
                                break;
                            case 6://私塾
                                type = 9;
                                mSchoolTypeTxt.setText(typeItems[6]);
                                break;
                            case 7://其他
                                type = 0;
                                mSchoolTypeTxt.setText(typeItems[7]);
                                break;
                        }
                    }
                });
                picker.show();
                break;
            case R.id.write_inf_school_address_container:
            case R.id.write_inf_school_address_txt:
                ClickUtil.clickEffect(mSchoolAddressContainer);
                // Opens the address screen; the selected address comes back through getAddress
                // rather than an activity result.
                Intent intent = new Intent(mActivity, AddressSelectActivity.class);
                intent.putExtra("addressObj", mAddressEvent);
                mActivity.startActivity(intent);
                break;
            case R.id.write_info_btn_commit:
                // The four checks run in order, and a check is reached only when the one before it
                // returns false, so at most the first failing field's message is passed on. The ID
                // card field is not checked.
                if (!EditTextUtil.judgeIsEmpty(mRealNameTxt, getResources().getString(R.string.apply_try_out_real_name_empty))) {
                    if (!EditTextUtil.judgeIsEmpty(mSchoolNameTxt, getResources().getString(R.string.apply_try_out_school_name_empty))) {
                        if (!EditTextUtil.judgeIsEmpty(mSchoolTypeTxt, getResources().getString(R.string.apply_try_out_school_type_empty))) {
                            if (!EditTextUtil.judgeIsEmpty(mSchoolAddressTxt, getResources().getString(R.string.apply_try_out_school_address_empty))) {
                                // Disabled before the request. Each result path in onApplyTryOut
                                // and onTeacherRoleListResult re-enables it.
                                ClickUtil.clickEnable(false, mActivity, writeInfoBtnCommit);
                                ((ApplyUseActivity) mActivity).showLoading();
                                // Sends the real name, school name, type code and address parts;
                                // the two "" arguments are the fields the Chinese comments mark as
                                // left empty.
                                mPresenter.applyTryOut(
                                        mActivity, mActivity,
                                        "",//学校标识码留空
                                        mRealNameTxt.getText().toString(),
                                        "",//二代证留空
                                        mSchoolNameTxt.getText().toString(),
                                        type + "",
                                        addressDetail, province, city, region);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerifyCodeResult(ResultBean resultBean) {
    }

    @Override
    public void onLoginBySms(LoginSucessBean loginSucessBean) {
    }

    @Override
    public void onApplyTryOut(LoginSucessBean loginSucessBean) {
        // Each branch except the one for successful data with a non-null payload dismisses loading
        // and re-enables the button itself; that branch leaves both to onTeacherRoleListResult.
        switch (loginSucessBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (loginSucessBean.getData() != null) {
                    if (SharedPreferenceUtil.getUserInfo() != null) {
                        // The stored preferences are cleared before the new user data is saved, so
                        // nothing from the previous session is left beside the new record.
                        SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
                    }
                    // The data bean is then posted so other subscribers get the updated user, and
                    // the teacher role request follows; loading stays on until that request
                    // answers.
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    //Eventbus修改用户信息
                    EventBus.getDefault().post(loginSucessBean.getData());
                    //获取老师角色列表
                    mTeacherRolePresenter.getTeacherRoleList(mActivity, mActivity, "");
                } else {
                    ((ApplyUseActivity) mActivity).dismissLoading();
                    ClickUtil.clickEnable(true, mActivity, writeInfoBtnCommit);
                    ToastUtil.shortShow("服务器异常");
                }
                break;
            // Result code 2 shows the apply-failed string.
            case 2:
                ((ApplyUseActivity) mActivity).dismissLoading();
                ClickUtil.clickEnable(true, mActivity, writeInfoBtnCommit);
                ToastUtil.shortShow(getString(R.string.apply_try_out_fail));
                break;
            // Result code 80 shows a confirm-only dialog with the apply_try_out_is_exist text
            // instead of a toast.
            case 80:
                ((ApplyUseActivity) mActivity).dismissLoading();
                ClickUtil.clickEnable(true, mActivity, writeInfoBtnCommit);
                // A Handler made here uses the calling thread's Looper, so the dialog is built
                // after this callback returns rather than inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE);
                        sweetAlertDialog.setConfirmText(getString(R.string.confirm));
                        sweetAlertDialog.setTitleText(getString(R.string.title_settings_dialog));
                        sweetAlertDialog.setContentText(getString(R.string.apply_try_out_is_exist));
                        sweetAlertDialog.showCancelButton(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // Both activities are started, SelectSchoolActivity last so it is
                                // on top, with noSchoolJump set; NoSchoolActivity sits below it,
                                // and the host is finished so the user can't go back to this form.
                                Intent intentHome = new Intent(mActivity, NoSchoolActivity.class);
                                startActivity(intentHome);
                                Intent intent = new Intent(mActivity, SelectSchoolActivity.class);
                                intent.putExtra("noSchoolJump", true);
                                startActivity(intent);
                                ((ApplyUseActivity) mActivity).finish();
                            }
                        });

                        sweetAlertDialog.show();
                    }
                });
                break;
            // Any other code is turned into a message by TipsUtil.getTipsString.
            default:
                ((ApplyUseActivity) mActivity).dismissLoading();
                ClickUtil.clickEnable(true, mActivity, writeInfoBtnCommit);
                ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
                break;
        }
    }


    /**
     * Ends the request started in onApplyTryOut: loading is dismissed and the button re-enabled
     * before the result code is looked at, so this happens on failure too.
     */
    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        ((ApplyUseActivity) mActivity).dismissLoading();
        ClickUtil.clickEnable(true, mActivity, writeInfoBtnCommit);
        // Only the success code stores anything, and ApplyEvent(2) after the switch is posted for
        // every result code.
        switch (teacherRoleListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                List<TeacherRoleBean> data = teacherRoleListBean.getData();
                // Stores the first role's school as "id,name": school id 12 named "X" gives
                // "12,X".
                SharedPreferenceUtil.setSchoolInfo(data.get(0).getSchool().getId() + "," + data.get(0).getSchool().getName());
                SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);
                ObranorUtil.saveIdToLocalMap(false);
                break;
        }
        //通知activity改变状态
        EventBus.getDefault().post(new ApplyEvent(2));
    }
}
