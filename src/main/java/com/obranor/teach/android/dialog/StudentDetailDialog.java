/*
 * Shows a student's profile in a dialog with class, lesson and remaining-lesson counts, plus
 * action buttons whose set depends on the constructor used: a plain view, a class-member view with
 * a leave-class button, or a per-lesson attendance view. onCreate binds the views and calls
 * initData; with a student bean it fills the header and starts a chain of presenter requests
 * (parent list, then class list, then lesson count), and without one it first fetches the detail
 * by id and reruns initData. Presenter callbacks advance the chain and hide the loading spinner
 * once it ends. Every click dismisses the dialog, which also unregisters it from EventBus, before
 * it navigates or posts an event.
 */
package com.obranor.teach.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.ParentListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.event.CheckInOrLeaveEvent;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.DeleteStuEvent;
import com.obranor.teach.android.event.ShowAskForLeaveEvent;
import com.obranor.teach.android.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.moudle.classes.ui.JoinableClassActivity;
import com.obranor.teach.android.moudle.classes.ui.UpClassListActivity;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentClassPresenterImpl;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentDetailPresenterImpl;
import com.obranor.teach.android.moudle.student.ui.AddStudentActivity;
import com.obranor.teach.android.moudle.student.ui.StudentClassActivity;
import com.obranor.teach.android.moudle.student.view.IStudentClassView;
import com.obranor.teach.android.moudle.student.view.IStudentDetailView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.AppSettingsDialog;
import com.obranor.teach.android.utils.permission.EasyPermissions;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生详情.
 */
public class StudentDetailDialog extends Dialog implements View.OnClickListener,IStudentDetailView, IStudentClassView, EasyPermissions.PermissionCallbacks {
    /**
     * Avatar view, loaded from the profile's avatar URL in initMsg.
     */
    private SimpleDraweeView mStuIcon;
    /*学生性别年龄*/
    private TextView mStuDescText;
    /*学生姓名*/
    private TextView mStuNameText;
    /*上课班级数量*/
    private TextView mClassCountText;
    /*上课课表数量*/
    private TextView mCourseCountText;
    /*学员剩余课时*/
    private TextView mCourseRemainCountText;
    private ImageView mBtnClose;
    private ImageView mBtnEdit;
    private ImageView mBtnDelete;
    /**
     * Its label and role depend on mode: check-in in attendance mode, leave-this-class in
     * class-member mode.
     */
    private TextView mBtnAction;
    /**
     * Ask-for-leave in attendance mode; otherwise it opens the joinable-class list for the
     * student.
     */
    private TextView mBtnAction1;
    /**
     * Contact-parent button, handled by contactToParent.
     */
    private TextView mBtnAction2;
    /**
     * Loads parent list, class list, lesson count and detail, and deletes; results come back
     * through the IStudentDetailView callbacks below.
     */
    private StudentDetailPresenterImpl mPresenter;
    private RelativeLayout mClassCountContainer;
    private RelativeLayout mCourseCountContainer;
    private RelativeLayout mCourseRemainCountContainer;
    public static final int ITEM_EDIT = 1;
    public static final int ITEM_DELETE = 2;
    public static final int ITEM_CLASS = 3;
    public static final int ITEM_COURSE = 4;
    public static final int ITEM_COURSE_REMAIN = 5;
    public static final int ITEM_BTN1 = 6;
    public static final int ITEM_BTN2 = 7;
    //关闭
    public static final int ITEM_BTN_CLOSE = 8;
    public OnClickItemListener mListener;
    /**
     * Frame animation taken from the loading image's background; started and stopped with the
     * spinner.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Row holding the three count containers; isEditAble sets it first, then attendance mode or
     * dealIsControl may override it.
     */
    private LinearLayout mCenterView;
    private LinearLayout mContentView;
    private ImageView mLoadingView;
    private TextView mEmptyText;
    /**
     * Set to true by onGetLessonCount when the total is zero and to false when it is positive.
     */
    private boolean noLesson = false;
    /**
     * Set to true after a successful leave-class result.
     */
    private boolean noDelete = false;
    /**
     * Passed to every presenter request; it comes from the id-only constructor or is rebuilt from
     * the bean's id in initMsg.
     */
    private String studentId;
    /**
     * When null, initData fetches the detail first; onGetStudentDetailResult fills this and calls
     * initData again.
     */
    private StudentBean.DataBeanX.DataBean studentBean;
    private boolean isEditAble;
    /**
     * Cast to BaseActivity in show(), in the loading calls and in the permission code, so the
     * dialog must be created with a BaseActivity.
     */
    private Context context;
    //是否从解绑班级进入，显示解绑
    private boolean isClassStu;
    /**
     * Class the student is shown from; its name goes into the leave-class prompt and its id into
     * the leave request.
     */
    private ClassBaseBean classBaseBean;
    private String classNames;
    //是否是请假详情进入
    private boolean isUpClassDetail;
    private String upClassName;
    private String upClassId;
    private LinearLayout mUpClassVisiableContainer;
    private TextView mUpClassName;
    private TextView mUpClassStatus;
    private TextView mUpClassRemark;
    /**
     * Attendance status read from the bean in attendance mode; null is treated like 0.
     */
    private Integer status;
    /**
     * Decided in dealIsControl; when true the parent-list callback goes on to load class and
     * lesson counts, and the value is handed to AddStudentActivity.
     */
    private boolean controlAble;
    private String stuName;
    private StudentClassPresenterImpl mClassPresenter;
    /**
     * Parents from the last successful parent-list result; it drives contactToParent and is passed
     * to the edit screen.
     */
    private List<ParentBean> parentList;
    private String studentPortraitUrl;
    /**
     * Number dialled by phoneTask; set just before that call.
     */
    private String currentPhone;

