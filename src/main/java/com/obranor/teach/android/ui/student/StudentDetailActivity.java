/*
 * Shows one student's profile, parents, classes and lesson progress, and lets the user edit or
 * delete the student. The student comes either as a serialized bean in the intent or, when that is
 * absent, from a presenter fetch by studentId whose callback reruns initUI. initUI starts a chain
 * of presenter calls in which each callback triggers the next: parent list, then, for users with
 * control, the class list, then the lesson count. The loading indicator is dismissed wherever the
 * chain ends. EventBus events from other screens restart the chain, and the activity stays
 * registered from onCreate to onDestroy.
 */
package com.obranor.teach.android.ui.student;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.ParentListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.presenter.student.impl.StudentDetailPresenterImpl;
import com.obranor.teach.android.ui.classes.JoinableClassActivity;
import com.obranor.teach.android.ui.course.CourseFormActivity;
import com.obranor.teach.android.ui.parent.ParentManagerActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.student.IStudentDetailView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentDetailActivity extends BaseActivity implements IStudentDetailView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_btn_update)
    TextView mBtnEdit;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnMenu;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.big_image_view)
    PhotoView mBigImageView;
    @Bind(R.id.simple_info_user_icon)
    SimpleDraweeView mUserIcon;
    @Bind(R.id.simple_info_user_name)
    TextView mUserName;
    @Bind(R.id.simple_info_user_info)
    TextView mUserInfo;
    @Bind(R.id.parent_info_txt)
    TextView mParentInfoTxt;
    @Bind(R.id.stu_detail_class_txt)
    TextView mClassTxt;
    @Bind(R.id.stu_detail_class_form_txt)
    TextView mClassFormTxt;
    @Bind(R.id.stu_detail_no_select_class_container)
    RelativeLayout mNoSelectClass_Container;
    @Bind(R.id.stu_detail_class_and_form_container)
    LinearLayout mClass_Form_container;
    @Bind(R.id.student_detail_view)
    View mStudentDetailView;
    @Bind(R.id.content_text)
    TextView mContentText;
    @Bind(R.id.teacher_status_txt)
    TextView mStudentStatusTxt;

    /**
     * Read from the intent; when true, a successful delete also posts the two class refresh
     * events.
     */
    private boolean isClassStu;

    /**
     * Current student; it is null only until a fetch by studentId succeeds, and
     * UpdateStudentDetailEvent data can replace it. Event handlers and most click branches read
     * its id without a check, so they expect it to be set.
     */
    private StudentBean.DataBeanX.DataBean userDataBean;
    private String classId;
    private String studentId;
    /**
     * Stays null when the profile has no avatar, which keeps a tap on the icon from opening the
     * big image.
     */
    private String studentPortraitUrl;
    private StudentDetailPresenterImpl mPresenter;
    /**
     * True when the signed-in profile created this student or no teacher id is stored. It decides
     * whether the menu shows and whether classes are fetched, and it is passed to the parent and
     * edit screens.
     */
    private boolean controlAble;
    /**
     * Holds the data from the last successful parent response; it is still null if none has
     * arrived when it is passed on as an extra.
     */
    private List<ParentBean> parentList;
    private String stuName;
    private String className;
    /**
     * Joined class names, built in the callback and read later inside the posted Runnable.
     */
    private String classNames;
    /**
     * Kept in a field so the item callback can dismiss the dialog that invoked it.
     */
    private StudentMenuBottomDialog studentMenuDialog;
    public static final int SELECT_CLASS_REQUEST_CODE = 0;
    /**
     * Only onGetLessonCount changes it: true when the total is 0, false when it is positive. Until
     * a count arrives it stays false, so taps open the course form.
     */
    private boolean noLesson = false;

    /**
     * Registers with EventBus before initUI starts any request, reads the intent extras, and lets
     * initUI choose between the passed bean and a fetch by studentId.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_detail);
        EventBus.getDefault().register(this);

        mPresenter = new StudentDetailPresenterImpl(this);
        // A missing extra gives null, which sends initUI down the fetch path.
        userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");
        isClassStu = getIntent().getBooleanExtra("isClassStu", false);
        studentId = getIntent().getStringExtra("studentId");
        initUI();
    }

    /**
     * Fills the header and profile from userDataBean and starts the parent request. With no bean
     * it only shows loading and asks for the student, and onGetStudentDetailResult calls this
     * method again once data arrives.
     */
    private void initUI() {
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.student));
        // The parent text is made neither focusable nor enabled, so it only displays names.
        mParentInfoTxt.setFocusable(false);
        mParentInfoTxt.setEnabled(false);
        if (userDataBean != null) {
            String teacherId = SharedPreferenceUtil.getTeacherId();
            // With a non-empty stored teacher id, control is granted only when the signed-in
            // profile id equals the student's creator id. With no teacher id, control is granted
            // outright.
            if (teacherId != null && !"".equals(teacherId)) {
                int createUserProfileId = userDataBean.getCreateUserProfileId();
                LoginSucessBean.DataBean currentBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                // If the stored user info or its account is missing, controlAble and the menu keep
                // their previous state, which is false and unchanged on first run.
                if (currentBean != null && currentBean.getAccount() != null) {
                    int currentUserProId = currentBean.getAccount().getUserProfile().getId();
                    if (createUserProfileId == currentUserProId) {
                        controlAble = true;
                        mBtnMenu.setVisibility(View.VISIBLE);
                        mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
                    } else {
                        controlAble = false;
                        mBtnMenu.setVisibility(View.GONE);
                        // Without control both class panels are hidden, and no class request is
                        // made for such users, so the panels stay hidden.
                        mClass_Form_container.setVisibility(View.GONE);
                        mNoSelectClass_Container.setVisibility(View.GONE);
                    }
                }
            } else {
                controlAble = true;
                mBtnMenu.setVisibility(View.VISIBLE);
                mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
            }
            // Loading stays visible until the last callback in the chain dismisses it.
            showLoading();
            //获取家长列表
            mPresenter.onGetParentList(this, this, "", userDataBean.getId() + "");

            StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = userDataBean.getUserProfile();
            if (userProfile != null) {
                if (userProfile.getAvatar() != null) {
                    studentPortraitUrl = userProfile.getAvatar().getUrl();
                    mUserIcon.setImageURI(Uri.parse(studentPortraitUrl));
                }
                stuName = userProfile.getName();
                mUserName.setText(stuName);
                // This status label comes from the bean's joined flag; onGetClassList or
                // UpdateStudentDetailEvent may later overwrite it from fresh data.
                if (!userDataBean.getJoinedClass()) {
                    mStudentStatusTxt.setVisibility(View.VISIBLE);
                    mStudentStatusTxt.setText(getString(R.string.stu_manager_no_select_class));
                } else {
                    mStudentStatusTxt.setVisibility(View.GONE);
                }

                String sex;
                // Gender codes 1 and 2 pick the localized labels; any other code shows two dashes.
                if (userProfile.getGender() == 1) {
                    sex = getResources().getString(R.string.sex_man);
                } else if (userProfile.getGender() == 2) {
                    sex = getResources().getString(R.string.sex_woman);
                } else {
                    sex = "--";
                }
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    String birthdayString = userProfile.getBirthday();
                    if (!StringUtil.stringIsEmpty(birthdayString)) {
                        // The birthday string's last character is dropped before the rest is
                        // parsed as yyyyMMdd.
                        String birthday = birthdayString.substring(0, birthdayString.length() - 1);
                        Date date = dateFormat.parse(birthday);
                        Date currentDate = new Date();
                        // The difference is divided by 86400, so it is taken as seconds and turned
                        // into whole days; age counts whole 365-day years. Example: 3,700 days
                        // gives age 10 and the text is sex, a comma and 10; under 365 days the age
                        // is 0 and only sex is shown.
                        int day = (int) (StringUtil.calDateDifferent(currentDate, date) / (24 * 60 * 60));
                        int age = day / 365;
                        String text = sex + (age == 0 ? "" : "，" + age + "岁");
                        mUserInfo.setText(text);
                    } else {
                        mUserInfo.setText(sex);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            showLoading();
            mPresenter.onGetStudentDetail(this, this, "", studentId);
        }
    }

    @OnClick({R.id.stu_detail_parent_container, R.id.stu_detail_class_container, R.id.stu_detail_btn_select_class, R.id.master_btn_back,
            R.id.master_btn_img, R.id.simple_info_user_icon, R.id.stu_detail_class_form_container,R.id.stu_detail_class_form_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stu_detail_parent_container:
                Intent intent2 = new Intent(this, ParentManagerActivity.class);
                intent2.putExtra("stuDetail", userDataBean);
                intent2.putExtra("stuName", stuName);
                // parentList goes as a Serializable extra together with controlAble, so the parent
                // screen gets the current list and the permission flag.
                intent2.putExtra("stu_pList", (Serializable) parentList);
                intent2.putExtra("isStu", true);
                intent2.putExtra("controlAble", controlAble);
                startActivity(intent2);
                break;
            case R.id.stu_detail_class_form_txt:
            case R.id.stu_detail_class_form_container:
                // When the last lesson count was zero the tap does nothing; otherwise the course
                // form opens with schedule type 3 for this student.
                if(!noLesson){
                    Intent courseIntent=new Intent(this, CourseFormActivity.class);
                    courseIntent.putExtra("scheduleType", 3);
                    courseIntent.putExtra("studentId", userDataBean.getId());
                    courseIntent.putExtra("name", userDataBean.getUserProfile().getName());
                    startActivity(courseIntent);
                }
                break;
            case R.id.stu_detail_class_container:
                Intent intent5 = new Intent(this, StudentClassActivity.class);
                intent5.putExtra("student", userDataBean);
                startActivity(intent5);
                break;
            case R.id.stu_detail_btn_select_class:
                Intent intent4 = new Intent(this, JoinableClassActivity.class);
                intent4.putExtra("studentId", userDataBean.getId());
                startActivity(intent4);
                break;
            case R.id.master_btn_back:
                // The back button first closes the enlarged photo if it is showing, so a second
                // press is needed to leave the screen.
                if (mBigImageView.getVisibility() == View.VISIBLE) {
                    closeBigImage();
                } else {
                    finish();
                }
                break;
            case R.id.master_btn_img:
                int[] menuIds = {R.string.edit, R.string.delete};
                studentMenuDialog = new StudentMenuBottomDialog(this, getString(menuIds[0]), getString(menuIds[1]), new BaseBottomDialog.OnClickBottomItemListener() {
                    @Override
                    public void onClickItem(int item) {
                        switch (item) {
                            case 1:
                                studentMenuDialog.dismiss();
                                if (userDataBean != null) {
                                    Intent intent3 = new Intent(StudentDetailActivity.this, AddStudentActivity.class);
                                    intent3.putExtra("stuDetail", userDataBean);
                                    intent3.putExtra("controlAble", controlAble);
                                    intent3.putExtra("stu_pList", (Serializable) parentList);
                                    startActivity(intent3);
                                } else {
                                    ToastUtil.shortShow("userDataBean is null");
                                }
                                break;
                            case 2:
                                studentMenuDialog.dismiss();
                                if (userDataBean != null && userDataBean.getUserProfile() != null) {
                                    SweetAlertDialog quitDialog = new SweetAlertDialog(StudentDetailActivity.this, SweetAlertDialog.NORMAL_TYPE);
                                    quitDialog.setTitleText(getString(R.string.delete));
                                    quitDialog.setContentText("确定要删除" + userDataBean.getUserProfile().getName() + "的资料?");
                                    quitDialog.setConfirmText(getString(R.string.confirm));
                                    quitDialog.setCancelText(getString(R.string.cancel));
                                    quitDialog.show();
                                    quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Confirming shows loading and asks the presenter to
                                            // delete; onDeteleResult reports the outcome and
                                            // closes the screen on success.
                                            showLoading();
                                            mPresenter.onDeteleStudent(StudentDetailActivity.this, StudentDetailActivity.this, "", userDataBean.getId() + "");
                                            sweetAlertDialog.dismiss();
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
                studentMenuDialog.show();
                break;
            case R.id.simple_info_user_icon:
                // The avatar is enlarged only when a URL was found. The scale animation grows the
                // photo from a pivot 10% across and 6% down the view over 300 ms.
                if (studentPortraitUrl != null) {
                    mBigImageView.setVisibility(View.VISIBLE);
                    ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.06f);
                    animation.setDuration(300);
                    mBigImageView.setAnimation(animation);
                    Picasso.with(StudentDetailActivity.this).load(studentPortraitUrl).into(mBigImageView);
                    // A tap on the enlarged photo closes it; closeBigImage removes this listener
                    // again.
                    mBigImageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(ImageView view, float x, float y) {
                            closeBigImage();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means events posted after the screen is gone no longer reach it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassInfo(ClassEvent classEvent) {
        mPresenter.onGetParentList(this, this, "", userDataBean.getId() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getParentList(UpdateStudentDetailEvent event) {
        mPresenter.onGetParentList(this, this, "", userDataBean.getId() + "");
        if (event.studentDetailBean != null && event.studentDetailBean.getData() != null) {
            userDataBean = event.studentDetailBean.getData();
            initUI();
        }
        if (event.classCount > 0) {
            mStudentStatusTxt.setVisibility(View.GONE);
        } else {
            mStudentStatusTxt.setVisibility(View.VISIBLE);
            mStudentStatusTxt.setText(getString(R.string.stu_manager_no_select_class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateStu updateStu) {
        // Only type 1 updates trigger a reload; other types are ignored.
        if (updateStu.getType() == 1) {
            mPresenter.onGetParentList(this, this, "", userDataBean.getId() + "");
        }
    }

    @Override
    public void onParentListResult(ParentListBean parentListBean) {
        switch (parentListBean.getResultCode()) {
            case 1:
                parentList = parentListBean.getData();
                if (parentList != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String info = "";
                            for (int i = 0; i < parentList.size(); i++) {
                                if (i == parentList.size() - 1) {
                                    info += parentList.get(i).getName();
                                } else {
                                    info += parentList.get(i).getName() + "、";
                                }
                            }
                            mParentInfoTxt.setText(info);
                            // Users with control go on to the class list; for the others the chain
                            // ends here and loading closes.
                            if (controlAble) {
                                //获取班级信息
                                mPresenter.onGetClassList(StudentDetailActivity.this, StudentDetailActivity.this, "", userDataBean.getId() + "");
                            } else {
                                dismissLoading();
                            }
                        }
                    });
                } else {
                    // A success with null data leaves the parent text as it was and still
                    // continues the chain.
                    requestClassesOrEnd();
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(parentListBean.getResultCode()));
                // A failure shows the mapped tip but still continues, so a parent error does not
                // block the class section.
                requestClassesOrEnd();
                break;
        }
    }

    /** Users with control go on to the class request, on the main thread; for the others the chain ends. */
    private void requestClassesOrEnd() {
        if (controlAble) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.onGetClassList(StudentDetailActivity.this, StudentDetailActivity.this, "", userDataBean.getId() + "");
                }
            });
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onDeteleResult(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getString(R.string.delete_success));
                EventBus.getDefault().post(new UpdateStuListEvent());
                if (isClassStu) {
                    EventBus.getDefault().post(new StuDetailUpdateClassEvent());
                    EventBus.getDefault().post(new UpdateClassListEvent());
                }
                finish();
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }

    @Override
    public void onGetClassList(ClassBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                if (resultBean.getData() == null || resultBean.getData().size() == 0) {
                    dismissLoading();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mStudentStatusTxt.setVisibility(View.VISIBLE);
                            mStudentStatusTxt.setText(getString(R.string.stu_manager_no_select_class));
                            mNoSelectClass_Container.setVisibility(View.VISIBLE);
                            mClass_Form_container.setVisibility(View.GONE);
                        }
                    });
                } else {
                    List<ClassBaseBean> classList = resultBean.getData();
                    // Reset before joining so a rerun does not append to the previous names.
                    classNames = "";
                    for (int i = 0; i < classList.size(); i++) {
                        if (i == classList.size() - 1) {
                            classNames += classList.get(i).getName();
                        } else {
                            classNames += classList.get(i).getName() + "、";
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mStudentStatusTxt.setVisibility(View.GONE);
                            mNoSelectClass_Container.setVisibility(View.GONE);
                            mClass_Form_container.setVisibility(View.VISIBLE);
                            mClassTxt.setText(classNames);
                            // Requested only when the student has at least one class, so noLesson
                            // changes only for such students.
                            mPresenter.onGetLessonCount(StudentDetailActivity.this
                                    , StudentDetailActivity.this, "", "" + userDataBean.getId());
                        }
                    });
                }
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(resultBean.getResultText());
                break;
        }
    }

    @Override
    public void onGetLessonCount(ClassFormCountBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                if (resultBean.getData() != null) {
                    int total = resultBean.getData().getTotal();
                    int complete = resultBean.getData().getComplete();
                    String classFormString = "";
                    if (total == 0) {
                        classFormString =  getString(R.string.no_lesson);
                        noLesson = true;
                    }
                    if (total > 0) {
                        if (complete == total) {
                            classFormString =  getString(R.string.all) +total+ getString(R.string.how_much_lesson) + "，" + getString(R.string.all_lesson_finish);
                        } else {
                            classFormString =  getString(R.string.all) +total+ getString(R.string.how_much_lesson) + "，" + getString(R.string.remain)
                                    + (total - complete) + getString(R.string.how_much_lesson);
                        }
                        noLesson = false;
                    }
                    mClassFormTxt.setText(classFormString);
                }
                break;
            default:
                ToastUtil.shortShow(resultBean.getResultText());
                break;
        }
        // This is the usual end of the chain for users with control, so loading is dismissed for
        // every result code.
        dismissLoading();
    }

    @Override
    public void onGetStudentDetailResult(StudentDetailBean resultBean) {
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                case 1:
                    mStudentDetailView.setVisibility(View.VISIBLE);
                    userDataBean = resultBean.getData();
                    if (userDataBean != null) {
                        initUI();
                        return;
                    } else {
                        mBtnEdit.setVisibility(View.GONE);
                        mStudentDetailView.setVisibility(View.GONE);
                        mContentText.setText(getString(R.string.student_empty_text));
                    }
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }
        dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBigImageView.getVisibility() == View.VISIBLE) {
                closeBigImage();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeBigImage() {
        // Hides the photo with a shrinking animation toward the same pivot used to open it. It
        // also removes the tap listener, so taps do nothing until the avatar is opened again.
        mBigImageView.setVisibility(View.GONE);
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.06f);
        animation.setDuration(300);
        mBigImageView.setAnimation(animation);
        mBigImageView.setOnPhotoTapListener(null);
    }
}
