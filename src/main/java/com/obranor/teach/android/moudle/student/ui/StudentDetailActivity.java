/*
 * Shows one student's profile, parents, classes and lesson count, and lets a permitted user edit
 * the student, delete them or take them out of a class. The student comes from the stuDetail
 * intent extra. When that extra is absent, the student is fetched by studentId and initUI runs
 * again with the result. Loading then moves through a chain of presenter callbacks: the parent
 * list, then the class list for users with control, then the lesson count, and the loading
 * indicator is dismissed wherever the chain stops. The flags controlAble, noLesson and noDelete,
 * set along the way, decide which clicks and menu items act, and EventBus events from other
 * screens restart the chain.
 */
package com.obranor.teach.android.moudle.student.ui;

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
import com.obranor.teach.android.app.Constants;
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
import com.obranor.teach.android.event.DeleteStuEvent;
import com.obranor.teach.android.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.moudle.classes.ui.JoinableClassActivity;
import com.obranor.teach.android.moudle.course.ui.CourseFormActivity;
import com.obranor.teach.android.moudle.parent.ui.ParentManagerActivity;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentClassPresenterImpl;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentDetailPresenterImpl;
import com.obranor.teach.android.moudle.student.view.IStudentClassView;
import com.obranor.teach.android.moudle.student.view.IStudentDetailView;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is the view for both presenters and the listener for the bottom menu, so all three
 * sets of callbacks land on this one instance.
 */
public class StudentDetailActivity extends BaseActivity implements IStudentDetailView, IStudentClassView,BaseBottomDialog.OnClickBottomItemListener {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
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
    @Bind(R.id.master_btn_update)
    TextView mBtnEdit;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnMenu;
    @Bind(R.id.stu_detail_class_txt)
    TextView mClassTxt;
    @Bind(R.id.stu_detail_class_form_txt)
    TextView mClassFormTxt;
    @Bind(R.id.stu_detail_class_and_form_container)
    LinearLayout mClass_Form_container;
    @Bind(R.id.stu_detail_no_select_class_container)
    RelativeLayout mNoSelectClass_Container;
    @Bind(R.id.student_detail_view)
    View mStudentDetailView;
    @Bind(R.id.content_text)
    TextView mContentText;
    @Bind(R.id.teacher_status_txt)
    TextView mStudentStatusTxt;

