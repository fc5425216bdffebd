/*
 * Lets the user edit an existing course's name and lesson length and submit the change. onCreate
 * takes the course passed in the intent under "courseBean", and initUI fills the name and length
 * fields at once from a cached course type list, or after the type-list presenter answers through
 * onTypeListResult. Tapping the length row opens a bottom menu, and onClickItem turns the pick
 * into both the shown text and timeLength in milliseconds. Saving sends the course id, trimmed
 * name and timeLength through CourseManagerPresenterImpl, and onUpdateCourseResult closes the
 * screen and posts UpdateCourseEvent on success. timeLength is the state these steps share: seeded
 * from the course, replaced by menu picks and sent on save.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseTypePresenterImpl;
import com.obranor.teach.android.moudle.course.view.ICourseManagerView;
import com.obranor.teach.android.moudle.course.view.ICourseTypeView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own bottom-menu listener and as the view that both presenters report back to.
 */
public class UpdateCourseActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, ICourseManagerView, ICourseTypeView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.add_course_name_txt)
    EditText mNameTxt;
    @Bind(R.id.add_course_btn_save)
    TextView mUpdateBtn;
    @Bind(R.id.add_course_time_length_container)
    RelativeLayout mCourseTimeContainer;
    @Bind(R.id.add_course_name_container)
    RelativeLayout mCourseNameContainer;
    @Bind(R.id.add_course_switch_btn)
    SwitchButton mSwitchBtn;
    @Bind(R.id.add_audition_container)
    View mAddAuditionContainer;
    @Bind(R.id.add_audition_school_msg_txt)
    EditText mSchoolMsgTxt;
    @Bind(R.id.add_audition_school_msg_container)
    RelativeLayout mSchoolMsgContainer;
    @Bind(R.id.add_audition_fee_txt)
    EditText mFeeText;
    @Bind(R.id.add_audition_fee_container)
    RelativeLayout mFeeContainer;
    @Bind(R.id.add_audition_student_count_txt)
    EditText mStudentCountTxt;
    @Bind(R.id.add_audition_student_count_container)
    RelativeLayout mStudentCountContainer;
    @Bind(R.id.add_course_time_length_txt)
    EditText mTimeLengthTxt;

    private CourseTypePresenterImpl mCoursePresenter;

    private BottomMenuDialog bottomMenuDialog;
    private List<String> courseCountList = new ArrayList<>();
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String chooseResult, int which) {

        }
    };
    /**
     * Lesson length in milliseconds. It stays 0 until fillData copies it from the course or a menu
     * pick replaces it, and it is sent as a decimal string on save.
     */
    private long timeLength;

    private CourseManagerPresenterImpl mPresenter;

    /**
     * The course being edited, or null when the intent carries none; in that case fillData leaves
     * the fields untouched and the save branch sends nothing.
     */
    private CourseBaseBean courseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        // mBtnBack and mTitle are used right after setContentView, so the views must already be
        // bound when it returns.
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.update_course));

        courseBean = (CourseBaseBean) getIntent().getSerializableExtra("courseBean");


        initUI();
    }

    /**
     * The course's fields are filled from the cached course type list, or once the network reply
     * arrives. fillData receives that list but does not read it.
     */
    private void initUI() {
        //数据填充
        Object courseTypeListObj = SharedPreferenceUtil.getCourseTypeList();
        if (courseTypeListObj != null) {
            CourseTypeListBean courseTypeList = (CourseTypeListBean) courseTypeListObj;
            if (courseTypeList != null && courseTypeList.getData() != null) {
                fillData(courseTypeList.getData());
            }
        } else {
            //没有缓存的话就从网络请求
            showLoading();
            // The loading shown just above is dismissed at the end of onTypeListResult; the cached
            // branch never shows it.
            mCoursePresenter = new CourseTypePresenterImpl(this);
            mCoursePresenter.getTypeList(this, this, "");
        }

        // Builds 250 labels, "1节" through "250节", in order.
        for (int i = 1; i <= 250; i++) {
            courseCountList.add(i + "节");
        }

        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(mTimeLengthTxt);
        EditTextUtil.editTextEnableFocu(editTextList);

        // mPresenter is created on both cache paths, so the save branch can always use it, whereas
        // mCoursePresenter exists only when the type list was fetched.
        mPresenter = new CourseManagerPresenterImpl(this);


        initListener();
    }

    private void initListener() {
        mUpdateBtn.setClickable(true);
        mUpdateBtn.setTextColor(getResources().getColor(R.color.white));
        mUpdateBtn.setBackgroundResource(R.drawable.main_btn_background);
        // Both watchers get this one map and the save button, keyed by each field's view id;
        // seeding both ids as true matches the button having just been made clickable and styled
        // as enabled.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mNameTxt.getId(), true);
        mEditTextIsFillMap.put(mTimeLengthTxt.getId(), true);
        mNameTxt.addTextChangedListener(new CustomTextWatcher(UpdateCourseActivity.this, mNameTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
        mTimeLengthTxt.addTextChangedListener(new CustomTextWatcher(UpdateCourseActivity.this, mTimeLengthTxt.getId(), mEditTextIsFillMap, mUpdateBtn));
    }

    private void fillData(List<CourseTypeListBean.DataBean> dataBeanList) {
        if (courseBean != null) {
            if (courseBean.getName() != null) {
                mNameTxt.setText(courseBean.getName());
            }


            timeLength = courseBean.getLessonTime();
            // lessonTime is in milliseconds and is split into whole hours and leftover minutes,
            // dropping seconds: 5,400,000 ms gives 90 minutes, hence 1 hour and 30 minutes, shown
            // as 1个小时30分钟.
            long timeLengthMin = timeLength / 1000 / 60;
            long timeLengthHour = timeLengthMin / 60;
            timeLengthMin -= timeLengthHour * 60;
            String timeLengthString = "";
            // A zero part is left out, so 3,600,000 ms shows as 1个小时 alone, and anything under one
            // minute leaves the field empty, which then fails the empty check on save.
            if (timeLengthHour > 0) {
                timeLengthString = timeLengthHour + "个小时";
            }
            if (timeLengthMin > 0) {
                timeLengthString = timeLengthString + timeLengthMin + "分钟";
            }
            mTimeLengthTxt.setText(timeLengthString);
        }
    }


    /**
     * Name and length each accept taps on both the field and its container; the type and
     * description ids fall through to default and do nothing.
     */
    @OnClick({R.id.add_course_time_length_txt, R.id.add_course_time_length_container, R.id.add_course_btn_save, R.id.master_btn_back, R.id.add_course_name_txt, R.id.add_course_name_container, R.id.add_course_type_txt, R.id.add_course_type_container, R.id.add_course_description_txt, R.id.add_course_description_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                //返回
                finish();
                break;
            case R.id.add_course_name_txt:
            case R.id.add_course_name_container:
                //课程名点击事件
                ClickUtil.clickEffect(mCourseNameContainer);
                break;

            case R.id.add_course_time_length_txt:
            case R.id.add_course_time_length_container:
                //课时点击事件
                ClickUtil.clickEffect(mCourseTimeContainer);
                // onClickItem pairs ITEM_ONE through ITEM_EIGHT with these same eight labels in
                // this same order.
                bottomMenuDialog = new BottomMenuDialog(this, getString(R.string.thirty_minute), getString(R.string.forty_minute), getString(R.string.forty_five_minute), getString(R.string.sixty_minute), getString(R.string.ninety_minute), getString(R.string.one_hundred_and_twenty_minute), getString(R.string.one_hundred_and_fifty_minute), getString(R.string.one_hundred_and_eighty_minute), this);
                bottomMenuDialog.show();


                break;
            case R.id.add_course_btn_save:
                //保存
                String courseName = mNameTxt.getText().toString().trim();

                // courseBean is checked first, so without it neither field is checked; && stops at
                // the first empty field, so only the name's message is passed when both are empty.
                // A true from judgeIsEmpty blocks the request.
                if (courseBean != null && !(EditTextUtil.judgeIsEmpty(mNameTxt, getString(R.string.nickname_is_empty))) && !(EditTextUtil.judgeIsEmpty(mTimeLengthTxt, getString(R.string.time_length_is_empty)))) {
                    showLoading();
                    // The id and timeLength travel as decimal strings; timeLength is whatever
                    // fillData or the last menu pick set, not read from the visible length text.
                    mPresenter.updateCourse(UpdateCourseActivity.this, this, "",
                            courseBean.getId() + "", courseName, timeLength + "", null, null, null, null, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClickItem(int item) {
        // Relies on bottomMenuDialog having been assigned by the length click before any item
        // arrives.
        if (bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }

        String timeLengthString = "";
        // An item outside ITEM_ONE to ITEM_EIGHT matches no case: the text is cleared while
        // timeLength keeps its previous value.
        switch (item) {
            case BottomMenuDialog.ITEM_ONE:
                //30分钟
                timeLengthString = getString(R.string.thirty_minute);
                timeLength = getTimeLength(30);
                break;
            case BottomMenuDialog.ITEM_TWO:
                //40分钟
                timeLengthString = getString(R.string.forty_minute);
                timeLength = getTimeLength(40);
                break;

            case BottomMenuDialog.ITEM_THREE:
                //45分钟
                timeLengthString = getString(R.string.forty_five_minute);
                timeLength = getTimeLength(45);
                break;
            case BottomMenuDialog.ITEM_FOUR:
                //60分钟
                timeLengthString = getString(R.string.sixty_minute);
                timeLength = getTimeLength(60);
                break;
            case BottomMenuDialog.ITEM_FIVE:
                //90分钟
                timeLengthString = getString(R.string.ninety_minute);
                timeLength = getTimeLength(90);
                break;
            case BottomMenuDialog.ITEM_SIX:
                //120分钟
                timeLengthString = getString(R.string.one_hundred_and_twenty_minute);
                timeLength = getTimeLength(120);
                break;

            case BottomMenuDialog.ITEM_SEVEN:
                //150分钟
                timeLengthString = getString(R.string.one_hundred_and_fifty_minute);
                timeLength = getTimeLength(150);
                break;
            case BottomMenuDialog.ITEM_EIGHT:
                //180分钟
                timeLengthString = getString(R.string.one_hundred_and_eighty_minute);
                timeLength = getTimeLength(180);
                break;

        }

        mTimeLengthTxt.setText(timeLengthString);

    }


    public long getTimeLength(int minutes) {
        // The product is formed in int and only then widened to long, so it is exact only while
        // minutes is at most 35,791; the largest menu value, 180, gives 10,800,000 ms.
        long time = minutes * 1000 * 60;
        return time;
    }

    @Override
    public void onCourseListReuslt(CourseListBean courseListBean) {

    }

    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {

    }

    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {
        dismissLoading();
        // A null result only dismisses the loading, with no message shown.
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                ToastUtil.shortShow(getString(R.string.edit_success));
                // finish is called before posting UpdateCourseEvent, so subscribers hear of the
                // change as this screen closes.
                finish();
                EventBus.getDefault().post(new UpdateCourseEvent());
            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
    }

    @Override
    public void onGetClassListResult(ClassCourseBean classCourseBean) {

    }

    /**
     * Every reply fills the fields. Result code 1 with data overwrites the cached type list. Any
     * other code shows its tip text. Loading is dismissed on both paths.
     */
    @Override
    public void onTypeListResult(CourseTypeListBean typeListBean) {
        // fillData runs before the result code is checked, so the course's fields are filled on an
        // error reply too.
        fillData(typeListBean.getData());
        switch (typeListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (typeListBean.getData() != null) {
                    //获取并更新缓存
                    SharedPreferenceUtil.saveCourseType(typeListBean);
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(typeListBean.getResultCode()));
                break;
        }
        dismissLoading();
    }
}
