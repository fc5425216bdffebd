/*
 * Shows one class's name, course, fee, teaching mode, enrollment and status, and offers the
 * actions that fit its status. onCreate either takes a ClassDetailBean from the intent and renders
 * it at once, or fetches it by id through the presenter and renders it in onFindResult. initUI is
 * the single render path, and it runs again whenever classBean or its status changes: from
 * presenter callbacks and from EventBus events, which arrive on the main thread while the screen
 * is registered (between onCreate and onDestroy). The action button and the bottom menu both lead
 * to onClickItem. Its third item either chains a classroom lookup and a teacher lookup before
 * opening scheduling, or deletes the existing lessons and then opens scheduling.
 */
package com.obranor.teach.android.ui.classes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.dialog.ScheduleTipsDialog;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.event.UpdateClassDetailEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.presenter.classes.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.presenter.classes.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.presenter.teacher.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.ui.classroom.AddClassRoomActivity;
import com.obranor.teach.android.ui.classroom.ClassRoomManagerActivity;
import com.obranor.teach.android.ui.course.CourseDetailActivity;
import com.obranor.teach.android.ui.course.CourseFormActivity;
import com.obranor.teach.android.ui.course.ScheduleCourseActivity;
import com.obranor.teach.android.ui.student.StudentManagerActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.IClassDetailView;
import com.obranor.teach.android.view.classes.ISelectClassRoomView;
import com.obranor.teach.android.view.teacher.ITeacherManagerView;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级详情
 */
