/*
 * Feeds the management grid and opens a screen for each tapped cell, choosing the target by role
 * and position. It also acts as the view for three presenters, chaining lookups toward the
 * course-scheduling screen. A classroom list result stores the rooms and requests the class list;
 * a class list result stores the classes and requests teachers for the first stored school. A
 * teacher list result then opens ScheduleCourseActivity with the first class, room and teacher.
 * Every branch that ends the chain dismisses the host's loading indicator, so the context must be
 * a BaseActivity, and an IndexActivity for the empty-result dialogs.
 */
package com.obranor.teach.android.moudle.manager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.dialog.ScheduleTipsDialog;
import com.obranor.teach.android.moudle.classes.presenter.impl.JoinableClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.ui.AddClassActivity;
import com.obranor.teach.android.moudle.classes.ui.ClassManagerActivity;
import com.obranor.teach.android.moudle.classes.view.IJoinableClassView;
import com.obranor.teach.android.moudle.classroom.presenter.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.moudle.classroom.ui.AddClassRoomActivity;
import com.obranor.teach.android.moudle.classroom.ui.ClassRoomManagerActivity;
import com.obranor.teach.android.moudle.classroom.view.ISelectClassRoomView;
import com.obranor.teach.android.moudle.course.ui.CourseManagerActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleCourseActivity;
import com.obranor.teach.android.moudle.student.ui.StudentManagerActivity;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.moudle.teacher.ui.TeacherManagerActivity;
import com.obranor.teach.android.moudle.teacher.view.ITeacherManagerView;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.List;

public class ManagerGridAdapter extends BaseAdapter implements IJoinableClassView, ISelectClassRoomView,ITeacherManagerView {

    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Parallel arrays: textArray's length sets the cell count and each position indexes both
     * arrays, so imgArray must be at least as long.
     */
    private int[] imgArray;
    private String[] textArray;
    private JoinableClassPresenterImpl mClassPresenter;
    private SelectClassRoomPresenterImpl mClassRoomPresenter;
    private TeacherManagerPresenterImpl mTeacherPresenter;
    /**
     * Chooses which of the two position-to-screen maps the click listener in getView uses.
     */
    private boolean isTeacher;
    private String userName;
    /**
     * The presenter callbacks fill these lists step by step; only the first element of each is put
     * into the scheduling intent.
     */
    private List<ClassDetailBean> classList;
    private List<ClassRoomListBean.DataBean> classRoomList;
    private List<TeacherBean> teacherList;
    /**
     * Read only by the teacher's class-manager entry; ManagerFragment passes -1 for other roles.
     */
    private int teacherId;

