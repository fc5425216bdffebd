/*
 * Screen for adding a classroom or editing an existing one, chosen by whether the intent carries a
 * "classRoomBean" extra. Saving validates the name, disables the save button, shows a loading
 * dialog and sends the form through AddClassRoomPresenterImpl. The presenter reports back through
 * onSaveRequest. On success the screen posts UpdateClassRoomListEvent and closes, either after 800
 * ms or on the back key, whichever comes first.
 */
package com.obranor.teach.android.moudle.classroom.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassRoomBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.event.UpdateClassRoomListEvent;
import com.obranor.teach.android.moudle.classes.presenter.impl.AddClassRoomPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IAddClassRoomView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class AddClassRoomActivity extends BaseActivity implements IAddClassRoomView {


    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.add_classroom_name_txt)
    EditText mNameTxt;
    @Bind(R.id.add_classroom_max_count_txt)
    EditText mMaxCountTxt;
    @Bind(R.id.add_classroom_remark_txt)
    EditText mRemarkTxt;
    @Bind(R.id.add_classroom_btn_save)
    TextView mBtnSave;
    /***
     * 教室信息类
     *
     */

    private ClassRoomListBean.DataBean classRoomBean;
    /**
     * True when an existing classroom was passed in; it decides whether save sends that
     * classroom's id with true, or sends "0" with false.
     */
    private boolean isUpdate = false;
    /**
     * Set on a successful save and cleared by whichever of the delayed task or the back-key
     * listener runs first, so the event is posted and the activity finished only once.
     */
    private boolean isSave = false;
    private AddClassRoomPresenterImpl mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_classroom);
        // A missing extra yields null and selects add mode; a present one is the classroom to edit
        // and prefills the form.
        classRoomBean = (ClassRoomListBean.DataBean) getIntent().getSerializableExtra("classRoomBean");
        if (null != classRoomBean) {
            isUpdate = true;
            mTitle.setText(getString(R.string.update_classroom));
            mBtnSave.setClickable(false);

            // The name field is marked filled from the start because setText below fills it, while
            // add mode seeds the same entry as false. The watcher is attached before setText, so
            // the prefilled text also passes through it.
            TreeMap<Integer, Boolean> mUpdateEditText = new TreeMap<>();
            mUpdateEditText.put(mNameTxt.getId(), true);
            mNameTxt.addTextChangedListener(new CustomTextWatcher(this, mNameTxt.getId(), mUpdateEditText, mBtnSave));

            mNameTxt.setText(classRoomBean.getName());
            mRemarkTxt.setText(classRoomBean.getRemark());
            // A maximum of zero or less leaves the field blank rather than showing 0.
            if (classRoomBean.getMaxStudentCount() > 0)
                mMaxCountTxt.setText(classRoomBean.getMaxStudentCount() + "");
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


    @Override
    public void onSaveRequest(ClassRoomBean resultBean) {

        // Every branch ends at clickEnable(true) below, so the save button is re-enabled whatever
        // the result code.
        switch (resultBean.getResultCode()) {

            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                isSave = true;
                // finishLoading returns a dialog or null; with null, only the delayed task below
                // can finish the screen.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (null != sweetAlertDialog) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                if (isSave) {

                                    isSave = false;
                                    EventBus.getDefault().post(new UpdateClassRoomListEvent());
                                    AddClassRoomActivity.this.finish();
                                }
                            }
                            return false;
                        }
                    });


                }
                // After 800 ms the list-update event is posted and the screen closes, unless the
                // back key already did both and cleared isSave.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isSave) {

                            isSave = false;
                            EventBus.getDefault().post(new UpdateClassRoomListEvent());
                            AddClassRoomActivity.this.finish();
                        }
                    }
                }, 800);
                break;
            // Result code 2 only dismisses the loading dialog and shows no message, unlike the
            // default branch.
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

    @OnClick({R.id.master_btn_back, R.id.add_classroom_name_container, R.id.add_classroom_max_count_container, R.id.add_classroom_remark_container, R.id.add_classroom_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.master_btn_back:
                finish();
                break;

            case R.id.add_classroom_name_container:
                mNameTxt.requestFocus();
                break;
            case R.id.add_classroom_max_count_container:
                mMaxCountTxt.requestFocus();
                break;
            case R.id.add_classroom_remark_container:
                mRemarkTxt.requestFocus();
                break;

            case R.id.add_classroom_btn_save:

                // A true result from judgeIsEmpty, which is given the empty-name message, skips
                // saving, so nothing is sent for an empty name.
                if (!EditTextUtil.judgeIsEmpty(mNameTxt, getString(R.string.classroom_name_is_empty))) {

                    String maxCount = "";
                    // An empty or zero maximum is sent as an empty string; for example "0" sends
                    // "" and "30" sends "30".
                    if (mMaxCountTxt.getText() != null && !"".equals(mMaxCountTxt.getText().toString()) && Integer.parseInt(mMaxCountTxt.getText().toString()) != 0) {

                        maxCount = mMaxCountTxt.getText().toString();
                    }
                    // The button stays disabled until onSaveRequest re-enables it, which blocks a
                    // second save while one is in flight.
                    ClickUtil.clickEnable(false, this, mBtnSave);
                    showLoading();

                    if (isUpdate) {
                        // Update mode sends the existing id as text with true; add mode sends "0"
                        // with false. The remark is passed as the EditText itself, not its text.
                        mPresenter.onSendSave(this, this, "", mNameTxt.getText().toString(), maxCount, mRemarkTxt, true, classRoomBean.getId() + "");
                    } else {
                        mPresenter.onSendSave(this, this, "", mNameTxt.getText().toString(), maxCount, mRemarkTxt, false, "0");
                    }


                }
                break;
        }
    }

}