public class ClassDetailActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener,
        IClassDetailView, ISelectClassRoomView, ITeacherManagerView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;

    @Bind(R.id.master_title)
    TextView mTitle;

    @Bind(R.id.master_btn_img)
    ImageButton mBtnMenu;

    @Bind(R.id.class_detail_name_txt)
    TextView mClassNameTxt;

    @Bind(R.id.class_detail_course_txt)
    TextView mCourseNameTxt;

    @Bind(R.id.class_detail_price_txt)
    TextView mPriceTxt;

    @Bind(R.id.class_detail_teaching_way_txt)
    TextView mTeachingWayTxt;

    @Bind(R.id.class_detail_stu_txt)
    TextView mStuTxt;

    @Bind(R.id.class_detail_class_form_txt)
    TextView mClassFormTxt;

    @Bind(R.id.class_detail_status_txt)
    TextView mStatusTxt;

    @Bind(R.id.class_detail_btn_add_planagain_next)
    Button mBtnAddPlanagainNext;

    @Bind(R.id.class_detail_class_form_container)
    RippleRelativeLayout mClassFormContainer;

    @Bind(R.id.content_view)
    View mContentView;

    @Bind(R.id.content_text)
    TextView mNodataText;

    private StudentMenuBottomDialog bottomDialog;

    private ClassDetailPresenterImpl mPresenter;
    /**
     * The data currently shown. It is null until a fetch by id returns, and it is replaced or
     * changed by the update events.
     */
    private ClassDetailBean classBean;
    private Bundle savedInstanceState;
    /**
     * Copied from the loaded class inside initUI, so it stays 0 until a render has happened. It is
     * sent as text to the student list and to the delete calls.
     */
    private int classId;

    /**
     * True when a non-empty teacher id is stored. For teachers the menu and the status action
     * buttons are hidden.
     */
    private boolean isTeacher;
    private String teacherId;


    private Context context;
    private SweetAlertDialog warnDialog;
    /**
     * The enrollment count from the last render. The enrollment event subtracts one from it.
     */
    private int enrollingCount;
    /**
     * The status code from the last render. Values 1 and 2 show the admission strings, 3 shows the
     * open-course string and 4 shows the lesson-end string. It decides which menu entries appear
     * and what menu item 3 does.
     */
    private int status;
    private SweetAlertDialog deleteLessonDialog;
    private SelectClassRoomPresenterImpl mClassRoomPresenter;
    /**
     * Filled by the classroom lookup and read when the teacher list arrives, so the classroom
     * result must come first.
     */
    private List<ClassRoomListBean.DataBean> classRoomList;
    private TeacherManagerPresenterImpl mTeacherPresenter;
    private List<TeacherBean> teacherList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        // Paired with the unregister call in onDestroy. The subscriber methods below touch
        // classBean.
        EventBus.getDefault().register(this);
        this.savedInstanceState = savedInstanceState;
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.class_detail));
        context = this;
        mPresenter = new ClassDetailPresenterImpl(this);
        classBean = (ClassDetailBean) getIntent().getSerializableExtra("classBean");
        // 获取教师id，判断是否是教师
        teacherId = SharedPreferenceUtil.getTeacherId();
        // An empty stored id counts the same as no id, so the user is treated as a non-teacher.
        isTeacher = teacherId != null && !"".equals(teacherId);

        // 没有缓存classBean对象， 根据classId查看班级详情
        if (classBean == null) {
            // 显示更多按钮
            mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
            // The menu is shown before loading. onFindResult hides it if nothing comes back, and
            // initUI hides it again for teachers.
            mBtnMenu.setVisibility(View.VISIBLE);
            // 获取班级id查看班级详情
            showLoading();
            // This local string shadows the int field. The field itself is only set once the
            // result has been rendered.
            String classId = getIntent().getStringExtra("classId");
            // The result arrives in onFindResult, which also dismisses the loading indicator.
            mPresenter.findClass(this, this, "", classId);
        } else {
            initUI();
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // 是否是老师，老师没有更多按钮
        if (!isTeacher) {
            // Both branches set the visibility explicitly because initUI runs again after every
            // update.
            mBtnMenu.setImageResource(R.mipmap.icon_menu_more_2);
            mBtnMenu.setVisibility(View.VISIBLE);
        } else {
            mBtnMenu.setVisibility(View.GONE);
        }

        // 加载班级信息
        if (classBean != null) {
            // A missing class part renders nothing, so the views keep whatever text they had
            // before.
            ClassBaseBean clazzDetail = classBean.getClazz();
            if (clazzDetail != null) {
                // 名称
                mClassNameTxt.setText(clazzDetail.getName());

                // 价格
                NumberFormat nf = new DecimalFormat("###,###,###,###.##");
                // The pattern groups thousands and keeps at most two decimals without trailing
                // zeros. For example, a fee of 12500.5 shows as "12,500.5" and 3000 shows as
                // "3,000".
                String price = nf.format(clazzDetail.getFee());
                mPriceTxt.setText("￥" + price);
                // The id is taken here, so clicks that rely on classId only work after a render.
                classId = clazzDetail.getId();

                // 上课方式
                if (clazzDetail.getTeachMode() == 1) {
                    // Teach modes other than 1 and 2 leave the previous text unchanged.
                    mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_single));
                } else if (clazzDetail.getTeachMode() == 2) {
                    mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_all));
                }

                // 在读人数/最大人数
                enrollingCount = classBean.getEnrollingCount();
                int maxStudentCount = clazzDetail.getMaxStudentCount();
                // A maximum of 0 means no limit. With 5 enrolled, a maximum of 20 shows "5/20" and
                // a maximum of 0 shows "5/不限".
                if (maxStudentCount != 0) {
                    mStuTxt.setText(enrollingCount + "/" + maxStudentCount);
                } else {
                    mStuTxt.setText(enrollingCount + "/不限");
                }

                // 课程信息， 包括： 课程名称，课程时长，课节数
                CourseBean course = clazzDetail.getCourse();
                if (course != null) {
                    // Lesson time is converted from milliseconds to minutes by integer division. A
                    // course "Piano" with a lesson time of 2700000 and 12 lessons shows
                    // "Piano,45分钟/节,共12节".
                    mCourseNameTxt.setText(course.getName() + "," + (course.getLessonTime() / 1000 / 60) + "分钟/节,共" + course.getLessonCount() + "节");
                }

                // 状态， 设置其后续按钮
                String statusString = "";
                // Stored in the field so that later clicks and menu items act on the status last
                // rendered.
                status = clazzDetail.getStatus();
                switch (status) {
                    case 1:
                        statusString = getString(R.string.class_manager_in_admission);
                        // 非教师显示按钮， 教师不显示
                        if (!isTeacher) {
                            mBtnAddPlanagainNext.setText(getString(R.string.home_plan_class));
                        } else {
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                        }
                        // 重新开课不显示
                        mClassFormContainer.setVisibility(View.GONE);
                        break;
                    case 2:
                        statusString = getString(R.string.class_manager_in_admission_complete);
                        // 非教师显示按钮， 教师不显示
                        if (!isTeacher) {
                            mBtnAddPlanagainNext.setText(getString(R.string.home_plan_class));
                        } else {
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                        }
                        // 重新开课不显示
                        mClassFormContainer.setVisibility(View.GONE);
                        break;
                    case 3:
                        statusString = getString(R.string.open_course);
                        if (!isTeacher) {
                            mBtnAddPlanagainNext.setText(getString(R.string.plan_lesson_again));
                            // 重新开课可见
                            mClassFormContainer.setVisibility(View.VISIBLE);
                        } else {
                            // 教师不显示
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                            mClassFormContainer.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if (!isTeacher) {
                            // 按钮不显示
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                            // For status 4 the button stays hidden for every user, so this text is
                            // not visible.
                            mBtnAddPlanagainNext.setText(getString(R.string.start_new_enroll));
                            // 重新开课可见
                            mClassFormContainer.setVisibility(View.VISIBLE);
                        } else {
                            // 教师不显示
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                            mClassFormContainer.setVisibility(View.GONE);
                        }
                        statusString = getString(R.string.class_manager_lesson_end);
                        break;
                    // Any other status leaves the status text empty and leaves the button and form
                    // container as they were.
                    default:
                        break;
                }
                mStatusTxt.setText(statusString);
            }

        }

    }

    @OnClick({R.id.class_detail_course_container, R.id.class_detail_stu_container,
            R.id.class_detail_class_form_container, R.id.master_btn_back,
            R.id.master_btn_img, R.id.class_detail_btn_add_planagain_next})
    public void onViewClicked(View view) {
        // Every listener set up by the binder calls this method, and the clicked view's id picks
        // the action.
        switch (view.getId()) {
            case R.id.class_detail_course_container:
                // 跳转课程详情界面
                if (classBean != null) {
                    // Assumes getClazz is non-null whenever classBean is present. A course that is
                    // missing opens nothing.
                    CourseBean courseBean = classBean.getClazz().getCourse();
                    if (courseBean != null) {
                        Intent intent = new Intent(ClassDetailActivity.this, CourseDetailActivity.class);
                        intent.putExtra("courseBean", courseBean);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.class_detail_stu_container:
                // 点击班级所含学生List
                Intent intent = new Intent(ClassDetailActivity.this, StudentManagerActivity.class);
                // The id is sent as text, together with a flag marking that the list is opened for
                // a class.
                intent.putExtra("classId", classId + "");
                intent.putExtra("isClass", true);
                startActivity(intent);
                break;
            case R.id.class_detail_class_form_container:
                // 重新开课
                if (status != 1) {
                    Intent courseIntent = new Intent(ClassDetailActivity.this, CourseFormActivity.class);
                    // The schedule type, together with the class id and name, tells the course
                    // form which class is being reopened.
                    courseIntent.putExtra("scheduleType", 1);
                    // 传入班级id
                    courseIntent.putExtra("classId", classId);
                    // 传入班级名称
                    courseIntent.putExtra("name", classBean.getClazz().getName());
                    startActivity(courseIntent);
                }
                break;
            case R.id.master_btn_back:
                // 返回
                finish();
                break;
            case R.id.master_btn_img:
                // The menu does nothing until a class with its class part has loaded.
                if (classBean == null || classBean.getClazz() == null) break;
                // The third label matches what onClickItem(3) does for that status. For status 4
                // or any other value, only edit and delete are offered.
                if (status == 1 || status == 2) {
                    bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit), getString(R.string.delete),
                            getString(R.string.home_plan_class), this);
                } else if (status == 3) {
                    bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit), getString(R.string.delete),
                            getString(R.string.plan_lesson_again), this);
                } else {
                    bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit), getString(R.string.delete),
                            this);
                }
                bottomDialog.show();
                break;
            case R.id.class_detail_btn_add_planagain_next:
                // 排课 / 重新排课，与更多菜单第三项相同
                onClickItem(3);
                break;
        }
    }

    private void jumpToSchedule() {
        // 跳入排课界面
        Intent scheduleIntent = new Intent(ClassDetailActivity.this, ScheduleCourseActivity.class);
        // Passes the whole ClassDetailBean, whereas the teacher-list path passes the class, a
        // classroom and a teacher separately.
        scheduleIntent.putExtra("classBean", classBean);
        startActivity(scheduleIntent);
    }

    /**
     * 弹框Item点击事件
     *
     * @param item item项
     */
    @Override
    public void onClickItem(int item) {
        // Dismissed first because this method is reached both from the menu and from the action
        // button.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        switch (item) {
            case 1:
                // 编辑班级
                Intent intent = new Intent(ClassDetailActivity.this, AddClassActivity.class);
                intent.putExtra("mFromManagePage", true);
                intent.putExtra("classBean", classBean);
                startActivity(intent);
                break;
            case 2:
                // 删除班级
                warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                warnDialog.setConfirmText(getString(R.string.confirm)).setCancelText(getString(R.string.cancel))
                        .setTitleText(getString(R.string.delete_tips));

                // The content text uses the enrollment wording for statuses 1 and 2 and the
                // scheduled wording for 3 and 4. Any other status gets no content text.
                ClassBaseBean clazz = classBean.getClazz();
                if (clazz.getStatus() == 1 || clazz.getStatus() == 2) {
                    warnDialog.setContentText(getString(R.string.confirm_delete_class_enroll) + "\"" + clazz.getName() + "\"?");
                }
                if (clazz.getStatus() == 3 || clazz.getStatus() == 4) {
                    warnDialog.setContentText(getString(R.string.confirm_delete_class_schedule) + "\"" + clazz.getName() + "\"?");
                }

                warnDialog.show();
                // Only confirm starts the deletion; cancel just closes the dialog. The result
                // arrives in onDeleteResult.
                warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        warnDialog.dismiss();
                        showLoading();
                        mPresenter.deleteClass(ClassDetailActivity.this, ClassDetailActivity.this, "", classId + "");
                    }
                });
                break;
            case 3:
                // For statuses 1 and 2 the chain runs through onClassRoomList and
                // onTeacherListResult and then opens scheduling. For status 3 the existing lessons
                // are deleted first and onDeleteLessonResult opens scheduling. Any other status
                // does nothing.
                switch (status) {
                    case 1:
                    case 2:
                        // 获取教室列表，之后进入排课界面
                        showLoading();
                        mClassRoomPresenter = new SelectClassRoomPresenterImpl(this);
                        // The loading indicator shown before this call is dismissed on each exit
                        // of onClassRoomList or onTeacherListResult.
                        mClassRoomPresenter.getClassRoomList(context, context, "");
                        break;
                    case 3:
                        // 重新排课到课程表
                        deleteLessonDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                        deleteLessonDialog.setTitleText(getString(R.string.schedule_tips)).
                                setContentText(getString(R.string.schedule_course_again)).
                                setConfirmText(getString(R.string.confirm)).
                                setCancelText(getString(R.string.cancel));
                        deleteLessonDialog.show();
                        // 确认删除
                        deleteLessonDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                deleteLessonDialog.dismiss();
                                showLoading();
                                mPresenter.deleteLessonByClassId(ClassDetailActivity.this, ClassDetailActivity.this, "", classId + "");
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {
        dismissLoading();
        // Result code 1 is success. Any other code is turned into a message by TipsUtil, and the
        // screen stays open.
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getString(R.string.delete_success));
                finish();
                // finish does not stop this method, so the list screens are still told to refresh
                // after the screen closes.
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {
        dismissLoading();
        // A missing response or missing data shows the empty text and hides the menu, so no menu
        // action can run without a class.
        if (courseDetailBean == null || courseDetailBean.getData() == null) {
            mContentView.setVisibility(View.GONE);
            mBtnMenu.setVisibility(View.GONE);
            mNodataText.setText(getString(R.string.empty_lesson_text));
        } else {
            mContentView.setVisibility(View.VISIBLE);
            classBean = courseDetailBean.getData();
            initUI();
        }
    }

    /**
     * Required by IClassDetailView; this screen does not use the result.
     */
    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1:
                // 通知学生列表和班级列表更新数据
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());

                // 修改班级状态, 并且刷新本页面
                classBean.getClazz().setStatus(2);
                initUI();
                // 跳转到排课界面
                jumpToSchedule();
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateClassDetailEvent event) {
        classBean = event.getClassBaseBean();
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEnrollUpdate(StuDetailUpdateClassEvent event) {
        // Lowers the enrollment count by one from the last rendered value, for example 6 becomes
        // 5. initUI then reads the new value back into enrollingCount.
        classBean.setEnrollingCount(enrollingCount - 1);
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailUpdate(UpdateClassListEvent event) {
        // Re-renders from the current bean without fetching it again.
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleUpdate(UpdateScheduleEvent event) {
        // Scheduling finished elsewhere, so the status is set to 3 locally. The button then shows
        // the plan-again text and the menu offers rescheduling.
        classBean.getClazz().setStatus(3);
        initUI();
    }

    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        // Each branch that stops the chain dismisses the loading indicator, because no teacher
        // request follows it.
        if (classRoomListBean.getResultCode() == 1) {
            if (classRoomListBean.getData() == null || classRoomListBean.getData().size() == 0) {
                // 没有教室提示
                dismissLoading();
                // With no classrooms, item 1 opens the classroom manager and then the add form on
                // top of it, so leaving the form returns to the manager.
                ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(context, context.getResources().getString(R.string.schedule_no_enrolling_classroom), new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(Dialog dialog, int item) {
                        dialog.dismiss();
                        if (item == 1) {
                            context.startActivity(new Intent(context, ClassRoomManagerActivity.class));
                            context.startActivity(new Intent(context, AddClassRoomActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            } else {
                classRoomList = classRoomListBean.getData();
                // 获取老师列表
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                if (schoolInfo != null && !"".equals(schoolInfo)) {
                    // Only the first entry of the stored comma-separated school value is passed to
                    // the teacher request.
                    String[] schools = schoolInfo.split(",");
                    mTeacherPresenter = new TeacherManagerPresenterImpl(this);
                    // The result arrives in onTeacherListResult, which reads classRoomList as
                    // stored above.
                    mTeacherPresenter.onGetTeacherList(context, context, "", schools[0], "0", "40", true);
                } else {
                    dismissLoading();
                }
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onTeacherListResult(TeacherListBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1:
                // Opens scheduling with the first classroom and the first teacher as the initial
                // choices. A size of zero only dismisses the loading indicator.
                if (resultBean.getData() != null && resultBean.getData().getSize() != 0) {
                    teacherList = resultBean.getData().getData();
                    // 获取ClassBaseBean对象，跳转到排课界面
                    Intent intent = new Intent();
                    intent.setClass(context, ScheduleCourseActivity.class);
                    intent.putExtra("classBaseBean", classBean.getClazz());
                    intent.putExtra("classRoomBean", classRoomList.get(0));
                    intent.putExtra("teacherBean", teacherList.get(0));
                    context.startActivity(intent);
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * Required by ITeacherManagerView; this screen never triggers these results.
     */
    @Override
    public void onAllowTeacherJoinResult(ResultBean resultBean) {
    }

    @Override
    public void onRejectTeacherJoinResult(ResultBean resultBean) {
    }
}
