/*
 * Collects a parent's name, phone and relationship, either blank for a new parent or prefilled
 * from a ParentBean passed in for editing. onCreate reads the launch extras and chooses add or
 * update mode, and a watcher on the phone field gates the save button. The relationship comes from
 * a bottom dialog that calls back onClickItem, and the contact picker fills the name and phone
 * through onActivityResult once READ_CONTACTS is granted. On save, a student viewer sends the bean
 * through AddParentPresenterImpl and gets the reply in onUpdateResult. A teacher viewer either
 * opens ParentManagerActivity or posts an Intent with parentBean, isUpdate and updateIndex, which
 * ParentManagerActivity subscribes to.
 */
package com.obranor.teach.android.moudle.parent.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.AddParentSuccessBean;
import com.obranor.teach.android.bean.ContactsPhoneBean;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.dialog.RelationShipMenuBottomDialog;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.moudle.classes.presenter.impl.AddParentPresenterImpl;
import com.obranor.teach.android.moudle.student.view.IAddParentView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class AddParentActivity extends BaseActivity
        implements BaseBottomDialog.OnClickBottomItemListener, IAddParentView {
    @Bind(R.id.add_parent_name_txt)
    EditText mName_txt;//家长名字
    @Bind(R.id.add_parent_phone_txt)
    EditText mPhone_txt;//手机号
    @Bind(R.id.add_parent_relationship_txt)
    EditText mRelationShipTxt;//关系
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;//标题
    @Bind(R.id.add_parent_btn_save)
    TextView mBtnSave;
    private RelationShipMenuBottomDialog dialog;
    /**
     * Holds the code last passed to initRelationShip, even a code with no label; on save it
     * becomes the bean's type only if the relationship text is non-empty.
     */
    private String relationShipType;//用于接收关系类型对应数字
    /**
     * onActivityResult matches this code to pick up the contact chosen in ParentSearchActivity.
     */
    public static final int REQUEST_PARENTINFO = 0x56;//手机通讯录请求码
    private boolean isStu;//查看者的角色
    private AddParentPresenterImpl mPresenter;
    private List<ParentBean> parentBeanList;//家长list
    private StudentBean.DataBeanX.DataBean userDataBean;
    private ParentBean parentBean;//新增的parentBean
    private ParentBean oldParentBean;//原来的parentbean
    /**
     * Stays -1 without an "index" extra; in edit mode it is the position in the caller's list that
     * the edited parent replaces, and it is forwarded as updateIndex.
     */
    private int index = -1;//用于标记改变的position
    private boolean isUpdate = false;//判断是更新还是新建
    /**
     * Read only on the teacher save path, where it decides between opening ParentManagerActivity
     * and posting the result back.
     */
    private boolean isJumpManager = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parent);
        mBtnBack.setVisibility(View.VISIBLE);
        isStu = getIntent().getBooleanExtra("isStu", false);
        isJumpManager = getIntent().getBooleanExtra("jumpManager", false);
        userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");
        parentBeanList = (List<ParentBean>) getIntent().getSerializableExtra("stu_pList");
        oldParentBean = (ParentBean) getIntent().getSerializableExtra("parentBean");
        index = getIntent().getIntExtra("index", -1);
        // Keeps the keyboard closed on entry even though a field may take focus below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A passed ParentBean means edit mode: its name, phone and type prefill the form, and the
        // phone starts out marked as filled for the save button's watcher.
        if (oldParentBean != null) {//不为空为更新
            isUpdate = true;
            mTitle.setText(getResources().getString(R.string.update_parent_info));
            initBtnAndListener(true, true);
            mName_txt.setText(oldParentBean.getName());
            mPhone_txt.setText(oldParentBean.getPhone());
            initRelationShip(oldParentBean.getType());
        } else {//新增
            isUpdate = false;
            // An optional "parent" extra prefills the name; when it is present, focus moves on to
            // the phone field.
            String parent = getIntent().getStringExtra("parent");
            if (!StringUtil.isEmpty(parent)) {
                initBtnAndListener(true, false);
                mPhone_txt.requestFocus();
            } else {
                initBtnAndListener(false, false);
            }
            mName_txt.setText(parent);
            mTitle.setText(getResources().getString(R.string.add_parent_info));
            // New parents default to code "8", which initRelationShip shows with the myself label.
            initRelationShip("8");
        }
    }

    /**
     * Only the phone field is tracked. The map records whether the phone counts as filled at
     * start, and CustomTextWatcher gets the map and the save button. The button therefore starts
     * unclickable, and the watcher decides its state from then on.
     */
    private void initBtnAndListener(boolean nameFlag, boolean phoneFlag) {
        mBtnSave.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPhone_txt.getId(), phoneFlag);
        CustomTextWatcher mNameAndPhoneCustomTextWatcher = new CustomTextWatcher(this, mPhone_txt.getId(), mEditTextIsFillMap, mBtnSave);
        mPhone_txt.addTextChangedListener(mNameAndPhoneCustomTextWatcher);
    }

    /**
     * 申请读取通信录权限
     */
    @AfterPermissionGranted(121)
    public void askContactsPermisson() {
        // With the permission granted, this opens the contact search for a result. Otherwise it
        // asks under code 121, and the @AfterPermissionGranted(121) annotation makes
        // EasyPermissions call this method again once the permission is granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            Intent intent1 = new Intent(this, ParentSearchActivity.class);
            startActivityForResult(intent1, REQUEST_PARENTINFO);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//权限回调，关于此权限的申请结果在onRequestPermissionsResult方法里面获取
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_contacts),
                        121, Manifest.permission.READ_CONTACTS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_PARENTINFO && data != null) {
            ContactsPhoneBean parentInfo = (ContactsPhoneBean) data.getSerializableExtra("parentInfo");
            if (parentInfo != null) {
                // The contact's name is used only when the name field is empty, so a name already
                // typed or passed in is kept.
                if (mName_txt.getText() == null) {
                    mName_txt.setText(parentInfo.getName());
                } else {
                    if (StringUtil.isEmpty(mName_txt.getText().toString())) {
                        mName_txt.setText(parentInfo.getName());
                    }
                }
                // Spaces are stripped from the number, so "123 456" becomes "123456", and the
                // cursor goes after the last digit.
                String finalPhoneNum = parentInfo.getPhoneNum().replace(" ", "");
                mPhone_txt.setText(finalPhoneNum);
                mPhone_txt.requestFocus();
                mPhone_txt.setSelection(finalPhoneNum.length());//将光标定位到最后
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions uses this result to invoke the matching @AfterPermissionGranted method,
        // 121 here, when access was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.master_btn_back, R.id.add_parent_name_txt, R.id.add_parent_btn_save,
            R.id.add_parent_phone_txt, R.id.add_parent_relationship_txt,
            R.id.add_parent_name_container, R.id.add_parent_phone_container,
            R.id.add_parent_phone_auto_icon_container,
            R.id.add_parent_relationship_contaioner})
    public void onViewClicked(View view) {
        // A field and its container share a case, so a tap anywhere on a row focuses that row's
        // field.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.add_parent_name_txt:
            case R.id.add_parent_name_container:
                ClickUtil.clickEffect(mName_txt);
                mName_txt.requestFocus();
                break;
            case R.id.add_parent_phone_txt:
            case R.id.add_parent_phone_container:
                ClickUtil.clickEffect(mPhone_txt);
                mPhone_txt.requestFocus();
                break;
            case R.id.add_parent_phone_auto_icon_container:
                askContactsPermisson();
                break;
            case R.id.add_parent_relationship_contaioner:
            case R.id.add_parent_relationship_txt:
                ClickUtil.clickEffect(mRelationShipTxt);
                mRelationShipTxt.requestFocus();
                // A new dialog is made on each tap and kept in the field so that onClickItem can
                // dismiss the one currently shown.
                dialog = new RelationShipMenuBottomDialog(this, this);
                dialog.show();
                break;
            case R.id.add_parent_btn_save:
                // Save checks run in order. An empty phone shows the phoneNum_is_empty text and
                // stops, and a phone failing isChinaPhoneLegal shows a toast and stops. Only after
                // both checks is a bean built.
                if (EditTextUtil.judgeIsEmpty(mPhone_txt, getResources().getString(R.string.phoneNum_is_empty))) {
                    return;
                }
                if (!StringUtil.isChinaPhoneLegal(mPhone_txt.getText().toString())) {//检查手机号是否合法
                    ToastUtil.shortShow(getResources().getString(R.string.phone_num_is_error));
                    return;
                }
                parentBean = new ParentBean();
                String name = null;
                // An empty name is sent as "" rather than null.
                if (!EditTextUtil.judgeIsEmpty(mName_txt)) {
                    name = mName_txt.getText().toString();
                } else {
                    name = "";
                }
                parentBean.setName(name);
                parentBean.setPhone(mPhone_txt.getText().toString());
                // With no relationship text the type is null; otherwise it is the stored code, not
                // the label shown.
                if (mRelationShipTxt.getText() == null || StringUtil.isEmpty(mRelationShipTxt.getText().toString())) {
                    parentBean.setType(null);
                } else {
                    parentBean.setType(relationShipType);
                }
                parentBean.setZone("86");
                if (isStu) {//如果是学生登录，直接新建家长，若是老师登录，则放回上一级界面
                    // The save button stays disabled and the loader shown until onUpdateResult. An
                    // update carries the old bean's id and index, while a new parent passes true
                    // and index 0.
                    mPresenter = new AddParentPresenterImpl(this);
                    ClickUtil.clickEnable(false, this, mBtnSave);
                    showLoading();
                    if (isUpdate) {//如果是更新家长信息
                        parentBean.setId(oldParentBean.getId());
                        mPresenter.onUpdateParent(this, this, "", userDataBean, false, index, parentBean);
                    } else {
                        mPresenter.onUpdateParent(this, this, "", userDataBean, true, 0, parentBean);
                    }
                } else {//老师登录
                    // Nothing is sent to the server here. The bean either goes to
                    // ParentManagerActivity as a one-item list or is posted for a subscribed
                    // ParentManagerActivity to insert or replace, and the screen closes in both
                    // cases.
                    if (isJumpManager) {

                        Intent intent = new Intent(this, ParentManagerActivity.class);
                        List<ParentBean> pbList = new ArrayList<>();
                        pbList.add(parentBean);
                        intent.putExtra("stu_pList", (Serializable) pbList);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("parentBean", parentBean);
                        intent.putExtra("isUpdate", isUpdate);
                        intent.putExtra("updateIndex", index);
                        EventBus.getDefault().post(intent);
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClickItem(int item) {//获取到item
        // The dialog's int position becomes the code string, so item 2 becomes "2" and shows the
        // mother label.
        initRelationShip(item + "");
        dialog.dismiss();
    }

    private void initRelationShip(String item) {
        String relationship = null;
        // Codes 1 to 8 each map to a label; an empty or unknown code leaves the text unchanged,
        // but relationShipType still takes the new value.
        if (!StringUtil.isEmpty(item)) {
            switch (item) {
                case "1":
                    relationship = getResources().getString(R.string.father);
                    break;
                case "2":
                    relationship = getResources().getString(R.string.mother);
                    break;
                case "3":
                    relationship = getResources().getString(R.string.grandmother);
                    break;
                case "4":
                    relationship = getResources().getString(R.string.grandfather);
                    break;
                case "5":
                    relationship = getResources().getString(R.string.grandma);
                    break;
                case "6":
                    relationship = getResources().getString(R.string.grandpa);
                    break;
                case "8":
                    relationship = getResources().getString(R.string.myself);
                    break;
                case "7":
                    relationship = getResources().getString(R.string.other);
                    break;
            }
        }
        relationShipType = item;
        if (relationship != null)
            mRelationShipTxt.setText(relationship);
    }

    @Override
    public void onUpdateResult(AddParentSuccessBean resultBean) {
        // Only the success code closes the screen; any other code shows the text TipsUtil gives
        // for it and leaves the form open for a retry.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://操作成功
                if (isUpdate) {
                    ToastUtil.shortShow(getString(R.string.update_success));
                } else {
                    ToastUtil.shortShow(getString(R.string.add_success));
                }
                // The posted Intent carries the bean returned by the server, not the one built
                // here, and UpdateStudentDetailEvent is posted before the screen closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parentBean = resultBean.getData();
                        Intent intent = new Intent();
                        intent.putExtra("parentBean", parentBean);
                        intent.putExtra("isUpdate", isUpdate);
                        intent.putExtra("updateIndex", index);
                        EventBus.getDefault().post(intent);
                        EventBus.getDefault().post(new UpdateStudentDetailEvent());
                        finish();
                    }
                });
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs for every result code, so the save button is always re-enabled after a reply.
        dismissLoading();
        ClickUtil.clickEnable(true, this, mBtnSave);
    }
}
