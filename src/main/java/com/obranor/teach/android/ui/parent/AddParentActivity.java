/*
 * Screen for entering or editing one parent's name, phone and relationship. onCreate reads the
 * launch extras: a ParentBean under parentBean switches to edit mode and prefills the fields,
 * while isStu, jumpManager, stuDetail, stu_pList and index steer where a save goes. On save the
 * three fields are checked in turn, the phone is validated and a new ParentBean is built. Without
 * isStu that bean is handed to a new ParentManagerActivity or posted on EventBus as an Intent, and
 * the screen closes. With isStu it goes to AddParentPresenterImpl and the reply comes back through
 * onUpdateResult.
 */
package com.obranor.teach.android.ui.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.dialog.RelationShipMenuBottomDialog;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.presenter.classes.impl.AddParentPresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.student.IAddParentView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class AddParentActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener,IAddParentView {

    /**
     * Created only when a student save starts; it stays null in the other save paths.
     */
    private AddParentPresenterImpl mPresenter;

    @Bind(R.id.add_parent_name_txt)
    EditText mName_txt;

    @Bind(R.id.add_parent_phone_txt)
    EditText mPhone_txt;

    @Bind(R.id.add_parent_relationship_txt)
    EditText mRelationShipTxt;

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;

    @Bind(R.id.master_title)
    TextView mTitle;

    @Bind(R.id.add_parent_btn_save)
    TextView mBtnSave;

    /**
     * Holds the bean built by the latest save; onUpdateResult posts this same object, so it is set
     * before the presenter is called.
     */
    private ParentBean parentBean;
    /**
     * Non-null only in edit mode; its id is copied into the new bean so the update keeps the same
     * record id.
     */
    private ParentBean oldParentBean;
    private List<ParentBean> parentBeanList;
    private RelationShipMenuBottomDialog dialog;
    /**
     * Position of the edited parent in the caller's list, forwarded as updateIndex; stays -1 when
     * the launch gave no index.
     */
    private int index = -1;

    private boolean isUpdate = false;
    private boolean isStu = false;
    private boolean isJumpManager = false;

    /**
     * Set by initRelationShip to a code from 1 to 7; it stays 0 until a relationship is picked or
     * loaded, and is written into the bean as a string.
     */
    private int relationShipType;

    private StudentBean.DataBeanX.DataBean userDataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parent);
        mBtnBack.setVisibility(View.VISIBLE);

        isStu = getIntent().getBooleanExtra("isStu", false);
        isJumpManager = getIntent().getBooleanExtra("jumpManager",false);
        // These casts rely on the caller having stored the matching Serializable types under these
        // keys; a missing key leaves the field null.
        userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");
        parentBeanList = (List<ParentBean>) getIntent().getSerializableExtra("stu_pList");
        oldParentBean = (ParentBean) getIntent().getSerializableExtra("parentBean");
        index = getIntent().getIntExtra("index", -1);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Edit mode depends only on whether a ParentBean extra is present; isUpdate later picks
        // the title, the success toast and which presenter call is made.
        if (oldParentBean != null) {
            isUpdate = true;
            mTitle.setText(getResources().getString(R.string.update_parent_info));
            // All three flags start true here because the fields are filled right below, and false
            // in add mode. The watchers are attached before the setText calls, so they also see
            // the prefilled text.
            initBtnAndListener(true, true, true);
            mName_txt.setText(oldParentBean.getName());
            mPhone_txt.setText(oldParentBean.getPhone());
            // parseInt needs the stored type to be a numeric string, e.g. "2" parses to 2 and
            // shows the mother label.
            initRelationShip(Integer.parseInt(oldParentBean.getType()));
        } else {
            isUpdate = false;
            mTitle.setText(getResources().getString(R.string.add_parent_info));
            initBtnAndListener(false, false, false);
        }
    }

    /**
     * Builds one TreeMap from each EditText id to whether that field counts as filled, and hands
     * this shared map and the save button to all three watchers. The button starts unclickable.
     * Each call adds new watchers rather than replacing old ones; onCreate calls it once.
     */
    private void initBtnAndListener(boolean nameFlag, boolean phoneFlag, boolean relationShipFlag) {
        //给ET添加文本框监听
        mBtnSave.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mName_txt.getId(), nameFlag);
        mEditTextIsFillMap.put(mPhone_txt.getId(), phoneFlag);
        mEditTextIsFillMap.put(mRelationShipTxt.getId(), relationShipFlag);
        mName_txt.addTextChangedListener(new CustomTextWatcher(this, mName_txt.getId(), mEditTextIsFillMap, mBtnSave));
        mPhone_txt.addTextChangedListener(new CustomTextWatcher(this, mPhone_txt.getId(), mEditTextIsFillMap, mBtnSave));
        mRelationShipTxt.addTextChangedListener(new CustomTextWatcher(this, mRelationShipTxt.getId(), mEditTextIsFillMap, mBtnSave));
    }

    @OnClick({R.id.master_btn_back, R.id.add_parent_name_container, R.id.add_parent_name_txt, R.id.add_parent_phone_container, R.id.add_parent_phone_txt, R.id.add_parent_relationship_contaioner, R.id.add_parent_relationship_txt, R.id.add_parent_btn_save})
    public void onViewClicked(View view) {
        // A tap on a field and a tap on its container share a branch, so either one focuses the
        // same EditText.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.add_parent_name_container:
            case R.id.add_parent_name_txt:
                ClickUtil.clickEffect(mName_txt);
                mName_txt.requestFocus();
                break;
            case R.id.add_parent_phone_container:
            case R.id.add_parent_phone_txt:
                ClickUtil.clickEffect(mPhone_txt);
                mPhone_txt.requestFocus();
                break;
            case R.id.add_parent_relationship_contaioner:
            case R.id.add_parent_relationship_txt:
                ClickUtil.clickEffect(mRelationShipTxt);
                mRelationShipTxt.requestFocus();
                // A new dialog is made on each tap and kept in the dialog field so that
                // onClickItem can dismiss it.
                dialog = new RelationShipMenuBottomDialog(this,this);
                dialog.show();
                break;
            case R.id.add_parent_btn_save:
                // The nested checks run name, then phone, then relationship, each given the
                // message for its own field. The phone format is checked only after all three are
                // non-empty, and a bad number leaves through break without building a bean.
                if (!EditTextUtil.judgeIsEmpty(mName_txt,getResources().getString(R.string.name_is_empty))) {
                    if (!EditTextUtil.judgeIsEmpty(mPhone_txt,getResources().getString(R.string.phoneNum_is_empty))) {
                        if (!EditTextUtil.judgeIsEmpty(mRelationShipTxt,getResources().getString(R.string.relationship_is_empty))) {
                            if (!StringUtil.isChinaPhoneLegal(mPhone_txt.getText().toString())) {
                                ToastUtil.shortShow(getResources().getString(R.string.phone_num_is_error));
                                break;
                            }
                            parentBean = new ParentBean();
                            parentBean.setName(mName_txt.getText().toString());
                            parentBean.setPhone(mPhone_txt.getText().toString());
                            // relationShipType is stored as its decimal string, e.g. 3 becomes
                            // "3"; the zone is always set to "86".
                            parentBean.setType(relationShipType + "");
                            parentBean.setZone("86");
                            // Without a student record the presenter is not used. With jumpManager
                            // set, a ParentManagerActivity opens with a one-item list. Otherwise
                            // an Intent carrying parentBean, isUpdate and updateIndex is posted
                            // for an EventBus subscriber such as ParentManagerActivity.getAddMsg.
                            // Both ways then finish.
                            if (!isStu) {
                                if (isJumpManager) {
                                    Intent intent = new Intent(this,ParentManagerActivity.class);
                                    // This local list shadows the field and holds only the new
                                    // parent.
                                    List<ParentBean> parentBeanList = new ArrayList<>();
                                    parentBeanList.add(parentBean);
                                    intent.putExtra("stu_pList", (Serializable) parentBeanList);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("parentBean", parentBean);
                                    intent.putExtra("isUpdate", isUpdate);
                                    intent.putExtra("updateIndex", index);
                                    EventBus.getDefault().post(intent);
                                }
                                finish();
                            } else {
                                // The save button is disabled and loading is shown before the
                                // request so that a second tap cannot send it again; both are
                                // undone at the end of onUpdateResult.
                                mPresenter = new AddParentPresenterImpl(this);
                                ClickUtil.clickEnable(false,this,mBtnSave);
                                showLoading();
                                // In edit mode the presenter gets false with the stored index; for
                                // a new parent it gets true with index 0.
                                if (isUpdate) {
                                    parentBean.setId(oldParentBean.getId());
                                    mPresenter.onUpdateParent(this, this, "", userDataBean, false, index, parentBean);
                                } else {
                                    mPresenter.onUpdateParent(this, this, "", userDataBean, true, 0, parentBean);
                                }

                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClickItem(int item) {
        initRelationShip(item);
        dialog.dismiss();
    }

    /**
     * Maps items 1 to 7 to relationShipType and its label. Any other number leaves
     * relationShipType unchanged and sets the text to an empty string, e.g. 8 blanks the field.
     */
    private void initRelationShip(int item) {
        String relationship = "";
        switch (item) {
            case 1:
                relationShipType = 1;
                relationship = getResources().getString(R.string.father);
                break;
            case 2:
                relationShipType = 2;
                relationship = getResources().getString(R.string.mother);
                break;
            case 3:
                relationShipType = 3;
                relationship = getResources().getString(R.string.grandpa);
                break;
            case 4:
                relationShipType = 4;
                relationship = getResources().getString(R.string.grandma);
                break;
            case 5:
                relationShipType = 5;
                relationship = getResources().getString(R.string.grandfather);
                break;
            case 6:
                relationShipType = 6;
                relationship = getResources().getString(R.string.grandmother);
                break;
            case 7:
                relationShipType = 7;
                relationship = getResources().getString(R.string.other);
                break;
        }
        mRelationShipTxt.setText(relationship);
    }

    @Override
    public void onUpdateResult(ResultBean resultBean) {
        // A result code of 1 counts as success; any other code shows the text TipsUtil returns for
        // it.
        switch (resultBean.getResultCode()){
            case 1:
                if (isUpdate) {
                    ToastUtil.shortShow(getString(R.string.update_success));
                } else{
                    ToastUtil.shortShow(getString(R.string.add_success));
                }

                // Posting and finish go through runOnUiThread, so they run on the main thread even
                // if this callback arrives on another thread. The posted Intent has the same
                // extras as the non-student path, so one subscriber handles both;
                // UpdateStudentDetailEvent is posted as well.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("parentBean",parentBean);
                        intent.putExtra("isUpdate", isUpdate);
                        intent.putExtra("updateIndex", index);
                        EventBus.getDefault().post(intent);
                        EventBus.getDefault().post(new UpdateStudentDetailEvent());
                        finish();
                    }
                });
                break;
            default:
                // On failure the last entry of the list passed in as stu_pList is removed; this
                // requires that list to be non-null and non-empty.
                parentBeanList.remove(parentBeanList.size()-1);
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs after both outcomes, so loading is dismissed and the save button re-enabled after a
        // failure as well.
        dismissLoading();
        ClickUtil.clickEnable(true,this,mBtnSave);

    }
}