    /**
     * Plain mode: the student is already loaded, and studentId is derived from it later in
     * initMsg.
     */
    public StudentDetailDialog(@NonNull Context context, @StyleRes int themeResId, boolean isEditAble,StudentBean.DataBeanX.DataBean studentBean) {
        super(context, themeResId);
        this.studentBean=studentBean;
        this.isEditAble=isEditAble;
        this.context=context;
    }

    /**
     * Class-member mode: isClassStuField makes dealIsControl offer the leave-class button for
     * classBaseBean.
     */
    public StudentDetailDialog(@NonNull Context context, @StyleRes int themeResId, boolean isEditAble, boolean isClassStuField, StudentBean.DataBeanX.DataBean studentBean, ClassBaseBean classBaseBean) {
        super(context,themeResId);
        this.isEditAble=isEditAble;
        this.context=context;
        this.isClassStu=isClassStuField;
        this.studentBean=studentBean;
        this.classBaseBean=classBaseBean;

    }

    /**
     * Attendance mode for one lesson: name is shown as the course name, and the bean's status
     * picks the buttons.
     */
    public StudentDetailDialog(@NonNull Context context, @StyleRes int themeResId, boolean isEditAble, boolean isUpClassDetail, StudentBean.DataBeanX.DataBean studentBean, String name, String classId) {
        super(context, themeResId);
        this.isEditAble=isEditAble;
        this.context=context;
        this.isUpClassDetail=isUpClassDetail;
        this.studentBean=studentBean;
        this.upClassName=name;
        this.upClassId=classId;
    }

