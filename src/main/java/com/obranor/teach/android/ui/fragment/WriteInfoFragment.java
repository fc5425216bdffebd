/*
 * Collects a real name, ID card number, school name, school type and school address, then submits
 * a trial-use application and acts on the server's result code. When lazy loading fires, the
 * presenter is created, the commit button starts in its disabled look, five text watchers share
 * one fill-state map and the button, and name and ID are prefilled from the stored user. The
 * school type comes from a single-choice picker, and the address arrives as an AddressEvent on the
 * event bus after AddressSelectActivity is opened; both stay in fields until commit. Commit
 * validates the fields in order, disables the button, shows loading and calls applyTryOut.
 * onApplyTryOut then handles the result and re-enables the button.
 */
package com.obranor.teach.android.ui.fragment;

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
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.RoleListBean;
import com.obranor.teach.android.model.event.AddressEvent;
import com.obranor.teach.android.model.event.ApplyEvent;
import com.obranor.teach.android.presenter.impl.ApplyUsePresenterImpl;
import com.obranor.teach.android.ui.AddressSelectActivity;
import com.obranor.teach.android.ui.ApplyUseActivity;
import com.obranor.teach.android.ui.NoSchoolActivity;
import com.obranor.teach.android.ui.SelectSchoolActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IApplyUseView;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.RippleRelativeLayout;
import com.obranor.teach.android.widget.picker.SinglePicker;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善信息
 */
public class WriteInfoFragment extends BaseFragment implements IApplyUseView {
    @Bind(R.id.write_inf_id_card_txt)
    EditText mIdCardTxt;
    @Bind(R.id.write_inf_real_name_txt)
    EditText mRealNameTxt;
    @Bind(R.id.write_inf_school_address_txt)
    EditText mSchoolAddressTxt;
    @Bind(R.id.write_inf_school_name_txt)
    EditText mSchoolNameTxt;
    @Bind(R.id.write_inf_school_type_txt)
    EditText mSchoolTypeTxt;
    @Bind(R.id.write_scrollview)
    ScrollView mScrollView;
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
     * School type code sent with the application: -1 until the picker sets it, after which index
     * 0, 1 and 2 become codes 1, 2 and 0.
     */
    private int type = -1;
    /**
     * Last address received from the bus; it is handed back to the selection screen as its
     * "addressObj" extra and is null until the first event.
     */
    private AddressEvent mAddressEvent;
    private ApplyUsePresenterImpl mPresenter;

    /**
     * Province, city and region start empty and are sent as they are if no address was ever
     * chosen; addressDetail starts null.
     */
    private String province = "";
    private String city = "";
    private String region = "";
    private String addressDetail;


