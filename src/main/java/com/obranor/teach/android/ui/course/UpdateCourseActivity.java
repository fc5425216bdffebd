/*
 * Edits an existing course passed in the intent extra "courseBean" and sends the changes through
 * CourseManagerPresenterImpl. The form is prefilled by fillData once a course type list is
 * available, either from the SharedPreferences cache or from CourseTypePresenterImpl, whose
 * callback runs fillData and caches the list. Type, duration and lesson count are picked through
 * CourseTypeActivity (request code 132), a bottom menu and an option picker. These choices update
 * the shared fields typeValue, timeLength in milliseconds and course_count, which the save click
 * sends. A successful update closes the screen and posts UpdateCourseEvent on EventBus.
 */
package com.obranor.teach.android.ui.course;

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
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.presenter.course.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.presenter.course.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.ICourseManagerView;
import com.obranor.teach.android.view.course.ICourseTypeView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class UpdateCourseActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, ICourseManagerView, ICourseTypeView {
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
    private List<String> courseCountList = new ArrayList<>();
    private long timeLength;
    private int course_count;
    private int typeValue;
    private CourseManagerPresenterImpl mPresenter;
    private CourseTypePresenterImpl mCoursePresenter;
    private CourseBean courseBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used straight after this call, so the layout must be set
        // before any of them is touched.
        setContentView(R.layout.activity_add_course);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.update_course));
        // May be null when the extra is missing; fillData then leaves every field empty.
        Serializable serializable = getIntent().getSerializableExtra("courseBean");
        courseBean = (CourseBean) serializable;

        Object courseTypeListObj = SharedPreferenceUtil.getCourseTypeList();
        if (courseTypeListObj != null) {
            CourseTypeListBean courseTypeList = (CourseTypeListBean) courseTypeListObj;
            if (courseTypeList != null) {
                fillData(courseTypeList.getData());
            }
        } else {
            // Loading is shown only on the network path; onTypeListResult dismisses it after
            // filling the form.
            showLoading();
            mCoursePresenter = new CourseTypePresenterImpl(this);
            mCoursePresenter.getTypeList(this, this, "");
        }
        // Builds entries from "1节" to "250节", so index i holds count i + 1; the picker preselect
        // and iChoose rely on this offset.
        for (int i = 1; i <= 250; i++) {
            courseCountList.add(i + "节");
        }
        // Keeps the count field from taking focus on touch, so a tap reaches the click handler
        // that opens the picker instead of the keyboard.
        mNumTxt.setFocusableInTouchMode(false);
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(mTypeTxt);
        editTextList.add(mTimeLengthTxt);
        EditTextUtil.editTextEnableFocu(editTextList);
        mPresenter = new CourseManagerPresenterImpl(this);
        initListener();
    }

    private void initListener() {
        // Starts enabled because all four required fields are prefilled from courseBean.
        mUpdateBtn.setClickable(true);
        mUpdateBtn.setTextColor(getResources().getColor(R.color.white));
        mUpdateBtn.setBackgroundResource(R.drawable.main_btn_background);
        // Keyed by view id and shared by the four watchers, so each one records its own field's
        // state in the same map and gets the save button; the description is not tracked, which
        // leaves it optional.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mTypeTxt.getId(), true);
        mEditTextIsFillMap.put(mNameTxt.getId(), true);
        mEditTextIsFillMap.put(mTimeLengthTxt.getId(), true);
        mEditTextIsFillMap.put(mNumTxt.getId(), true);
        mTypeTxt.addTextChangedListener(new CustomTextWatcher(UpdateCourseActivity.this, mTypeTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
        mNameTxt.addTextChangedListener(new CustomTextWatcher(UpdateCourseActivity.this, mNameTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
        mTimeLengthTxt.addTextChangedListener(new CustomTextWatcher(UpdateCourseActivity.this, mTimeLengthTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
        mNumTxt.addTextChangedListener(new CustomTextWatcher(UpdateCourseActivity.this, mNumTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
    }

    private void fillData(List<CourseTypeListBean.DataBean> courseListData) {
        if(courseBean != null) {
            // A null list is iterated as empty, so the failure path in onTypeListResult still
            // fills name, duration, count and description. If no type value matches, typeValue
            // stays 0 and the type field stays blank.
            for (CourseTypeListBean.DataBean dataBean : courseListData != null ? courseListData : new ArrayList<CourseTypeListBean.DataBean>()) {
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
            // Converts milliseconds to hours and remaining minutes, dropping seconds; 5,400,000 ms
            // gives 90 min, so hours 1 and mins 30, shown as "1个小时30分钟". A zero length leaves the
            // text empty.
            long mins = timeLength / 1000 / 60;
            long hours = mins / 60;
            mins = mins - hours * 60;
            String text = "";
            if (hours > 0) {
                text = hours + "个小时";
            }
            if (mins > 0) {
                text += mins +"分钟";
            }
            mTimeLengthTxt.setText(text);
            course_count = courseBean.getLessonCount();
            // Shown with the "节" suffix, which the save branch strips again before sending.
            mNumTxt.setText(course_count + "节");
            if (courseBean.getDescription() != null) {
                mDescriptionTxt.setText(courseBean.getDescription());
            }
        }
    }

    @OnClick({R.id.master_btn_back, R.id.add_course_type_container, R.id.add_course_type_txt, R.id.add_course_name_container, R.id.add_course_name_txt,
            R.id.add_course_time_length_container, R.id.add_course_time_length_txt, R.id.add_course_num_container, R.id.add_course_num_txt,
            R.id.add_course_description_container, R.id.add_course_description_txt, R.id.add_course_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.add_course_type_container:
            case R.id.add_course_type_txt:
                // 类别列表Activity
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(UpdateCourseActivity.this, CourseTypeActivity.class);
                        startActivityForResult(intent, 132);
                    }
                }, 300);
                break;
            case R.id.add_course_time_length_container:
            case R.id.add_course_time_length_txt:
                // The eight labels are listed in the same order as cases 1 to 8 in onClickItem,
                // which maps each item back to its minutes.
                bottomMenuDialog = new BottomMenuDialog(this,
                        getString(R.string.thirty_minute),
                        getString(R.string.forty_minute),
                        getString(R.string.forty_five_minute),
                        getString(R.string.sixty_minute),
                        getString(R.string.ninety_minute),
                        getString(R.string.one_hundred_and_twenty_minute),
                        getString(R.string.one_hundred_and_fifty_minute),
                        getString(R.string.one_hundred_and_eighty_minute),
                        this);
                bottomMenuDialog.show();
                break;
            case R.id.add_course_num_container:
            case R.id.add_course_num_txt:
                OptionsPickerView optionsPickerView1 = PickViewUtil.initOptionPickView(UpdateCourseActivity.this, courseCountList, "course_count", iChoose);
                // Preselects the current count by the index offset of courseCountList; 12 lessons
                // selects index 11, "12节".
                optionsPickerView1.setSelectOptions(course_count - 1);
                break;
            case R.id.add_course_description_container:
                break;
            case R.id.add_course_description_txt:
                break;
            case R.id.add_course_btn_save:
                String courseName = mNameTxt.getText().toString().trim();
                String lessonCount = mNumTxt.getText().toString().trim();
                String description = mDescriptionTxt.getText().toString().trim();
                // The checks short-circuit, so evaluation stops at the first field judged empty;
                // the description is never checked.
                if(!EditTextUtil.judgeIsEmpty(mTypeTxt, getString(R.string.type_is_empty))
                    && !EditTextUtil.judgeIsEmpty(mNameTxt, getString(R.string.nickname_is_empty))
                    && !EditTextUtil.judgeIsEmpty(mTimeLengthTxt, getString(R.string.time_length_is_empty))
                    && !EditTextUtil.judgeIsEmpty(mNumTxt, getString(R.string.course_count_is_empty))) {
                    // A prefilled count reads like "12节" and becomes "12"; a count chosen in the
                    // picker is already plain digits.
                    if (lessonCount.contains("节")) {
                        lessonCount = lessonCount.replace("节", "");
                    }
                    showLoading();
                    // Every value is sent as a string; timeLength is in milliseconds and typeValue
                    // comes from fillData or the type activity's result.
                    mPresenter.updateCourse(UpdateCourseActivity.this, this, "", courseBean.getId() + "", courseName, lessonCount, timeLength + "", description, typeValue + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 132 && resultCode == RESULT_OK) {
            String typeName = data.getStringExtra("typeName");
            // Falls back to -1 when the result carries no "typeValue" extra.
            typeValue = data.getIntExtra("typeValue", -1);
            mTypeTxt.setText(typeName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickItem(int item) {
        // Items are numbered from 1 in the order given to BottomMenuDialog. An unknown item leaves
        // timeLength unchanged but clears the field text, since timeString stays empty.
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
            default:
                break;
        }
        mTimeLengthTxt.setText(timeString);
    }

    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String courseCountString, int pos) {
            // pos is zero-based, so pos 11 gives 12 lessons; the text is written without the "节"
            // suffix.
            course_count = pos + 1;
            mNumTxt.setText(course_count+"");
        }
    };

    /**
     * Multiplies in int before widening to long; 180 minutes gives 10,800,000, well inside the int
     * range, which is exceeded only above 35,791 minutes.
     */
    public long getTimeLength(int minute) {
        return minute * 1000 * 60;
    }


    /**
     * Required by ICourseManagerView; this screen only updates a course, so list, delete and
     * class-list results are ignored.
     */
    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {

    }

    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {

    }

    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {
        dismissLoading();
        if (resultBean != null) {
            // Result code 1 means success; the event is posted after finish so other screens
            // holding course data can react to the change.
            if (resultBean.getResultCode() == 1) {
                ToastUtil.shortShow(getString(R.string.edit_success));
                finish();
                EventBus.getDefault().post(new UpdateCourseEvent());
            } else {
                // Any other code is turned into a message by TipsUtil; a null result only
                // dismisses the loading indicator.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
    }

    @Override
    public void onGetClassListResult(ClassCourseBean resultBean) {

    }

    @Override
    public void onTypeListResult(CourseTypeListBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1://获取类型列表成功
                // The list is cached only when it has data, so a success without data is fetched
                // again on the next open.
                fillData(resultBean.getData());
                if (resultBean.getData() != null) {
                    SharedPreferenceUtil.saveCourseType(resultBean);
                }
                break;
            default:
                // Passing null still fills the non-type fields from courseBean before the error
                // toast.
                fillData(null);
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs on both branches so the indicator shown in onCreate is always removed.
        dismissLoading();
    }
}
