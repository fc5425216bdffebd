/*
 * Lets the user edit an existing course and send the changes. onCreate reads the CourseBean from
 * the intent and fills the form once course types are known, from the shared-preference cache or
 * from a CourseTypePresenterImpl request answered in onTypeListResult. The chosen type value,
 * lesson length in milliseconds and lesson count live in fields. They are updated by
 * CourseTypeActivity through onActivityResult, by the bottom menu through onClickItem, and by the
 * options picker through iChoose. Save checks the four required fields, sends them through
 * CourseManagerPresenterImpl.updateCourse, and onUpdateCourseResult reports the outcome, closing
 * the screen and posting UpdateCourseEvent on success.
 */
package com.obranor.teach.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.model.bean.ClassCourseBean;
import com.obranor.teach.android.model.bean.CourseBean;
import com.obranor.teach.android.model.bean.CourseListBean;
import com.obranor.teach.android.model.bean.CourseTypeListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.event.UpdateCourseEvent;
import com.obranor.teach.android.presenter.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.presenter.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.ui.dialog.BottomMenuDialog;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ICourseManagerView;
import com.obranor.teach.android.view.ICourseTypeView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class UpdateCourseActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, ICourseManagerView,
        ICourseTypeView {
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
    TextView mUpdateBtn;


    private BottomMenuDialog bottomMenuDialog;
    /**
     * Lesson length in milliseconds, sent as text on save; for example 45 minutes is 45*60*1000 =
     * 2,700,000.
     */
    private long timeLength;

    private CourseManagerPresenterImpl mPresenter;
    private CourseTypePresenterImpl mCoursePresenter;
    /**
     * One-based lesson count; the picker works with the zero-based index course_count - 1.
     */
    private int course_count;
    /**
     * Numeric course type sent on save; it stays 0 if no type matches, and becomes -1 if a
     * returned intent lacks "typeValue".
     */
    private int typeValue;
    private CourseBean courseBean;
    private List<String> courseCountList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.update_course));
        // fillData fills the form only when this extra is present.
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        // A cached type list fills the form at once; without one, a loading indicator is shown and
        // the list is fetched, and onTypeListResult later fills and caches it.
        Object courseTypeListObj = SharedPreferenceUtil.getCourseTypeList();
        if (courseTypeListObj != null) {
            CourseTypeListBean courseTypeList = (CourseTypeListBean) courseTypeListObj;
            if (courseTypeList != null && courseTypeList.getData() != null) {
                fillData(courseTypeList.getData());
            }
        } else {
            showLoading();
            mCoursePresenter = new CourseTypePresenterImpl(this);
            mCoursePresenter.getTypeList(this, this, "");
        }
        // Picker entries are "1" to "100", so index i stands for count i + 1.
        for (int i = 1; i <= 100; i++) {
            courseCountList.add(i + "");
        }
        // The count field can't take focus by touch, so its value comes only from the options
        // picker.
        mNumTxt.setFocusableInTouchMode(false);
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(mTypeTxt);
        editTextList.add(mTimeLengthTxt);
        EditTextUtil.editTextEnableFocu(editTextList);
        mPresenter = new CourseManagerPresenterImpl(this);
        // initListener runs after any cached fillData call, so in that path the prefilled text is
        // set before the watchers exist; in the fetch path fillData runs later and its setText
        // calls do reach them.
        initListener();

    }

    /**
     * Enables and styles the save button as active, because the form starts prefilled. It then
     * gives the four required fields CustomTextWatchers that share one map keyed by view id, with
     * every entry starting at true, plus the save button. The description field is left out of the
     * map.
     */
    private void initListener() {
        mUpdateBtn.setClickable(true);
        mUpdateBtn.setTextColor(getResources().getColor(R.color.white));
        mUpdateBtn.setBackgroundResource(R.drawable.main_btn_background);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mTypeTxt.getId(), true);
        mEditTextIsFillMap.put(mNameTxt.getId(), true);
        mEditTextIsFillMap.put(mTimeLengthTxt.getId(), true);
        mEditTextIsFillMap.put(mNumTxt.getId(), true);
        mTypeTxt.addTextChangedListener(new CustomTextWatcher(this, mTypeTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
        mNameTxt.addTextChangedListener(new CustomTextWatcher(this, mNameTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
        mTimeLengthTxt.addTextChangedListener(new CustomTextWatcher(this, mTimeLengthTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
        mNumTxt.addTextChangedListener(new CustomTextWatcher(this, mNumTxt.getId(), mEditTextIsFillMap, mUpdateBtn));

    }

    /**
     * Selects the type whose value equals the course's type; if none matches, typeValue and the
     * type field keep their previous values.
     */
    private void fillData(List<CourseTypeListBean.DataBean> courseListData) {
        if (courseBean != null) {
            for (CourseTypeListBean.DataBean dataBean : courseListData) {
                if (dataBean.getValue() == courseBean.getType()) {
                    typeValue = dataBean.getValue();
                    mTypeTxt.setText(dataBean.getName());
                    break;
                }
            }
            if (courseBean.getName() != null) {
                mNameTxt.setText(courseBean.getName());
            }
            timeLength = courseBean.getLessonTime();
            // Milliseconds to whole minutes by integer division: 2,700,000 becomes 45 and shows as
            // "45" plus the minutes string. Exactly 60 shows the sixty-minute label, and anything
            // above 60 shows the ninety-minute label while timeLength keeps the course's real
            // value.
            long mins = timeLength / 1000 / 60;
            String s;
            if (mins < 60) {
                s = mins + getString(R.string.minutes);
            } else if (mins == 60) {
                s = getString(R.string.sixty_minute);

            } else {
                s = getString(R.string.ninety_minute);

            }
            mTimeLengthTxt.setText(s);
            course_count = courseBean.getLessonCount();
            mNumTxt.setText(course_count + "");
            if (courseBean.getDescription() != null) {
                mDescriptionTxt.setText(courseBean.getDescription());
            }
        }
    }


    @OnClick({R.id.master_btn_back, R.id.add_course_type_container, R.id.add_course_type_txt, R.id.add_course_name_container,
            R.id.add_course_name_txt, R.id.add_course_time_length_container,
            R.id.add_course_time_length_txt, R.id.add_course_num_container, R.id.add_course_num_txt, R.id.add_course_description_container,
            R.id.add_course_description_txt, R.id.add_course_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.add_course_type_container:
            case R.id.add_course_type_txt:
                // Opens CourseTypeActivity after a 300 ms delay with request code 132, which
                // onActivityResult matches to read back the chosen type.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(UpdateCourseActivity.this, CourseTypeActivity.class);
                        startActivityForResult(intent, 132);
                    }

                }, 300);

                break;
            case R.id.add_course_time_length_container:
            case R.id.add_course_time_length_txt:
                // The five labels are listed in the order onClickItem numbers them, 1 to 5.
                bottomMenuDialog = new BottomMenuDialog(this, getString(R.string.thirty_minute), getString(R.string.forty_minute),
                        getString(R.string.forty_five_minute), getString(R.string.sixty_minute), getString(R.string.ninety_minute), this);
                bottomMenuDialog.show();
                break;
            case R.id.add_course_num_container:
            case R.id.add_course_num_txt:
                // Shows the 1-to-100 picker tagged "course_count" and preselects the current
                // count; a count of 12 selects index 11.
                OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(this, courseCountList,
                        "course_count", iChoose);
                optionsPickerView.setSelectOptions(course_count - 1);
                break;
            case R.id.add_course_description_container:
            // Description taps fall through with no action; the field is edited directly.
            case R.id.add_course_description_txt:
                break;
            case R.id.add_course_btn_save:
                String courseName = mNameTxt.getText().toString().trim();
                String lessonCount = mNumTxt.getText().toString().trim();
                String description = mDescriptionTxt.getText().toString().trim();
                // Checks type, name, length and count in that order, each with its own message,
                // and stops at the first field judgeIsEmpty reports as empty; the description is
                // optional.
                if (!EditTextUtil.judgeIsEmpty(mTypeTxt, getString(R.string.type_is_empty)) && !EditTextUtil.judgeIsEmpty(mNameTxt,
                        getString(R.string.nickname_is_empty))
                        && !EditTextUtil.judgeIsEmpty(mTimeLengthTxt, getString(R.string.time_length_is_empty)) && !EditTextUtil.judgeIsEmpty
                        (mNumTxt, getString(R.string.course_count_is_empty))) {
                    showLoading();
                    // Type and length are sent from typeValue and timeLength rather than from the
                    // shown text; the length goes as milliseconds, so 45 minutes is sent as
                    // "2700000".
                    mPresenter.updateCourse(this, this, "", "" + courseBean.getId(), courseName, lessonCount, "" + timeLength, description, "" +
                            typeValue);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request 132 with RESULT_OK updates the type; a cancelled pick leaves
        // the previous type and typeValue unchanged.
        if (requestCode == 132 && resultCode == Activity.RESULT_OK) {
            String typeName = data.getStringExtra("typeName");
            typeValue = data.getIntExtra("typeValue", -1);
            mTypeTxt.setText(typeName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickItem(int item) {
        // Closes the menu before applying the choice.
        if (bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        String timeString = "";
        // Item numbers follow the dialog's label order, for example item 3 sets 45*60*1000 =
        // 2,700,000 ms. Any other number leaves timeLength unchanged but sets the field to an
        // empty string.
        switch (item) {
            case 1:
                timeString = getString(R.string.thirty_minute);
                timeLength = 1000 * 60 * 30;
                break;
            case 2:
                timeString = getString(R.string.forty_minute);
                timeLength = 1000 * 60 * 40;
                break;
            case 3:
                timeString = getString(R.string.forty_five_minute);
                timeLength = 1000 * 60 * 45;
                break;
            case 4:
                timeString = getString(R.string.sixty_minute);
                timeLength = 1000 * 60 * 60;
                break;
            case 5:
                timeString = getString(R.string.ninety_minute);
                timeLength = 1000 * 60 * 90;
                break;
        }
        mTimeLengthTxt.setText(timeString);
    }

    /**
     * Course list, delete and class list results have empty bodies; this screen acts only on
     * update and type-list results.
     */
    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {

    }

    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {

    }

    /**
     * Result code 1 means success: a toast is shown, the screen closes and UpdateCourseEvent is
     * posted for subscribers. Other codes are shown as the message TipsUtil maps them to, and a
     * null result only removes the loading indicator.
     */
    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {
        dismissLoading();
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                case 1:
                    ToastUtil.shortShow(getString(R.string.edit_success));
                    finish();
                    EventBus.getDefault().post(new UpdateCourseEvent());
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }
    }

    @Override
    public void onGetClassListResult(ClassCourseBean resultBean) {

    }

    /**
     * The picker reports a zero-based index, so value 0 becomes a count of 1 and value 99 a count
     * of 100.
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String type, int value) {
            course_count = value + 1;
            mNumTxt.setText(course_count + "");
        }
    };

    /**
     * On code 1 the form is filled and the list cached so later openings skip the request; other
     * codes show their mapped message. The loading indicator is dismissed in either case.
     */
    @Override
    public void onTypeListResult(CourseTypeListBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                if (resultBean.getData() != null) {
                    fillData(resultBean.getData());
                    SharedPreferenceUtil.saveCourseType(resultBean);
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }

}
