/*
 * Shows one class's name, course, fee, teaching mode, enrollment and status, and lets a
 * non-teacher user edit, delete or schedule it. The class arrives either as a serialized
 * ClassDetailBean in the intent or, when that is absent, is fetched by the presenter from a
 * classId extra and delivered to onFindResult. initUI redraws every field from classBean and
 * caches status, classId and enrollingCount, which the click handlers and callbacks read later. It
 * runs again after each presenter result and after each EventBus event received between the
 * register in onCreate and the unregister in onDestroy. Menu items and the action button all
 * funnel through onClickItem, which opens other screens or confirms before calling the presenter.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.ClassBaseBean;
import com.obranor.teach.android.model.bean.ClassDetailBean;
import com.obranor.teach.android.model.bean.CourseBean;
import com.obranor.teach.android.model.bean.LessonDetailBean;
import com.obranor.teach.android.model.bean.MessageToClassDetailBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.model.event.UpdateClassDetailEvent;
import com.obranor.teach.android.model.event.UpdateClassListEvent;
import com.obranor.teach.android.model.event.UpdateScheduleEvent;
import com.obranor.teach.android.model.event.UpdateStuListEvent;
import com.obranor.teach.android.presenter.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.ui.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IClassDetailView;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassDetailActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, IClassDetailView{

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

    /**
     * The class being shown; null until the intent extra or the fetch provides it, and replaced
     * when getUpdate receives a new bean.
     */
    private ClassDetailBean classBean;
    private StudentMenuBottomDialog bottomDialog;
    private SweetAlertDialog warnDialog;
    /**
     * Copied from the class's id in initUI and stays 0 before that; it is sent on as a String for
     * deletes and the student list, but as an int for the course form.
     */
    private int classId;
    private boolean isTeacher;
    private String teacherId;
    private Bundle savedInstanceState;
    private ClassDetailPresenterImpl mPresenter;
    /**
     * Class status cached by initUI: 1 and 2 are enrollment stages, 3 means lessons are scheduled
     * and 4 means ended; it is 0 before the first draw.
     */
    private int status;
    private SweetAlertDialog deleteLessonDialog;
    /**
     * Enrollment count from the last initUI, used by getEnrollUpdate as the base for its
     * decrement.
     */
    private int enrollingCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        EventBus.getDefault().register(this);
        this.savedInstanceState = savedInstanceState;

        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.class_detail));
        mPresenter = new ClassDetailPresenterImpl(this);
        classBean = (ClassDetailBean) getIntent().getSerializableExtra("classBean");
        teacherId = SharedPreferenceUtil.getTeacherId();
        // A user counts as a teacher only when a teacher id is stored and is non-empty; teachers
        // get a read-only screen with no menu and no action button.
        isTeacher = (teacherId!=null && !"".equals(teacherId))?true:false;
        // Without a bean, the menu is shown and a loading state covers the fetch; the local String
        // classId here shadows the int field, which stays 0 until initUI runs.
        if (classBean == null){
            mBtnMenu.setImageResource(R.mipmap.icon_menu_more);
            mBtnMenu.setVisibility(View.VISIBLE);
            showLoading();
            String classId = getIntent().getStringExtra("classId");
            mPresenter.findClass(this,this,"",classId);
        } else {
            initUI();
        }

    }

    /**
     * 根据classBean填充信息
     */
    private void initUI(){
        // Visibility is set on every call, so a redraw after the user role is known always matches
        // isTeacher.
        if (!isTeacher){
            mBtnMenu.setImageResource(R.mipmap.icon_menu_more);
            mBtnMenu.setVisibility(View.VISIBLE);
        } else {
            mBtnMenu.setVisibility(View.GONE);
        }

        if (classBean != null){
            ClassBaseBean clazzDetail = classBean.getClazz();
            if (clazzDetail != null){
                mClassNameTxt.setText(clazzDetail.getName());
                // Groups thousands and keeps at most two fraction digits without trailing zeros: a
                // fee of 12345.678 shows as 12,345.68, and 1200 shows as 1,200.
                NumberFormat nf = new DecimalFormat( "###,###,###,###.##" );
                String price = nf.format(clazzDetail.getFee());
                mPriceTxt.setText("￥"+price);
                classId = clazzDetail.getId();
                // Only modes 1 and 2 have labels; any other value leaves the text from an earlier
                // draw.
                if (clazzDetail.getTeachMode() == 1){
                    mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_single));
                } else if (clazzDetail.getTeachMode() == 2){
                    mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_all));
                }
                enrollingCount = classBean.getEnrollingCount();
                // Rendered as enrolled over capacity, for example 3 of 10 shows as 3/10.
                mStuTxt.setText(enrollingCount+ "/" + clazzDetail.getMaxStudentCount());
                CourseBean course = clazzDetail.getCourse();
                if (course != null){
                    // Lesson time is divided by 1000 and then by 60, treating it as milliseconds:
                    // 2,700,000 becomes 45 minutes per lesson, followed by the lesson count.
                    mCourseNameTxt.setText(course.getName() + "," + course.getLessonTime()/1000/60 + "分钟/节," +"共"+ course.getLessonCount() + "节");
                }
                String statusString = "";
                status = clazzDetail.getStatus();
                // Any status outside 1 to 4 leaves statusString empty and does not touch the
                // button or the class form container.
                switch (status){
                    case 1:
                        statusString = getString(R.string.class_manager_in_admission);
                        if (!isTeacher){
                            mBtnAddPlanagainNext.setText(getString(R.string.home_plan_class));
                        } else {
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                        }
                        mClassFormContainer.setVisibility(View.GONE);
                        break;
                    case 2:
                        statusString = getString(R.string.class_manager_in_admission_complete);
                        if (!isTeacher){
                            mBtnAddPlanagainNext.setText(getString(R.string.home_plan_class));
                        } else {
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                        }
                        mClassFormContainer.setVisibility(View.GONE);
                        break;
                    case 3:
                        statusString = getString(R.string.open_course);
                        if (!isTeacher) {
                            mBtnAddPlanagainNext.setText(getString(R.string.plan_lesson_again));
                            mClassFormContainer.setVisibility(View.VISIBLE);
                        } else {
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                            mClassFormContainer.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if (!isTeacher){
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                            mBtnAddPlanagainNext.setText(getString(R.string.start_new_enroll));
                            mClassFormContainer.setVisibility(View.VISIBLE);
                        } else {
                            mBtnAddPlanagainNext.setVisibility(View.GONE);
                            mClassFormContainer.setVisibility(View.GONE);
                        }
                        statusString = getString(R.string.class_manager_lesson_end);
                        break;
                }
                mStatusTxt.setText(statusString);
            }
        }
    }

    /**
     * Single handler for every clickable view; the binder attaches the listeners and this method
     * chooses the action by view id.
     */
    @OnClick({R.id.master_btn_back,R.id.class_detail_btn_add_planagain_next,R.id.class_detail_stu_container,R.id.class_detail_class_form_container,R.id.class_detail_course_container,R.id.master_btn_img})
    public void onViewClicked(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                // Ignored until a class has loaded, so taps during the fetch do nothing.
                if (classBean == null || classBean.getClazz() == null) break;
                // The third label, scheduling, is offered only for statuses 1 to 3; other statuses
                // get edit and delete only. This activity is passed as the item listener.
                if(status == 1 || status == 2){
                    bottomDialog = new StudentMenuBottomDialog(this,getString(R.string.edit),getString(R.string.delete),getString(R.string.home_plan_class),this);
                } else if (status == 3){
                    bottomDialog = new StudentMenuBottomDialog(this,getString(R.string.edit),getString(R.string.delete),getString(R.string.plan_lesson_again),this);
                } else {
                    bottomDialog = new StudentMenuBottomDialog(this,getString(R.string.edit),getString(R.string.delete),this);
                }
                bottomDialog.show();
                break;
            case R.id.class_detail_course_container:
                if (classBean != null){
                    CourseBean courseBean = classBean.getClazz().getCourse();
                    if (courseBean != null){
                        intent = new Intent(this,CourseDetailActivity.class);
                        intent.putExtra("courseBean",courseBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.class_detail_btn_add_planagain_next:
                // Reuses menu item 3 so the button and the menu share one scheduling path.
                onClickItem(3);
                break;
            case R.id.class_detail_stu_container:
                intent = new Intent(this,StudentManagerActivity.class);
                intent.putExtra("classId",""+classId);
                intent.putExtra("isClass",true);
                startActivity(intent);
                break;
            case R.id.class_detail_class_form_container:
                // The form opens for any status except 1; initUI shows this container only for
                // statuses 3 and 4.
                if (status != 1){
                    Intent intent1 = new Intent(this,CourseFormActivity.class);
                    intent1.putExtra("scheduleType",1);
                    intent1.putExtra("classId",classId);
                    intent1.putExtra("name",classBean.getClazz().getName());
                    startActivity(intent1);
                }
                break;
        }

    }

    /**
     * Hands the current classBean to the scheduling screen, so it must not be null when this is
     * called.
     */
    private void jumpToSchedule(){
        Intent intent = new Intent(this, ScheduleCourseActivity.class);
        intent.putExtra("classBean", classBean);
        startActivity(intent);
    }

    @Override
    public void onClickItem(int item) {
        // The dialog is dismissed first because this method is called both from the bottom menu
        // and directly by the action button.
        if (bottomDialog != null) bottomDialog.dismiss();
        switch (item){
            case 1://编辑
                Intent intent = new Intent(this, AddClassActivity.class);
                intent.putExtra("mFromManagePage", true);
                intent.putExtra("classBean", classBean);
                startActivity(intent);
                break;
            case 2://删除
                warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                warnDialog.setConfirmText(getString(R.string.confirm))
                        .setCancelText(getString(R.string.cancel))
                        .setTitleText(getString(R.string.delete_tips));
                ClassBaseBean clazz = classBean.getClazz();
                // The confirmation wording depends on the stage: enrollment statuses and scheduled
                // or ended statuses get different texts; any other status leaves the content text
                // unset.
                if (clazz.getStatus() == 1 || clazz.getStatus() == 2){

                    warnDialog.setContentText(getString(R.string.confirm_delete_class_enroll)+"\""+clazz.getName()+"\"?");

                }
                if (clazz.getStatus() == 3||clazz.getStatus() == 4){

                    warnDialog.setContentText(getString(R.string.confirm_delete_class_schedule)+"\""+clazz.getName()+"\"?");

                }
                warnDialog.show();
                warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        warnDialog.dismiss();
                        showLoading();
                        // The outcome arrives in onDeleteResult, which dismisses the loading
                        // state.
                        mPresenter.deleteClass(ClassDetailActivity.this,ClassDetailActivity.this,"",""+classId);
                    }
                });
                break;
            case 3://安排课程
                switch (status){
                    case 1://已开放报名
                    case 2://已结束报名
                        jumpToSchedule();
                        break;
                    case 3://已安排课程
                        // Rescheduling first asks to delete the existing lessons;
                        // onDeleteLessonResult then opens the scheduler once that succeeds.
                        deleteLessonDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                        deleteLessonDialog.setTitleText(getString(R.string.schedule_tips)).setContentText(getString(R.string.schedule_course_again)).setConfirmText(getString(R.string.confirm)).setCancelText(getString(R.string.cancel));
                        deleteLessonDialog.show();
                        deleteLessonDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                deleteLessonDialog.dismiss();
                                showLoading();
                                mPresenter.deleteLessonByClassId(ClassDetailActivity.this,ClassDetailActivity.this,"",""+classId);
                            }
                        });
                        break;
                    case 4://已结束
                        //无此按钮
                        break;
                }
                break;
        }
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {
        dismissLoading();
        // Result code 1 means success; any other code is turned into a message by TipsUtil and the
        // screen stays open.
        switch (resultBean.getResultCode()){
            case 1:
                ToastUtil.shortShow(getString(R.string.delete_success));
                // finish only marks the activity to close, so the events below are still posted.
                // Because this activity is still registered, detailUpdate also redraws it once.
                finish();
                //通知上个页面列表刷新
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
        // A null response or one without data shows the empty-state text and hides both the
        // content and the menu, so nothing can act on a missing class.
        if (courseDetailBean != null && courseDetailBean.getData() != null){
            mContentView.setVisibility(View.VISIBLE);
            classBean = courseDetailBean.getData();
            initUI();
        } else {
            mContentView.setVisibility(View.GONE);
            mBtnMenu.setVisibility(View.GONE);
            mNodataText.setText(getString(R.string.empty_lesson_text));
        }
    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    /**
     * After the lessons are deleted, the lists are told to refresh. Status is reset to 2 locally
     * before the redraw and the jump, so both this screen and the scheduler treat the class as
     * unscheduled.
     */
    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()){
            case 1:
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                classBean.getClazz().setStatus(2);
                initUI();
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
        // Balances the register in onCreate; events posted after this no longer reach this screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where views may be touched; it replaces the shown class with
     * the event's bean and redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateClassDetailEvent event){
        classBean = event.getClassBaseBean();
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEnrollUpdate(StuDetailUpdateClassEvent event){
        // Decrements from the count last drawn: 5 becomes 4, and initUI then caches 4, so a second
        // event yields 3. This requires classBean to be loaded.
        classBean.setEnrollingCount(enrollingCount-1);
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailUpdate(UpdateClassListEvent event){
        // Redraws from the current classBean without fetching again.
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleUpdate(UpdateScheduleEvent event){
        // Marks the class as scheduled, status 3, so the redraw shows the schedule-again button
        // and the class form container to non-teachers.
        classBean.getClazz().setStatus(3);
        initUI();
    }

}