    /**
     * Picker labels, filled in lazyLoadData; their order must match the index-to-code mapping in
     * onItemPicked.
     */
    private String[] typeItems;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The isRegistered check keeps a recreated view from registering the same subscriber
        // twice, which EventBus rejects; unregistering happens in onDestroy, so the subscription
        // spans view recreation.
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
        // Every step here touches bound views or resources, so nothing below exists until lazy
        // loading fires; the picker, for instance, needs typeItems.
        mPresenter = new ApplyUsePresenterImpl(this);
        initBtnAndEditText();
        fillUserInfo();
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);
        typeItems = new String[]{getResources().getString(R.string.apply_try_out_type_kindergarten)
                , getResources().getString(R.string.apply_try_out_type_musical_store)
                , getResources().getString(R.string.apply_try_out_type_other)};
    }

    //如果已经填了信息，则自动填充
    private void fillUserInfo() {
        // The stored user info is cast to the login data type and read through its account
        // profile; an empty name or ID leaves that field as it is.
        final LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (!StringUtil.isEmpty(dataBean.getAccount().getUserProfile().getName())) {
            mRealNameTxt.setText(dataBean.getAccount().getUserProfile().getName());
        }
        if (!StringUtil.isEmpty(dataBean.getAccount().getUserProfile().getIdentityCard())) {
            mIdCardTxt.setText(dataBean.getAccount().getUserProfile().getIdentityCard());
        }
    }

    private void initBtnAndEditText() {
        // The button starts unclickable, with the disabled background and gray text.
        writeInfoBtnCommit.setClickable(false);
        writeInfoBtnCommit.setBackgroundResource(R.drawable.btn_clickable_false);
        writeInfoBtnCommit.setTextColor(mActivity.getResources().getColor(R.color.font_black_gray));
        // Limits the ID field's keys to the characters returned below.
        mIdCardTxt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Digits fill slots 0–9 and lowercase letters fill slots 10–35: i = 10 gives 'a'
                // and i = 35 gives 'a' + 25 = 'z', 36 characters in all.
                char[] numberChars = new char[36];
                int i;
                for (i = 0; i <= 9; i++) {
                    numberChars[i] = (char) ('0' + i);
                }
                for (i = 10; i < 36; i++) {
                    numberChars[i] = (char) ('a' + i - 10);
                }
                return numberChars;
            }

            /**
             * 设置显示键盘类型
             */
            @Override
            public int getInputType() {
                return 32;
            }
        });
        // One map, keyed by view id with every entry starting false, is shared by all five
        // watchers; each watcher also gets its own view's id and the commit button.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mRealNameTxt.getId(), false);
        mEditTextIsFillMap.put(mIdCardTxt.getId(), false);
        mEditTextIsFillMap.put(mSchoolNameTxt.getId(), false);
        mEditTextIsFillMap.put(mSchoolTypeTxt.getId(), false);
        mEditTextIsFillMap.put(mSchoolAddressTxt.getId(), false);

        mRealNameTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mRealNameTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
        mIdCardTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mIdCardTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
        mSchoolNameTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mSchoolNameTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
        mSchoolTypeTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mSchoolTypeTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
        mSchoolAddressTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mSchoolAddressTxt.getId(), mEditTextIsFillMap, writeInfoBtnCommit));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the address field can be
     * updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(AddressEvent address) {
        mAddressEvent = address;
        //更新参数
        province = address.getProvince();
        city = address.getCity();
        region = address.getRegion();
        addressDetail = address.getAddressDetail();
        String addressString;
        // When province and city are equal, the province is left out: province "A", city "A",
        // region "B" and detail "C" display as "ABC", not "AABC".
        if (province.equals(city)) {
            addressString = city + region + addressDetail;
        } else {
            addressString = province + city + region + addressDetail;
        }
        String finalAddress;
        // Only the display is shortened: a 20-character address shows its first 12 characters plus
        // "...", while the separate fields keep the full parts for submission.
        if (addressString.length() > 12){
            finalAddress = addressString.substring(0, 12) + "...";
        } else {
            finalAddress = addressString;
        }
        mSchoolAddressTxt.setText(finalAddress);
    }

    @OnClick({R.id.write_inf_real_name_container, R.id.write_inf_school_address_txt, R.id.write_inf_school_type_caontainer, R.id.write_inf_real_name_txt, R.id.write_inf_school_address_container, R.id.write_info_btn_commit, R.id.write_inf_id_card_container, R.id.write_inf_id_card_txt, R.id.write_inf_school_name_container, R.id.write_inf_school_name_txt, R.id.write_inf_school_type_txt})
    public void onViewClicked(View view) {
        // Each text field shares a case with its container, so either tap plays the ripple on the
        // container row.
        switch (view.getId()) {
            case R.id.write_inf_real_name_txt:
            case R.id.write_inf_real_name_container:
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
            case R.id.write_inf_school_type_txt:
            case R.id.write_inf_school_type_caontainer:
                ClickUtil.clickEffect(mSchoolTypeContainer);
                // A new picker is built on every tap; the choice lives only in type and in the
                // field text.
                SinglePicker<String> picker = new SinglePicker<>((Activity) mActivity, typeItems);
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                    /**
                     * @param index 点击确定后选择的下标
                     * @param item 点击确定选择的值
                     */
                    @Override
                    public void onItemPicked(int index, Object item) {
                        // Index to code: 0 gives 1, 1 gives 2 and 2 gives 0; any other index
                        // leaves both type and the text unchanged.
                        switch (index) {
                            case 0:
                                type = 1;
                                mSchoolTypeTxt.setText(typeItems[0]);
                                break;
                            case 1:
                                type = 2;
                                mSchoolTypeTxt.setText(typeItems[1]);
                                break;
                            case 2:
                                type = 0;
                                mSchoolTypeTxt.setText(typeItems[2]);
                                break;
                            default:
                                break;
                        }
                    }
                });
                picker.show();
                break;
            case R.id.write_inf_school_address_txt:
            case R.id.write_inf_school_address_container:
                ClickUtil.clickEffect(mSchoolAddressContainer);
                //跳转到选择地址页面
                Intent intent = new Intent(mActivity, AddressSelectActivity.class);
                // The current selection is passed along so the address screen can start from it;
                // it is null on the first visit.
                intent.putExtra("addressObj",mAddressEvent);
                mActivity.startActivity(intent);
                break;
            case R.id.write_info_btn_commit:
                // The && chain stops at the first field judgeIsEmpty reports as empty, so fields
                // are checked in order: name, ID, school name, type, address.
                if (!EditTextUtil.judgeIsEmpty(mRealNameTxt, getResources().getString(R.string.apply_try_out_real_name_empty))
                        && !EditTextUtil.judgeIsEmpty(mIdCardTxt, getResources().getString(R.string.apply_try_out_id_card_empty))
                        && !EditTextUtil.judgeIsEmpty(mSchoolNameTxt, getResources().getString(R.string.apply_try_out_school_name_empty))
                        && !EditTextUtil.judgeIsEmpty(mSchoolTypeTxt, getResources().getString(R.string.apply_try_out_school_type_empty))
                        && !EditTextUtil.judgeIsEmpty(mSchoolAddressTxt, getResources().getString(R.string.apply_try_out_school_address_empty))) {
                    // The button is disabled and loading shown before the request so repeat taps
                    // cannot submit twice; onApplyTryOut undoes both.
                    ClickUtil.clickEnable(false, mActivity, writeInfoBtnCommit);
                    ((ApplyUseActivity) mActivity).showLoading();
                    // type goes out as a decimal string, for example "1", and the address as its
                    // separate parts (detail, province, city, region); the shortened display text
                    // is never sent.
                    mPresenter.applyTryOut(mActivity, mActivity, "", mRealNameTxt.getText().toString()
                            , mIdCardTxt.getText().toString(), mSchoolNameTxt.getText().toString(), "" + type,addressDetail, province, city, region);
                }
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
        // Code 1 is handled as success only when data and a non-empty role list are present;
        // otherwise it shows the server-error toast.
        switch (loginSucessBean.getResultCode()) {
            case 1:
                if (loginSucessBean.getData() != null) {
                    // Only the first role's school is stored, as "id,name".
                    if (loginSucessBean.getData().getRoleList() != null && loginSucessBean.getData().getRoleList().size() != 0) {
                        //保存单个学校信息
                        SharedPreferenceUtil.setSchoolInfo(((RoleListBean) loginSucessBean.getData().getRoleList().get(0)).getSchool().getId() + "," + ((RoleListBean) loginSucessBean.getData().getRoleList().get(0)).getSchool().getName());
                        if (SharedPreferenceUtil.getUserInfo() != null) {
                            // The whole user-info preferences file is cleared before saving, so
                            // keys from the previous user data cannot survive alongside the new
                            // ones.
                            SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
                        }
                        SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                        // Both events are posted after saving, so subscribers that read the
                        // preferences see the new data.
                        EventBus.getDefault().post(loginSucessBean.getData());
                        EventBus.getDefault().post(new ApplyEvent(2));
                    } else {
                        ToastUtil.shortShow("服务器异常");
                    }
                } else {
                    ToastUtil.shortShow("服务器异常");
                }
                break;
            //申请失败
            case 2:
                ToastUtil.shortShow(getString(R.string.apply_try_out_fail));
                break;
            //注册过，后续跳转
            case 80:
                // Posting defers the dialog to a later pass of the message loop, after loading has
                // been dismissed and the button re-enabled at the end of this method.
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
                                // NoSchoolActivity is started first and SelectSchoolActivity, with
                                // the noSchoolJump flag, second, so the latter opens on top; the
                                // hosting activity then finishes.
                                startActivity(new Intent(mActivity, NoSchoolActivity.class));
                                Intent intent = new Intent(mActivity, SelectSchoolActivity.class);
                                intent.putExtra("noSchoolJump",true);
                                startActivity(intent);
                                ((ApplyUseActivity) mActivity).finish();
                            }
                        });
                        sweetAlertDialog.show();
                    }
                });
                break;
            default:
                // Any other code is turned into a message by TipsUtil.
                ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
                break;
        }
        ((ApplyUseActivity) mActivity).dismissLoading();
        // Runs after every result code, including 80 before its dialog appears, so the button
        // never stays disabled after a response.
        ClickUtil.clickEnable(true, mActivity, writeInfoBtnCommit);
    }
}