    public ManagerGridAdapter(Context context, int[] imgArray, String[] textArray, boolean isTeacher, String userName,int teacherId) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.imgArray = imgArray;
        this.textArray = textArray;
        this.isTeacher = isTeacher;
        this.userName = userName;
        this.teacherId = teacherId;
    }

    @Override
    public int getCount() {
        // The cell count follows textArray alone.
        return textArray.length;
    }

    @Override
    public Object getItem(int index) {
        return textArray[index];
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only if it carries a ViewHolder tag; otherwise a fresh item is
        // inflated, and its two children are looked up once and cached in the tag.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_home_grid, null);
            holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.home_item_img);
            holder.textView = (TextView) convertView.findViewById(R.id.home_item_txt);
            convertView.setTag(holder);
        }
        // Set on every bind, so a recycled cell does not keep the margin of its old position.
        RelativeLayout itemContainer = (RelativeLayout) convertView.findViewById(R.id.home_item_container);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
        int DIMEN_10dp = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_10dp);
        // With three columns, positions 0 to 2 form the top row and get a top margin, and later
        // positions get a bottom margin. For example, position 1 gets 10dp on top and 0 below,
        // while position 4 gets 0 on top and 10dp below.
        lp.topMargin = position < 3 ? DIMEN_10dp : 0;
        lp.bottomMargin = position > 2 ? DIMEN_10dp : 0;
        itemContainer.setLayoutParams(lp);
        holder.imageView.setImageResource(imgArray[position]);
        holder.textView.setText(textArray[position]);

        // A new listener is set on every bind and captures this call's position, so a recycled
        // view opens the screen of the cell it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果不是老师
                if (isTeacher == false) {
                    Intent intent = new Intent();
                    // Positions follow the five-entry order that ManagerFragment builds: classes,
                    // teachers, classrooms, students, courses. Any other position does nothing;
                    // the student entry is the only one here that passes extras.
                    switch (position) {
                        case 0:
                            intent.setClass(context, ClassManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 1:
                            intent.setClass(context, TeacherManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(context, ClassRoomManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(context, StudentManagerActivity.class);
                            intent.putExtra("status", "0");
                            intent.putExtra("isManager", true);
                            context.startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(context, CourseManagerActivity.class);
                            context.startActivity(intent);
                            break;
                    }
                } else {
                    Intent intent = new Intent();
                    // Teachers have only two cells: 0 opens the student screen and 1 opens the
                    // class screen, both with the teacher flag, and 1 also passes teacherId.
                    switch (position) {
                        case 0:
                            intent.setClass(context, StudentManagerActivity.class);
                            intent.putExtra("isTeacher", true);
                            intent.putExtra("isManager", true);
                            intent.putExtra("status", "0");
                            context.startActivity(intent);
                            break;
                        case 1:
                            intent.setClass(context, ClassManagerActivity.class);
                            intent.putExtra("isTeacher", true);
                            intent.putExtra("teacherId", teacherId);
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public void onHaveClassList(ClassListBean classBean) {

    }

    @Override
    public void onScheduleClassList(ClassListBean classBean) {
        // Second step of the chain. Its null checks run from outer to inner, so a missing wrapper
        // or list is handled like an empty one and opens the no-class dialog instead of throwing.
        if (classBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
            //判断当前班级数量
            if (classBean.getData() == null || classBean.getData().getData() == null || classBean.getData().getData().size() == 0) {
                ((IndexActivity) context).dismissLoading();
                // Choosing item 1 in the dialog opens AddClassActivity; any other item only closes
                // the dialog.
                final ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(context, context.getResources()
                        .getString(R.string.schedule_no_enrolling_class), new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(final Dialog dialog, final int item) {
                        dialog.dismiss();
                        if (item == 1) {
                            context.startActivity(new Intent(context, AddClassActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            } else {
                //从SPU里获取本地机构id
                classList = classBean.getData().getData();
                // The stored school info is comma-separated, and its first field is sent as the
                // school id, e.g. "12,34" gives "12". An empty or missing value ends the chain
                // with a toast.
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                if (schoolInfo != null && !"".equals(schoolInfo)) {
                    String[] schools = schoolInfo.split(",");
                    mTeacherPresenter = new TeacherManagerPresenterImpl(this);
                    mTeacherPresenter.onGetTeacherList(context, context, "", schools[0], String.valueOf(0), String.valueOf(40), true, "");
                } else {
                    ((BaseActivity) context).dismissLoading();
                    ToastUtil.shortShow("获取本地机构ID出错");
                }

            }
        } else {
            ((BaseActivity) context).dismissLoading();
        }
    }

    @Override
    public void onSingleStuJoinClassResult(ResultBean result) {

    }

    @Override
    public void onMulStuJoinClassResult(ResultBean result) {

    }

    @Override
    public void onLeaveClassResult(ResultBean resultBean) {

    }

    /**
     * First step of the chain. A non-success code only dismisses the indicator; an empty or
     * missing list shows a dialog; a filled list is stored before classes are requested.
     */
    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        if (classRoomListBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
            if (classRoomListBean.getData() == null || classRoomListBean.getData().size() == 0) {
                ((IndexActivity) context).dismissLoading();
                final ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(context, context.getResources()
                        .getString(R.string.schedule_no_enrolling_classroom), new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(final Dialog dialog, final int item) {
                        dialog.dismiss();
                        // Item 1 starts the classroom manager and then the add-classroom screen on
                        // top of it, so leaving the add screen returns to the manager.
                        if (item == 1) {
                            context.startActivity(new Intent(context, ClassRoomManagerActivity.class));
                            context.startActivity(new Intent(context, AddClassRoomActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            } else {
                classRoomList = classRoomListBean.getData();
                //获取班级列表
                mClassPresenter = new JoinableClassPresenterImpl(this);
                mClassPresenter.getScheduleClassList(context, context, "");
            }
        } else {
            ((BaseActivity) context).dismissLoading();
        }
    }

    @Override
    public void onAdjustClassRoomList(ClassRoomListBean resultBean) {

    }

    /**
     * Last step; the indicator is dismissed before the result code is examined, so it goes away on
     * every outcome.
     */
    @Override
    public void onTeacherListResult(TeacherListBean resultBean) {
        ((BaseActivity) context).dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // A success with no teachers ends the chain silently, with neither a toast nor
                // navigation.
                if (resultBean.getData() == null || resultBean.getData().getSize() == 0) {

                } else {
                    teacherList = resultBean.getData().getData();
                    //跳转到排课界面
                    Intent intent = new Intent();
                    intent.setClass(context, ScheduleCourseActivity.class);
                    // Only the first entry of each stored list is passed to the scheduling screen.
                    intent.putExtra("classBaseBean", classList.get(0));
                    intent.putExtra("classRoomBean", classRoomList.get(0));
                    intent.putExtra("teacherBean", teacherList.get(0));
                    context.startActivity(intent);
                }
                break;
            default:
                // Other result codes show the message that TipsUtil maps from the code.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onAllowTeacherJoinResult(ResultBean result) {

    }

    @Override
    public void onRejectTeacherJoinResult(ResultBean result) {

    }

    @Override
    public void onAdjustTeacherListResult(TeacherListBean teacherListBean) {

    }
    /**
     * Holds a cell's two child views in its tag so that rebinding skips the findViewById lookups.
     */
    public class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