    public static final int SELECT_CLASS_REQUEST_CODE = 0;
    private StudentDetailPresenterImpl mPresenter;
    /**
     * Filled by onParentListResult and handed on to the parent-manager and edit screens; null
     * until a parent request succeeds.
     */
    private List<ParentBean> parentList;
    /**
     * The student shown; it may be null until onGetStudentDetailResult supplies it, and most
     * handlers below dereference it.
     */
    private StudentBean.DataBeanX.DataBean userDataBean;
    private String studentId;
    private StudentClassPresenterImpl mClassPresenter;
    /**
     * From the isClassStu extra: decides whether the menu's removal item leaves the class or
     * deletes the student, and whether a deletion also posts the class events.
     */
    private boolean isClassStu;
    /**
     * The class the screen was opened from; its id and name are needed to leave it, and without it
     * the leave dialog is never shown.
     */
    private ClassBaseBean classBaseBean;
    private String stuName;
    /**
     * A field rather than a local so the Runnable in onGetClassList can read the joined names.
     */
    private String classNames;
    /**
     * True when no teacher id is stored or the current user created this student; it shows the
     * menu and lets the parent callback go on to the class request.
     */
    private boolean controlAble;
    private StudentMenuBottomDialog studentMenuDialog;
    private String studentPortraitUrl;
    /**
     * Set from the lesson count: true after a total of zero, which stops the course-form clicks
     * from opening anything.
     */
    private boolean noLesson=false;
    /**
     * Set after a successful leave-class; from then on the menu is built with the edit item only,
     * and onClickItem reads the item numbers the other way.
     */
    private boolean noDelete=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_detail);
        // Registered before any request, so events posted while loading are received; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mPresenter = new StudentDetailPresenterImpl(this);
        mClassPresenter = new StudentClassPresenterImpl(this);

        // When stuDetail is absent, initUI falls back to fetching by the studentId extra read
        // below.
        userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");

        isClassStu = getIntent().getBooleanExtra("isClassStu", false);
        classBaseBean = (ClassBaseBean) getIntent().getSerializableExtra("classBaseBean");
        studentId = getIntent().getStringExtra("studentId");
        initUI();
    }

    /**
     * Fills the screen from userDataBean and starts the parent, class and lesson-count chain. With
     * no bean it only requests the detail, and onGetStudentDetailResult calls it again. It may
     * also rerun from an update event.
     */
    private void initUI() {
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.student));
        mParentInfoTxt.setFocusable(false);
        mParentInfoTxt.setEnabled(false);

        if (userDataBean != null) {
            // The empty-string check comes first, so a null teacher id also lands here; either way
            // the user gets full control.
            if("".equals(SharedPreferenceUtil.getTeacherId())||SharedPreferenceUtil.getTeacherId()==null){
                controlAble=true;

                mBtnMenu.setVisibility(View.VISIBLE);
                mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
            }else {
                int createUserProfileId = userDataBean.getCreateUserProfileId();
                LoginSucessBean.DataBean currentBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                // If the stored login info or its account is missing, controlAble keeps its
                // previous value and the menu's visibility is left as it was.
                if (currentBean != null && currentBean.getAccount() != null) {
                    int currentUserProId = currentBean.getAccount().getUserProfile().getId();
                    if (createUserProfileId == currentUserProId) {
                        controlAble = true;

                        mBtnMenu.setVisibility(View.VISIBLE);
                        mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
                    } else {
                        controlAble = false;

                        mBtnMenu.setVisibility(View.GONE);
                        // Users without control see neither the class and form block nor the
                        // no-class prompt.
                        mClass_Form_container.setVisibility(View.GONE);
                        mNoSelectClass_Container.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Nothing else can be shown without the bean; the return skips the parent request,
            // which the second pass through initUI makes.
            showLoading();
            mPresenter.onGetStudentDetail(StudentDetailActivity.this, StudentDetailActivity.this,"", studentId);
            return;
        }

        // Starts the chain; the callback that ends it dismisses the loading indicator.
        showLoading();
        mPresenter.onGetParentList(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());

        StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = userDataBean.getUserProfile();
        // Without a profile the chain still runs, but the avatar, name, status and age are not
        // filled.
        if (userProfile == null) {
            return;
        }
        //头像
        if (userProfile.getAvatar() != null) {
            // Kept so a tap on the avatar can open the large view; while it is null that tap does
            // nothing.
            this.studentPortraitUrl = userProfile.getAvatar().getUrl();
            mUserIcon.setImageURI(Uri.parse(this.studentPortraitUrl));
        }
        //姓名
        this.stuName = userProfile.getName();
        mUserName.setText(stuName);

        //显示未选择班级
        if (!userDataBean.getJoinedClass()) {
            mStudentStatusTxt.setVisibility(View.VISIBLE);
            mStudentStatusTxt.setText(getString(R.string.stu_manager_no_select_class));
        } else {
            mStudentStatusTxt.setVisibility(View.GONE);
        }
        //用户信息
        //性别
        String sex = (userProfile.getGender() == 1) ? getResources().getString(R.string.sex_man) :
                (userProfile.getGender() == 2) ? getResources().getString(R.string.sex_woman) : "--";
        //年龄
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String birthdayString = userProfile.getBirthday();
            //标志位 当birthday为空时 直接显示性别
            boolean flag = StringUtil.stringIsEmpty(birthdayString);
            if (flag) {
                mUserInfo.setText(sex);
                return;
            }
            //出生日期转化
            birthdayString = birthdayString.substring(0, (birthdayString.length() - 1));
            Date date = dateFormat.parse(birthdayString);
            //年龄计算
            Date nowDate = new Date();
            // The difference is divided by 86400 as if it were seconds, and the whole days are
            // divided by 365 with truncation: 800 days gives age 2, while under 365 days gives 0,
            // which drops the age suffix and shows the gender alone.
            int days = (int) (StringUtil.calDateDifferent(nowDate, date) / 86400L);
            int age = days / 365;
            String dangci = sex + (age == 0 ? "" : ("，" + age + "岁"));
            mUserInfo.setText(dangci);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for every clickable id, chosen by view id; the view binder wires up the same set
     * of ids.
     */
    @OnClick({R.id.stu_detail_btn_select_class, R.id.stu_detail_parent_container, R.id.stu_detail_class_container
            , R.id.stu_detail_class_form_container, R.id.master_btn_back, R.id.master_btn_img, R.id.simple_info_user_icon,R.id.stu_detail_class_form_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stu_detail_btn_select_class:
                Intent intent = new Intent(this, JoinableClassActivity.class);
                // The branches that open other screens read userDataBean directly, so they expect
                // the student to be loaded.
                intent.putExtra("studentId", userDataBean.getId());
                intent.putExtra("studentName", stuName);
                startActivity(intent);
                break;
            case R.id.stu_detail_parent_container:
                Intent intent1 = new Intent(this, ParentManagerActivity.class);
                intent1.putExtra("stuDetail", userDataBean);
                intent1.putExtra("stuName", stuName);
                // The parent list goes as a Serializable extra and is null if no parent request
                // has succeeded yet.
                intent1.putExtra("stu_pList", (Serializable) parentList);
                intent1.putExtra("isStu", true);
                intent1.putExtra("controlAble", controlAble);
                startActivity(intent1);
                break;
            case R.id.stu_detail_class_container:
                Intent intent3 = new Intent(this, StudentClassActivity.class);
                intent3.putExtra("student", userDataBean);
                startActivity(intent3);
                break;
            case R.id.stu_detail_class_form_container:
            case R.id.stu_detail_class_form_txt:
                // Skipped once the lesson count has reported zero lessons; before any count
                // arrives, noLesson is false and the form opens.
                if (!noLesson) {
                    Intent intent2 = new Intent(this, CourseFormActivity.class);
                    intent2.putExtra("scheduleType", 3);
                    intent2.putExtra("studentId", userDataBean.getId());
                    intent2.putExtra("name", userDataBean.getUserProfile().getName());
                    startActivity(intent2);
                }
                break;
            case R.id.master_btn_back:
                // The title-bar back button follows the same rule as the hardware back key: close
                // the large avatar first, otherwise leave.
                if (mBigImageView.getVisibility() == View.VISIBLE) {
                    closeBigImage();
                } else {
                    finish();
                }

                break;
            case R.id.master_btn_img:
                // After a successful leave-class, the menu carries only the edit label.
                if (noDelete) {
                    studentMenuDialog = new StudentMenuBottomDialog(StudentDetailActivity.this, getString(R.string.edit), StudentDetailActivity.this);
                } else {
                    studentMenuDialog = new StudentMenuBottomDialog(StudentDetailActivity.this, getString(R.string.edit),
                            getString(R.string.delete), StudentDetailActivity.this);
                }
                studentMenuDialog.show();
                break;

            case R.id.simple_info_user_icon:
                if (studentPortraitUrl != null) {
                    mBigImageView.setVisibility(View.VISIBLE);

                    // Grows from 0 to full size over 300 ms, pivoting at 10% of the view's width
                    // and 6% of its height; closeBigImage runs the reverse.
                    ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.1F, Animation.RELATIVE_TO_SELF, 0.06F);
                    animation.setDuration(300);
                    mBigImageView.setAnimation(animation);
                    // Picasso loads the portrait into the PhotoView, and a tap anywhere on the
                    // photo closes it.
                    Picasso.with(StudentDetailActivity.this).load(studentPortraitUrl).into(mBigImageView);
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

    /***
     * 弹出确认删除dialog
     */
    private void showDeleteStudentDialog() {
        SweetAlertDialog quitDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        quitDialog.setTitleText(getString(R.string.delete))
                .setContentText("确定要删除" + userDataBean.getUserProfile().getName() + "的资料?")
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel));
        quitDialog.show();
        // The confirm listener is set after show(); confirming shows loading and sends the delete,
        // whose outcome arrives in onDeteleResult.
        quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // 删除孩子
                showLoading();
                mPresenter.onDeteleStudent(StudentDetailActivity.this, StudentDetailActivity.this, "", "" + userDataBean.getId());
                sweetAlertDialog.dismiss();
            }
        });
    }

    /***
     * 弹出孩子离开班级dialog
     */
    private void showLeaveClassDialog() {
        SweetAlertDialog quitDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        // The message joins the confirm-leave tip, the student's name, the leave text and the
        // class name, so classBaseBean must be non-null, which onClickItem checks.
        quitDialog.setTitleText(getString(R.string.cancel_choose_class))
                .setContentText(getResources().getString(R.string.stu_class_confirm_leave_tips) +
                        userDataBean.getUserProfile().getName() + getResources().getString(R.string.stu_class_leave) + classBaseBean.getName())
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        showLoading();
                        // The outcome comes back in onLeaveClass.
                        mClassPresenter.leaveClass(StudentDetailActivity.this, StudentDetailActivity.this, "", "" + classBaseBean.getId(), "" + userDataBean.getId());
                        sDialog.dismiss();
                    }
                });
        quitDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassInfo(ClassEvent classEvent) {
        mPresenter.onGetParentList(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getParentList(UpdateStudentDetailEvent event) {
        mPresenter.onGetParentList(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());
        if (event.studentDetailBean != null && event.studentDetailBean.getData() != null) {
            userDataBean = event.studentDetailBean.getData();
            initUI();
        }

        // Runs after initUI, so the event's class count has the last word on the status text:
        // above zero hides it, zero or less shows the no-class prompt.
        if (event.classCount > 0) {
            mStudentStatusTxt.setVisibility(View.GONE);
        } else {
            mStudentStatusTxt.setVisibility(View.VISIBLE);
            mStudentStatusTxt.setText(getString(R.string.stu_manager_no_select_class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateStu updateStu) {
        // Only type 1 triggers a reload; other types are ignored.
        if (updateStu.getType() == 1) {
            mPresenter.onGetParentList(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());
        }
    }

    @Override
    public void onParentListResult(ParentListBean parentListBean) {
        switch (parentListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                parentList = parentListBean.getData();
                if (parentList != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String info = "";
                            // Names are joined with the 、 separator, with none after the last:
                            // parents A, B and C give A、B、C, and an empty list gives an empty
                            // string.
                            for (int i = 0; i < parentList.size(); i++) {
                                if (i == parentList.size() - 1) {
                                    info += parentList.get(i).getName();
                                } else {
                                    info += parentList.get(i).getName() + "、";
                                }
                            }
                            mParentInfoTxt.setText(info);
                            if (controlAble) {
                                mPresenter.onGetClassList(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());
                            } else {
                                dismissLoading();
                            }
                        }
                    });
                } else {
                    // A null list leaves the parent text unchanged.
                    requestClassesOrEnd();
                }
                break;
            default:
                // On failure, users with control still go on to the class request.
                ToastUtil.shortShow(TipsUtil.getTipsString(parentListBean.getResultCode()));
                requestClassesOrEnd();
                break;
        }
    }

    /** Users with control go on to the class request, on the main thread; for the others the chain ends. */
    private void requestClassesOrEnd() {
        // controlAble is settled in initUI before the first parent request is sent.
        if (controlAble) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.onGetClassList(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());
                }
            });
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onDeteleResult(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.delete_success));
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new DeleteStuEvent(userDataBean));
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
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // No classes: the chain ends here with the no-class prompt, and the lesson count
                // is not requested, so noLesson keeps its value.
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
                    classNames = "";
                    // Joined like the parent names: classes X and Y give X、Y.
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
                            // Requested only once the class block is visible; its callback fills
                            // the form text and ends the chain.
                            mPresenter.onGetLessonCount(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());
                        }
                    });
                }
                break;
            default:
                dismissLoading();
                // This path shows the server's own text, while the parent, detail, delete and
                // leave paths turn the code into a message through TipsUtil.
                ToastUtil.shortShow(resultBean.getResultText());
                break;
        }
    }

    @Override
    public void onClassListResult(ClassBean classBean) {

    }

    @Override
    public void onGetLessonCount(ClassFormCountBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (resultBean.getData() != null) {
                    int total = resultBean.getData().getTotal();
                    int complete = resultBean.getData().getComplete();

                    String classFormString = "";
                    // Zero lessons shows the no-lesson text and blocks the course-form clicks.
                    if (total == 0) {
                        classFormString = getString(R.string.no_lesson);
                        noLesson = true;
                    }
                    if (total > 0) {
                        // With a total of 12 and 12 complete, the text reports all lessons
                        // finished; with 5 complete, it gives the total of 12 and a remaining
                        // count of 7.
                        if (complete == total) {
                            classFormString = getString(R.string.all) + total + getString(R.string.how_much_lesson) + "，" + getString(R.string.all_lesson_finish);
                        } else {
                            classFormString = getString(R.string.all) + total + getString(R.string.how_much_lesson) + "，" +
                                    getString(R.string.remain) + (total - complete) + getString(R.string.how_much_lesson);
                        }
                        noLesson = false;
                    }
                    // A negative total leaves the text empty and noLesson unchanged.
                    mClassFormTxt.setText(classFormString);
                }
                break;
            default:
                ToastUtil.shortShow(resultBean.getResultText());
                break;
        }
        dismissLoading();
    }

    @Override
    public void onGetStudentDetailResult(StudentDetailBean resultBean) {
        if (resultBean == null) {
            dismissLoading();
            return;
        }
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // The detail view is shown first and hidden again below if the response carries no
                // student.
                mStudentDetailView.setVisibility(View.VISIBLE);
                userDataBean = resultBean.getData();
                if (userDataBean != null) {
                    // Loading is dismissed before initUI, which shows it again for the parent
                    // request.
                    dismissLoading();
                    initUI();
                    return;
                } else {
                    // An empty response turns the screen into the empty-student message and hides
                    // the edit button.
                    mBtnEdit.setVisibility(View.GONE);
                    mStudentDetailView.setVisibility(View.GONE);
                    mContentText.setText(getString(R.string.student_empty_text));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }

    @Override
    public void onLeaveClass(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                mPresenter.onGetParentList(StudentDetailActivity.this, StudentDetailActivity.this,"", "" + userDataBean.getId());
                noDelete=true;
                ToastUtil.shortShow(getString(R.string.delete_success));
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new StuDetailUpdateClassEvent());
                break;
            case 2:
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.delete_fail));
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /***
     * 返回键：大图显示时关闭大图，否则关闭 activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBigImageView.getVisibility() == View.VISIBLE) {
                closeBigImage();
            } else {
                finish();
            }
            // The back key is handled here in full and never reaches the superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the large view and assigns the reverse of the opening scale, from full size down to 0
     * at the same pivot. Clearing the tap listener leaves nothing to close until the avatar opens
     * the view again.
     */
    private void closeBigImage() {
        mBigImageView.setVisibility(View.GONE);
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.1F, Animation.RELATIVE_TO_SELF, 0.06F);
        animation.setDuration(300);
        mBigImageView.setAnimation(animation);
        mBigImageView.setOnPhotoTapListener(null);

    }

    @Override
    public void onClickItem(int item) {
        if (noDelete) {
            if (item == 2) {
                studentMenuDialog.dismiss();
                if (userDataBean != null) {
                    Intent intent = new Intent(StudentDetailActivity.this, AddStudentActivity.class);
                    // The edit screen gets the bean, the control flag and the parent list, the
                    // same extras as in the other branch.
                    intent.putExtra("stuDetail", userDataBean);
                    intent.putExtra("controlAble", controlAble);
                    intent.putExtra("stu_pList", (Serializable) parentList);
                    startActivity(intent);
                } else {
                    ToastUtil.shortShow("userDataBean is null");
                }
            }
        } else {
            switch (item) {
                case 1:
                    studentMenuDialog.dismiss();
                    if (userDataBean != null) {
                        Intent intent = new Intent(StudentDetailActivity.this, AddStudentActivity.class);
                        intent.putExtra("stuDetail", userDataBean);
                        intent.putExtra("controlAble", controlAble);
                        intent.putExtra("stu_pList", (Serializable) parentList);
                        startActivity(intent);
                    } else {
                        ToastUtil.shortShow("userDataBean is null");
                    }

                    break;
                case 2:
                    studentMenuDialog.dismiss();
                    // Both removal dialogs print the student's name, so nothing happens without a
                    // loaded profile.
                    if (userDataBean == null || userDataBean.getUserProfile() == null) {
                        return;
                    }
                    // A student opened from a class leaves that class; otherwise the student
                    // record itself is deleted.
                    if (isClassStu) {
                        if (classBaseBean != null) {
                            showLeaveClassDialog();
                        }
                    } else {
                        showDeleteStudentDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
