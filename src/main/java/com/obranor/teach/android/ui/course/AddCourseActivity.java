/*
 * Collects a new course's type, name, length, lesson count and optional description, then saves it
 * through the presenter. The type comes back from CourseTypeActivity in onActivityResult, the
 * length from a bottom menu in onClickItem, and the count from an options picker through iChoose.
 * Each of these sets both the shown text and the value that is sent: typeValue, timeLength in
 * milliseconds and course_count. Saving checks the four required fields in turn, disables the
 * button and sends the request. The reply in onAddResult then either closes the screen after
 * posting an UpdateCourseEvent, or shows a toast and lets the user try again.
 */
package com.obranor.teach.android.ui.course;

import android.app.Activity;
import android.content.DialogInterface;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.presenter.course.impl.AddCoursePresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.IAddCourseView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the item listener of the time-length BottomMenuDialog and as the view that receives
 * the presenter's save result.
 */
public class AddCourseActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener,
        IAddCourseView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.add_course_type_txt)
    EditText mTypeTxt;
    @Bind(R.id.add_course_name_txt)
    EditText mNameTxt;
    @Bind(R.id.add_course_time_length_txt)
    EditText mTimeLengthTxt;
    @Bind(R.id.add_course_num_txt)
    EditText mNumTxt;
    @Bind(R.id.add_course_description_txt)
    EditText mDescriptionTxt;
    @Bind(R.id.add_course_btn_save)
    TextView mBtnSave;
    /**
     * Recreated on every time-length tap. onClickItem dismisses it, so it is set before any item
     * can be chosen.
     */
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Lesson count chosen in the picker, from 1 to 250. It is 0 until the first pick, which makes
     * the picker open on its first entry.
     */
    private int course_count;
    private List<String> courseCountList = new ArrayList<>();
    private AddCoursePresenterImpl mPresenter;
    /**
     * Lesson length in milliseconds as sent to the presenter; for example, 45 minutes is
     * 2,700,000.
     */
    private long timeLength;
    /**
     * True from a successful save until the screen closes. Whichever of the back key and the 800
     * ms timer sees it first clears it, so the event is posted and finish runs only once.
     */
    private boolean isSave;
    /**
     * Type id returned by CourseTypeActivity. It is 0 until a type is chosen and -1 if the result
     * lacks the extra.
     */
    private int typeValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.add_course));
        initUI();
    }

    private void initUI() {
        initListener();
        // Fills the picker's 250 entries, "1节" to "250节". Index i - 1 holds count i, which iChoose
        // and the preselection in onViewClicked rely on.
        for (int i = 1; i <= 250; i++) {
            courseCountList.add(i + "节");
        }
        // With touch-mode focus off, a tap on the count field fires its click listener and opens
        // the picker.
        mNumTxt.setFocusableInTouchMode(false);
        mPresenter = new AddCoursePresenterImpl(this);
        //默认四十五分钟
        timeLength = 45 * 60 * 1000;
        mTimeLengthTxt.setText(getString(R.string.forty_five_minute));
    }

    private void initListener() {
        List<EditText> editTextList = new ArrayList<EditText>();
        editTextList.add(mTypeTxt);
        editTextList.add(mTimeLengthTxt);
        // Only the type and time-length fields are passed here, the two whose text is set by a
        // chooser.
        EditTextUtil.editTextEnableFocu(editTextList);

        // The save button starts unclickable, and each watcher below is handed this button
        // together with the fill map.
        mBtnSave.setClickable(false);
        // 四个必填项的监听
        final TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<Integer, Boolean>();
        // Keyed by view id, with all four entries starting false. Description has no entry, so the
        // map tracks only the four required fields.
        mEditTextIsFillMap.put(mTypeTxt.getId(), false);
        mEditTextIsFillMap.put(mNameTxt.getId(), false);
        mEditTextIsFillMap.put(mTimeLengthTxt.getId(), false);
        mEditTextIsFillMap.put(mNumTxt.getId(), false);
        mTypeTxt.addTextChangedListener(new CustomTextWatcher(this, mTypeTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mNameTxt.addTextChangedListener(new CustomTextWatcher(this, mNameTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mTimeLengthTxt.addTextChangedListener(new CustomTextWatcher(this, mTimeLengthTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mNumTxt.addTextChangedListener(new CustomTextWatcher(this, mNumTxt.getId(), mEditTextIsFillMap, mBtnSave));
    }

    @OnClick({R.id.add_course_type_container, R.id.add_course_type_txt,
            R.id.add_course_name_container, R.id.add_course_name_txt, R.id.add_course_time_length_container,
            R.id.add_course_time_length_txt, R.id.add_course_num_container, R.id.add_course_num_txt, R.id.add_course_description_container, R.id.add_course_description_txt, R.id.add_course_btn_save, R.id.master_btn_back})
    public void onViewClicked(View view) {
        // Each case is reached both from a field and from its container row, because both ids are
        // bound to this handler.
        switch (view.getId()) {
            case R.id.master_btn_back:
                this.finish();
                break;
            case R.id.add_course_type_container:
            case R.id.add_course_type_txt:
                // CourseTypeActivity starts 300 ms after the tap. Request code 132 is the code
                // onActivityResult checks.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(AddCourseActivity.this, CourseTypeActivity.class);
                        startActivityForResult(intent, 132);
                    }
                }, 300);
                break;
            case R.id.add_course_name_container:
            case R.id.add_course_name_txt:
                // Taps on the name and description need no action here.
                break;
            case R.id.add_course_time_length_container:
            case R.id.add_course_time_length_txt:
                // The eight labels are passed in the same order as cases 1 to 8 of onClickItem,
                // and this activity receives the chosen item.
                bottomMenuDialog = new BottomMenuDialog(AddCourseActivity.this, getString(R.string.thirty_minute)
                        , getString(R.string.forty_minute), getString(R.string.forty_five_minute)
                        , getString(R.string.sixty_minute), getString(R.string.ninety_minute)
                        , getString(R.string.one_hundred_and_twenty_minute), getString(R.string.one_hundred_and_fifty_minute)
                        , getString(R.string.one_hundred_and_eighty_minute), this);
                bottomMenuDialog.show();
                break;
            case R.id.add_course_num_container:
            case R.id.add_course_num_txt:
                // A new picker is built on each tap, with iChoose as its callback.
                OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(AddCourseActivity.this, courseCountList, "add_course", iChoose);
                //设置选中后的值
                optionsPickerView.setSelectOptions(course_count > 0 ? course_count - 1 : 0);
                break;
            case R.id.add_course_description_container:
            case R.id.add_course_description_txt:
                break;
            case R.id.add_course_btn_save:
                // Checks run in the order type, name, time length, count. Each is given its own
                // message, and the save goes ahead only when none of the four reports empty.
                if (!EditTextUtil.judgeIsEmpty(mTypeTxt, getString(R.string.type_is_empty))) {
                    if (!EditTextUtil.judgeIsEmpty(mNameTxt, getString(R.string.nickname_is_empty))) {
                        if (!EditTextUtil.judgeIsEmpty(mTimeLengthTxt, getString(R.string.time_length_is_empty))) {
                            if (!EditTextUtil.judgeIsEmpty(mNumTxt, getString(R.string.course_count_is_empty))) {
                                // The button is disabled before the request so that a second tap
                                // cannot send another save. onAddResult re-enables it for every
                                // result.
                                ClickUtil.clickEnable(false, this, mBtnSave);
                                showLoading();
                                // The count is sent as the field's text, for example "12节". Time
                                // length and type go as numbers in strings, such as "2700000" and
                                // the type id. The description EditText itself is passed rather
                                // than its text.
                                mPresenter.sendSaveCourseRequest(this, this, "", mNameTxt.getText().toString(), mNumTxt.getText().toString()
                                        , mDescriptionTxt, "" + timeLength, "" + typeValue);
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the type chooser is handled. A cancelled chooser leaves the
        // previous type text and typeValue in place.
        if (requestCode == 132 && resultCode == Activity.RESULT_OK) {
            String typeName = data.getStringExtra("typeName");
            typeValue = data.getIntExtra("typeValue", -1);
            mTypeTxt.setText(typeName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClickItem(int item) {
        if (bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        String timeString = "";
        switch (item) {
            case 1:
                timeString = getString(R.string.thirty_minute);
                timeLength = getTimeLength(30);
                break;
            case 2:
                timeString = getString(R.string.forty_minute);
                timeLength = getTimeLength(40);
                break;
            case 3:
                timeString = getString(R.string.forty_five_minute);
                timeLength = getTimeLength(45);
                break;
            case 4:
                timeString = getString(R.string.sixty_minute);
                timeLength = getTimeLength(60);
                break;
            case 5:
                timeString = getString(R.string.ninety_minute);
                timeLength = getTimeLength(90);
                break;
            case 6:
                timeString = getString(R.string.one_hundred_and_twenty_minute);
                timeLength = getTimeLength(120);
                break;
            case 7:
                timeString = getString(R.string.one_hundred_and_fifty_minute);
                timeLength = getTimeLength(150);
                break;
            case 8:
                timeString = getString(R.string.one_hundred_and_eighty_minute);
                timeLength = getTimeLength(180);
                break;
        }
        mTimeLengthTxt.setText(timeString);
    }

    /**
     * 获得时间，毫秒
     */
    public long getTimeLength(int i) {
        // Computed as an int and widened on return. The largest input used, 180, gives 10,800,000.
        return i * 60 * 1000;
    }

    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {

        @Override
        public void onChooseResult(String type, int pos) {
            // pos is the 0-based picker index, so pos 0 becomes a count of 1 and is shown as "1节".
            course_count = pos + 1;
            mNumTxt.setText(course_count + "节");
        }
    };

    @Override
    public void onAddResult(ResultBean resultBean) {
        // Result code 1 is success. Any other code goes to the toast branch, with the text looked
        // up from that code.
        switch (resultBean.getResultCode()) {
            case 1:
                isSave = true;
                // finishLoading may return null, in which case only the timer below closes the
                // screen.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    // A back press on the success dialog closes the screen early. Returning false
                    // leaves the key to the dialog's own handling.
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                EventBus.getDefault().post(new UpdateCourseEvent());
                                finish();
                            }
                            return false;
                        }
                    });
                }
                // After 800 ms this does the same close as the back key, unless the back key has
                // already done it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            isSave = false;
                            EventBus.getDefault().post(new UpdateCourseEvent());
                            finish();
                        }
                    }
                }, 800);
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs for both outcomes, so a failed save can be retried.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }
}