    /**
     * Id-only mode: no bean is given, so initData fetches the student detail by studentId before
     * drawing anything.
     */
    public StudentDetailDialog(@NonNull Context context, @StyleRes int themeResId, boolean isEditAble, boolean isClassStu, String studentId, ClassBaseBean classBaseBean) {
        super(context, themeResId);
        this.isEditAble=isEditAble;
        this.context=context;
        this.isClassStu=isClassStu;
        this.classBaseBean=classBaseBean;
        this.studentId=studentId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initWidget, since every findViewById there depends on
        // it.
        setContentView(R.layout.dialog_student_detail);
        // Registered here and unregistered in dismiss(); a Dialog runs onCreate only on its first
        // show, so a dialog shown again after dismiss is no longer subscribed.
        EventBus.getDefault().register(this);
        // Both presenters must exist before initData, which sends the first request right away.
        mPresenter=new StudentDetailPresenterImpl(this);
        mClassPresenter=new StudentClassPresenterImpl(this);
        initWidget();
        initData();
        // Listeners are attached after initData, so the buttons initData hides still carry them.
        mClassCountContainer.setOnClickListener(this);
        mCourseCountContainer.setOnClickListener(this);
        mCourseRemainCountContainer.setOnClickListener(this);
        mBtnAction.setOnClickListener(this);
        mBtnAction1.setOnClickListener(this);
        mBtnAction2.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }



    private void initWidget(){
        mStuNameText= (TextView) findViewById(R.id.student_detail_name);
        mStuDescText= (TextView) findViewById(R.id.student_detail_sex_age_view);
        mStuIcon=(SimpleDraweeView) findViewById(R.id.student_detail_icon);
        mClassCountText= (TextView) findViewById(R.id.student_detail_class_count);
        mCourseCountText= (TextView) findViewById(R.id.student_detail_course_count);
        mBtnClose=(ImageView)findViewById(R.id.student_detail_btn_close);
        mBtnEdit=(ImageView)findViewById(R.id.student_detail_btn_edit);
        mBtnDelete=(ImageView)findViewById(R.id.student_detail_btn_delete);
        mCourseRemainCountText= (TextView) findViewById(R.id.student_detail_remain_course_count);
        mClassCountContainer= (RelativeLayout) findViewById(R.id.student_detail_class_count_container);
        mCourseCountContainer= (RelativeLayout) findViewById(R.id.student_detail_course_container);
        mCourseRemainCountContainer= (RelativeLayout) findViewById(R.id.student_detail_remain_course_container);
        mBtnAction= (TextView) findViewById(R.id.student_detail_btn_action);
        mBtnAction1= (TextView) findViewById(R.id.student_detail_btn_action1);
        mBtnAction2= (TextView) findViewById(R.id.student_detail_btn_action2);
        mCenterView= (LinearLayout) findViewById(R.id.student_detail_center_container);
        mContentView= (LinearLayout) findViewById(R.id.student_detail_view);
        mLoadingView= (ImageView) findViewById(R.id.student_detail_loading);
        mEmptyText= (TextView) findViewById(R.id.student_detail_empty_text);
        mUpClassVisiableContainer= (LinearLayout) findViewById(R.id.student_detail_ask_for_leave_msg_container);
        mUpClassName= (TextView) findViewById(R.id.student_detail_course_name);
        mUpClassStatus= (TextView) findViewById(R.id.student_detail_status_desc);
        mUpClassRemark= (TextView) findViewById(R.id.student_detail_remark);
        // The loading view's background must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) mLoadingView.getBackground();
    }

    private void showTipsLoading(){
        // The isShown check stops a second call from restarting the animation, e.g. when initData
        // runs again after the detail arrives.
        if(!mLoadingView.isShown()) {
            mLoadingView.setVisibility(View.VISIBLE);
            if(isUpClassDetail) {
                mUpClassVisiableContainer.setVisibility(View.INVISIBLE);
            }
            // INVISIBLE keeps the content's space, so the dialog does not resize while loading.
            mContentView.setVisibility(View.INVISIBLE);

            animationDrawable.start();
        }

    }

