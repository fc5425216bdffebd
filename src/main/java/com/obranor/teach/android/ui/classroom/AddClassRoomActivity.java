/*
 * Shows a form that creates a classroom, or edits one when the intent carries an existing
 * classroom. onCreate picks the mode, fills the fields in edit mode, and hooks a text watcher that
 * enables save from the name field. The save click checks the name and the max count, locks the
 * button and sends the request through the presenter. onSaveRequest handles the reply. On success
 * the list is refreshed by an event and the screen closes, on the back key or after a short delay,
 * whichever comes first.
 */
package com.obranor.teach.android.ui.classroom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassRoomBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.event.UpdateClassRoomListEvent;
import com.obranor.teach.android.presenter.classes.impl.AddClassRoomPresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.IAddClassRoomView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class AddClassRoomActivity extends BaseActivity implements IAddClassRoomView {

    @Bind(R.id.add_classroom_name_txt)
    EditText mNameTxt;
    @Bind(R.id.add_classroom_max_count_txt)
    EditText mMaxCountTxt;
    @Bind(R.id.add_classroom_remark_txt)
    EditText mRemarkTxt;
    @Bind(R.id.add_classroom_btn_save)
    TextView mBtnSave;
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;

    /**
     * True in edit mode; it decides whether save sends the existing id or "0".
     */
    private boolean isUpdate = false;
    private AddClassRoomPresenterImpl mPresenter;
    private ClassRoomListBean.DataBean classRoomBean;
    /**
     * Set on a successful save and cleared by whichever of the back key or the timer handles it
     * first, so the update event is posted and finish is called once.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_classroom);
        // A non-null classroom from the intent switches the screen into edit mode.
        classRoomBean = (ClassRoomListBean.DataBean) getIntent().getSerializableExtra("classRoomBean");
        if (classRoomBean != null) {
            isUpdate = true;
            mTitle.setText(getString(R.string.update_classroom));
            mBtnSave.setClickable(false);
            // Maps each watched edit text id to its filled state for CustomTextWatcher, which also
            // gets the save button; in edit mode the name starts marked as filled.
            TreeMap<Integer, Boolean> mUpdateEditText = new TreeMap<>();
            mUpdateEditText.put(mNameTxt.getId(), true);
            mNameTxt.addTextChangedListener(new CustomTextWatcher(this, mNameTxt.getId(), mUpdateEditText, mBtnSave));
            // The text is set after the watcher is added, so the watcher sees the prefilled name.
            mNameTxt.setText(classRoomBean.getName());
            mRemarkTxt.setText(classRoomBean.getRemark());
            // A max count of zero or less leaves the field blank instead of showing the number.
            if (classRoomBean.getMaxStudentCount() > 0) {
                mMaxCountTxt.setText(classRoomBean.getMaxStudentCount() + "");
            }
        } else {
            isUpdate = false;
            mTitle.setText(getString(R.string.add_classroom));
            mBtnSave.setClickable(false);
            TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
            mEditTextIsFillMap.put(mNameTxt.getId(), false);
            mNameTxt.addTextChangedListener(new CustomTextWatcher(this, mNameTxt.getId(), mEditTextIsFillMap, mBtnSave));
        }

        mBtnBack.setVisibility(View.VISIBLE);
        mPresenter = new AddClassRoomPresenterImpl(this);
    }

    @OnClick({R.id.add_classroom_name_container, R.id.add_classroom_max_count_container,
            R.id.add_classroom_remark_container, R.id.add_classroom_btn_save, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_classroom_name_container:
                mNameTxt.requestFocus();
                break;
            case R.id.add_classroom_max_count_container:
                mMaxCountTxt.requestFocus();
                break;
            case R.id.add_classroom_remark_container:
                mRemarkTxt.requestFocus();
                break;
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.add_classroom_btn_save:
                // The request is built only when judgeIsEmpty reports the name as filled.
                if (!EditTextUtil.judgeIsEmpty(mNameTxt, getString(R.string.classroom_name_is_empty))) {
                    String  maxCount;
                    if (mMaxCountTxt.getText() != null && !"".equals(mMaxCountTxt.getText().toString())) {
                        // A max count of 0 is rejected with a toast before any request; an empty
                        // field is sent as an empty string.
                        if (Integer.parseInt(mMaxCountTxt.getText().toString()) == 0){
                            ToastUtil.shortShow(getString(R.string.classroom_count_must_bigger_zero));
                            return;
                        }
                        maxCount = mMaxCountTxt.getText().toString();
                    } else {
                        maxCount = "";
                    }
                    // Save is disabled while the request runs and enabled again at the end of
                    // onSaveRequest for every result code.
                    ClickUtil.clickEnable(false, this, mBtnSave);
                    showLoading();
                    if (isUpdate) {
                        // Edit mode sends the classroom's id and true; create mode sends "0" and
                        // false.
                        mPresenter.onSendSave(this, this, "", mNameTxt.getText().toString(), maxCount, mRemarkTxt, true, classRoomBean.getId() + "");
                    } else {
                        mPresenter.onSendSave(this, this, "", mNameTxt.getText().toString(), maxCount, mRemarkTxt, false, "0");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveRequest(ClassRoomBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                // Arms the one-time close so that the back key and the timer can both try it
                // without acting twice.
                isSave = true;
                SweetAlertDialog sweetAlertDialog =  finishLoading();
                if(sweetAlertDialog != null){
                    // Pressing back on the success dialog closes the screen at once; returning
                    // false lets the dialog handle the key as usual.
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if(keyCode == KeyEvent.KEYCODE_BACK && isSave){
                                isSave = false;
                                EventBus.getDefault().post(new UpdateClassRoomListEvent());
                                finish();
                            }
                            return false;
                        }
                    });
                }
                // If back is not pressed, the screen posts the update event and closes 800 ms
                // later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            isSave = false;
                            EventBus.getDefault().post(new UpdateClassRoomListEvent());
                            finish();
                        }
                    }
                },800);
                break;
            // Result code 2 only closes the loading indicator, with no toast.
            case 2:
                dismissLoading();
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        ClickUtil.clickEnable(true, this, mBtnSave);
    }
}