    private void dismissTipsLoading(){
        // Runs without a check, so every branch that ends a request chain may call it.
        mLoadingView.setVisibility(View.GONE);
        if(isUpClassDetail) {
            mUpClassVisiableContainer.setVisibility(View.VISIBLE);
        }
        mContentView.setVisibility(View.VISIBLE);

        animationDrawable.stop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();

        // The size is set after super.show(), once the window exists; e.g. a 1080×1920 display
        // gives 1080*6/7 = 925 wide and 1920*4/5 = 1536 high, using integer division.
        Window window= getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width= ((BaseActivity)context).getWindowManager().getDefaultDisplay().getWidth()*6/7;
            params.height= ((BaseActivity)context).getWindowManager().getDefaultDisplay().getHeight()*4/5;
            window.setAttributes(params);
        }

    }

    @Override
    public void dismiss() {
        // Done before super.dismiss(), so event handlers stop reaching this dialog as soon as any
        // button is clicked.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    private void initData(){
        // Default visibility of the count row; the branches below can override it.
        if(isEditAble){
            mCenterView.setVisibility(View.VISIBLE);
        } else {
            mCenterView.setVisibility(View.GONE);
        }
        if(studentBean!=null) {
            initMsg();

            // Attendance mode skips dealIsControl, so controlAble stays false there and the chain
            // stops after the parent list, without class or lesson counts.
            if(!isUpClassDetail) {
                dealIsControl();
            } else {
                //请假
                mCenterView.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);
                //请假的按钮是橙色
                mBtnAction1.setText(context.getString(R.string.ask_for_leave));
                mBtnAction1.setBackgroundResource(R.drawable.orange_btn_background);
                mBtnAction.setText(context.getString(R.string.check_in));
                mBtnAction2.setText(context.getString(R.string.contact_to_parent));

                mUpClassName.setText(upClassName);
                // Read once here; a later UpdateStudentDetailEvent reruns initData and refreshes
                // it.
                status=studentBean.getStatus();
                //0--未点名 1--已请假 2--已到
                mUpClassStatus.setVisibility(View.VISIBLE);
                // A null or 0 status means not yet checked in and shows all three buttons. Status 1
                // hides the leave button and status 2 hides check-in. Any other value leaves the
                // buttons as the layout had them.
                if(status!=null && status!=0) {
                    // Comparing with int literals unboxes status, which works here because null
                    // was excluded just above.
                    if (status == 1) {
                        mBtnAction.setVisibility(View.VISIBLE);
                        mBtnAction1.setVisibility(View.GONE);
                        mBtnAction2.setVisibility(View.VISIBLE);
                        mUpClassStatus.setText(context.getString(R.string.is_ask_for_leave));
                        mUpClassStatus.setTextColor(context.getResources().getColor(R.color.font_red));
                        String remark=studentBean.getRemark();
                        if(!StringUtil.isEmpty(remark)) {
                            mUpClassRemark.setVisibility(View.VISIBLE);
                            mUpClassRemark.setText(remark);
                        } else {
                            mUpClassRemark.setVisibility(View.GONE);
                        }
                    } else if (status == 2) {
                        mBtnAction.setVisibility(View.GONE);
                        mBtnAction1.setVisibility(View.VISIBLE);
                        mBtnAction2.setVisibility(View.VISIBLE);
                        mUpClassStatus.setText(context.getString(R.string.is_checkd_in));
                        mUpClassStatus.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                } else {
                    mBtnAction.setVisibility(View.VISIBLE);
                    mBtnAction1.setVisibility(View.VISIBLE);
                    mBtnAction2.setVisibility(View.VISIBLE);
                    mUpClassStatus.setText(context.getString(R.string.no_check_in));
                    mUpClassStatus.setTextColor(context.getResources().getColor(R.color.btn_select_bg));
                }

            }
            // studentId was set by initMsg from the bean, so this request always has an id in this
            // branch.
            showTipsLoading();
            mPresenter.onGetParentList(context,context,"",studentId);
        } else {
            showTipsLoading();
            // When the result arrives, onGetStudentDetailResult stores the bean and calls initData
            // again, which then takes the branch above.
            mPresenter.onGetStudentDetail(context,context,"",studentId);
        }
    }

    private void dealIsControl() {
        String teacherId= SharedPreferenceUtil.getTeacherId();
        // With no stored teacher id the user gets full control; isClassStu then chooses between
        // the leave-class button alone and the edit, delete and course buttons.
        if(teacherId==null||"".equals(teacherId)){
            controlAble=true;
            // Set here, then overridden in both branches below: INVISIBLE for a class member,
            // VISIBLE otherwise.
            mCenterView.setVisibility(View.VISIBLE);
            if(isClassStu) {
                mBtnAction.setVisibility(View.VISIBLE);
                mBtnAction.setText(context.getString(R.string.stu_leave_this_class));
                mBtnDelete.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.GONE);
                mCenterView.setVisibility(View.INVISIBLE);
                mBtnAction1.setVisibility(View.GONE);
            } else {
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mCenterView.setVisibility(View.VISIBLE);
                mBtnAction.setVisibility(View.GONE);
                //选课
                mBtnAction1.setVisibility(View.VISIBLE);
            }
        } else {
            // 只有创建该学生的用户可以操作
            int createUserProfileId = studentBean.getCreateUserProfileId();
            // If no user info is stored, controlAble and the buttons keep their current state.
            LoginSucessBean.DataBean currentBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
            if (currentBean != null && currentBean.getAccount() != null) {
                int currentUserProId = currentBean.getAccount().getUserProfile().getId();
                // Only the profile that created the student may edit, delete or choose classes;
                // for others the row and course button are INVISIBLE, keeping their space, while
                // edit and delete are GONE.
                if (createUserProfileId == currentUserProId) {
                    controlAble = true;
                    mCenterView.setVisibility(View.VISIBLE);
                    mBtnEdit.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    mBtnAction1.setVisibility(View.VISIBLE);
                } else {
                    controlAble = false;
                    mCenterView.setVisibility(View.INVISIBLE);
                    mBtnEdit.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnAction1.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    private void initMsg(){
        // The numeric id becomes the string id used by later requests and the navigation extras.
        studentId=studentBean.getId()+"";
        StudentBean.DataBeanX.DataBean.UserProfileBean userProfile=studentBean.getUserProfile();
        if(userProfile!=null){
            StudentBean.DataBeanX.DataBean.UserProfileBean.AvatarBean avatar=userProfile.getAvatar();
            if(avatar!=null){
                studentPortraitUrl=avatar.getUrl();
                // Only when an avatar exists; otherwise the view keeps its placeholder.
                mStuIcon.setImageURI(Uri.parse(studentPortraitUrl));
            }

            String birthday = userProfile.getBirthday();
            // The formatted age is added straight after the gender label, e.g. gender 2 gives the
            // sex_woman text followed by the age text.
            String age=ObranorUtil.formatAge(birthday);
            String desc;
            // Gender 1 and 2 pick their labels; any other value falls back to the degree_unknown
            // string.
            if(userProfile.getGender()==1){
                desc=context.getString(R.string.sex_man)+age;
            } else if(userProfile.getGender()==2){
                desc=context.getString(R.string.sex_woman)+age;
            } else {
                desc=context.getString(R.string.degree_unknown)+age;
            }
            // Kept for the course-list titles and the ask-for-leave and join-class extras.
            stuName=userProfile.getName();
            setTxt(stuName,mStuNameText);
            setTxt(desc,mStuDescText);
        }
    }

    private void setTxt(String txt,TextView mText){
        // Empty text is skipped, so the view keeps its earlier or layout text instead of being
        // blanked.
        if(!StringUtil.isEmpty(txt)){
            mText.setText(txt);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click closes this dialog first, so the close button needs no case of its own
        // beyond the break.
        this.dismiss();
        switch (v.getId()){
            case R.id.student_detail_btn_close:
                break;
            case R.id.student_detail_btn_edit:
                if(studentBean!=null) {
                    Intent intent = new Intent(context, AddStudentActivity.class);
                    // The bean and parent list go in as extras; the cast requires the list to be
                    // Serializable at runtime, and null is passed when no parents were loaded.
                    intent.putExtra("stuDetail", studentBean);
                    intent.putExtra("controlAble",controlAble);
                    intent.putExtra("stu_pList", (Serializable) parentList);

                    context.startActivity(intent);
                }
                break;
            case R.id.student_detail_btn_delete:
                // The profile is checked because the confirmation text reads the student's name
                // from it.
                if(studentBean!=null && studentBean.getUserProfile()!=null){
                    showDeleteStudentDialog();
                }
                break;
            case R.id.student_detail_class_count_container:
                Intent stuIntent=new Intent(context, StudentClassActivity.class);
                // The bean may still be null if the detail has not loaded; it is passed as is.
                stuIntent.putExtra("student",studentBean);

                context.startActivity(stuIntent);
                break;
            case R.id.student_detail_course_container:
                Intent upClassIntent=new Intent(context, UpClassListActivity.class);
                upClassIntent.putExtra("studentId",studentId);
                // true asks the list for all lessons; the remaining-lessons container below sends
                // false instead.
                upClassIntent.putExtra("isCheckAll",true);
                upClassIntent.putExtra("upClassListTitle",stuName);
                context.startActivity(upClassIntent);
                break;
            case R.id.student_detail_remain_course_container:
                Intent upClassIntent2=new Intent(context, UpClassListActivity.class);
                upClassIntent2.putExtra("studentId",studentId);
                upClassIntent2.putExtra("isCheckAll",false);
                upClassIntent2.putExtra("upClassListTitle",stuName);
                context.startActivity(upClassIntent2);
                break;
            case R.id.student_detail_btn_action:
                // The two checks are independent; which one applies depends on the constructor
                // that set the flags.
                if(isClassStu&&classBaseBean!=null) {
                    //班级解绑
                    showLeaveClassDialog();
                }
                if(isUpClassDetail){
                    // Check-in is handed to whoever handles CheckInOrLeaveEvent, keyed by this
                    // student's id.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CheckInOrLeaveEvent(true,"",studentId));
                }
                break;
            case R.id.student_detail_btn_action1:
                if(isUpClassDetail){
                    // In attendance mode the leave request is posted for another screen to handle
                    // instead of opening an activity.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShowAskForLeaveEvent(studentId,stuName));
                } else {
                    // Passes the numeric id here, not the string studentId, and the name
                    // resolved in initData.
                    Intent stuIntent2=new Intent(context, JoinableClassActivity.class);
                    stuIntent2.putExtra("studentId",studentBean.getId());
                    stuIntent2.putExtra("studentName",stuName);
                    context.startActivity(stuIntent2);
                }
                break;
            case R.id.student_detail_btn_action2:
                contactToParent();
                break;
        }
    }

    void contactToParent() {
        //联系家长
        if(parentList!=null&&parentList.size()!=0){
            // Several parents open a chooser; exactly one is dialled straight away through
            // phoneTask.
            if(parentList.size()>1){
                ParentListDialog parentListDialog=new ParentListDialog(context,parentList);
                parentListDialog.show();
            } else {
                ParentBean parentBean=parentList.get(0);
                currentPhone=parentBean.getPhone();
                phoneTask();
            }
        }
    }

    private void showLeaveClassDialog(){
        final SweetAlertDialog quitDialog=new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        quitDialog.setTitleText(context.getString(R.string.cancel_choose_class));
        // The message is the tips text, then the student name, then the leave text, then the class
        // name.
        quitDialog.setContentText(context.getResources().getString(R.string.stu_class_confirm_leave_tips)+studentBean.getUserProfile().getName()+
                context.getResources().getString(R.string.stu_class_leave)+classBaseBean.getName());
        quitDialog.setConfirmText(context.getString(R.string.confirm));
        quitDialog.setCancelText(context.getString(R.string.cancel));

        quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                ((BaseActivity) context).showLoading();
                // The class id is turned into a string, matching the string studentId.
                mClassPresenter.leaveClass(context, context, "", classBaseBean.getId() + "", studentId);
                sDialog.dismiss();
            }
        });

        quitDialog.show();
    }

    private void showDeleteStudentDialog(){
        final SweetAlertDialog quitDialog=new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        quitDialog.setTitleText(context.getString(R.string.delete));
        quitDialog.setContentText("确定要删除"+studentBean.getUserProfile().getName()+"的资料?");
        quitDialog.setConfirmText(context.getString(R.string.confirm));
        quitDialog.setCancelText(context.getString(R.string.cancel));
        // The listener is attached right after show(); both run on the UI thread before any tap is
        // handled.
        quitDialog.show();

        quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                ((BaseActivity) context).showLoading();
                // The host loading indicator is cleared in onDeteleResult.
                mPresenter.onDeteleStudent(context, context, "", studentId);
                sweetAlertDialog.dismiss();
            }
        });

    }

    @Override
    public void onClassListResult(ClassBean classBean) {

    }

    @Override
    public void onLeaveClass(ResultBean resultBean) {
        ((BaseActivity) context).dismissLoading();
        // Code 2 gets the generic delete-failure message; other non-success codes are mapped to
        // text by TipsUtil.
        switch (resultBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // After a successful leave, the parent-list, class and lesson-count chain is
                // restarted with fresh counts.
                mPresenter.onGetParentList(context, context, "", studentId);
                noDelete = true;
                ToastUtil.shortShow(context.getString(R.string.delete_success));
                //更新班级列表
                EventBus.getDefault().post(new UpdateClassListEvent());
                //更新学生列表
                EventBus.getDefault().post(new UpdateStuListEvent());
                break;
            case 2:
                ToastUtil.shortShow(context.getString(R.string.delete_fail));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onParentListResult(ParentListBean parentListBean) {
        // Whatever the outcome, the next step depends only on controlAble: true continues to the
        // class list, false ends loading; parentList changes only on success.
        switch (parentListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // May be null; contactToParent then does nothing.
                parentList = parentListBean.getData();
                if(parentList!=null) {
                    if(controlAble) {
                        mPresenter.onGetClassList(context, context, "", studentId);
                    }  else  {
                        dismissTipsLoading();
                    }
                } else if(controlAble) {
                    mPresenter.onGetClassList(context, context, "", studentId);
                } else {
                    dismissTipsLoading();
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(parentListBean.getResultCode()));
                if(controlAble) {
                    mPresenter.onGetClassList(context, context, "", studentId);
                } else {
                    dismissTipsLoading();
                }
                break;
        }
    }

    @Override
    public void onDeteleResult(ResultBean resultBean) {
        ((BaseActivity) context).dismissLoading();
        switch (resultBean.getResultCode()){
            // On success, listeners refresh the student list and receive the deleted bean; in
            // class-member mode the class views are refreshed too.
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(context.getString(R.string.delete_success));
                //刷新学生列表
                EventBus.getDefault().post(new UpdateStuListEvent());
                //通知详情刷新
                EventBus.getDefault().post(new DeleteStuEvent(studentBean));
                if(isClassStu) {
                    EventBus.getDefault().post(new StuDetailUpdateClassEvent());
                    EventBus.getDefault().post(new UpdateClassListEvent());
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onGetClassList(ClassBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // A null or empty list shows a class count of 0 and ends loading without asking
                // for lesson counts, so those views keep their layout text.
                if(resultBean.getData()!=null&& resultBean.getData().size()!=0) {
                    List<ClassBaseBean> classList = resultBean.getData();
                    classNames="";
                    // The names are joined with "、" and no trailing separator, e.g. three classes
                    // A, B, C give "A、B、C".
                    for(int i=0;i<classList.size();i++){
                        if(i==classList.size()-1){
                            classNames+=classList.get(i).getName();
                        } else {
                            classNames+=(classList.get(i).getName()+"、");
                        }
                    }
                    setTxt(classList.size() + "", mClassCountText);
                    // The chain continues; onGetLessonCount hides the spinner.
                    mPresenter.onGetLessonCount(context, context, "", studentId);
                } else {
                    dismissTipsLoading();
                    setTxt("0",mClassCountText);
                }
                break;
            default:
                dismissTipsLoading();
                // On failure the server's text is shown, unlike other callbacks that map the code
                // through TipsUtil.
                ToastUtil.shortShow(resultBean.getResultText());
                break;
        }
    }

    @Override
    public void onGetLessonCount(ClassFormCountBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if(resultBean.getData()!=null){
                    int total=resultBean.getData().getTotal();
                    int complete=resultBean.getData().getComplete();
                    // Zero total shows 0 for both counts; a positive total shows the total and
                    // total minus complete, e.g. total 12 and complete 5 give 12 and 7. A negative
                    // total changes nothing.
                    if(total==0) {
                        setTxt(total+"",mCourseCountText);
                        setTxt("0",mCourseRemainCountText);
                        noLesson =true;
                    }
                    if(total>0){
                        setTxt(total+"",mCourseCountText);
                        setTxt((total-complete)+"",mCourseRemainCountText);
                        noLesson =false;
                    }
                }
                break;
            default:
                ToastUtil.shortShow(resultBean.getResultText());
                break;
        }
        // Outside the switch, so loading ends on success, on failure and on null data alike.
        dismissTipsLoading();
    }

    @Override
    public void onGetStudentDetailResult(StudentDetailBean resultBean) {
        // A null result returns without hiding the spinner.
        if(resultBean!=null){
            switch (resultBean.getResultCode()){
                case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                    studentBean=resultBean.getData();
                    if(studentBean!=null){
                        // initData now takes the bean branch; its showTipsLoading finds the
                        // spinner already shown and leaves it running.
                        initData();
                    } else {
                        dismissTipsLoading();
                        mBtnEdit.setVisibility(View.GONE);
                        // This must come after dismissTipsLoading, which makes the content VISIBLE
                        // again.
                        mContentView.setVisibility(View.INVISIBLE);
                        mEmptyText.setText(context.getString(R.string.student_empty_text));
                    }
                    break;
                default:
                    dismissTipsLoading();
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;

            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassInfo(ClassEvent classEvent){
        // A class change reloads the parent list and, through it, the counts.
        mPresenter.onGetParentList(context, context, "", studentId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getParentList(UpdateStudentDetailEvent event){
        mPresenter.onGetParentList(context, context, "", studentId);
        // When the event carries a new detail, the header and buttons are rebuilt from it.
        if(event.studentDetailBean!=null&& event.studentDetailBean.getData()!=null){
            studentBean= event.studentDetailBean.getData();
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateStu updateStu){
        // Only type 1 updates trigger a reload.
        if(updateStu.getType()==1) {
            mPresenter.onGetParentList(context, context, "", studentId);
        }
    }

    //拨打电话
    @AfterPermissionGranted(122)
    public void phoneTask() {
        // ACTION_DIAL opens the dialer with "tel:" plus the stored number filled in.
        if (EasyPermissions.hasPermissions(context, "android.permission.CALL_PHONE")) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + currentPhone));
            context.startActivity(mIntent);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions((BaseActivity)context,context.getString(R.string.rationale_phone),
                    122, "android.permission.CALL_PHONE");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }



    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial sends the user to the app settings dialog; other denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied((BaseActivity)context, perms)) {
            new AppSettingsDialog.Builder((BaseActivity)context).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the raw result to EasyPermissions, which reports back through the two callbacks
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    public interface OnClickItemListener{
        public void onClickItem(int position);
    }
}
