/*
 * Drives a home screen grid of icon-and-label tiles and sends each tap to a screen chosen by tile
 * position and by whether the user is a teacher. The non-teacher tile at position 1 starts a chain
 * of three requests through presenters that report back to this adapter: the classroom list, then
 * the schedulable class list, then the teacher list. Each step saves its list in a field and
 * starts the next request only when its own list is non-empty. The last callback can then read the
 * first entry of all three lists and open the scheduling screen. A loading indicator shown on the
 * tap is dismissed on every failure or empty branch, and when the teacher list arrives.
 */
package com.obranor.teach.android.adapter;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.dialog.ScheduleTipsDialog;
import com.obranor.teach.android.presenter.classes.impl.JoinableClassPresenterImpl;
import com.obranor.teach.android.presenter.classes.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.presenter.teacher.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.ui.classes.AddClassActivity;
import com.obranor.teach.android.ui.classes.ClassManagerActivity;
import com.obranor.teach.android.ui.classroom.AddClassRoomActivity;
import com.obranor.teach.android.ui.classroom.ClassRoomManagerActivity;
import com.obranor.teach.android.ui.course.CourseFormActivity;
import com.obranor.teach.android.ui.course.ManageCourseActivity;
import com.obranor.teach.android.ui.course.ScheduleCourseActivity;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.ui.student.AddStudentActivity;
import com.obranor.teach.android.ui.student.StudentManagerActivity;
import com.obranor.teach.android.ui.teacher.TeacherManagerActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.IJoinableClassView;
import com.obranor.teach.android.view.classes.ISelectClassRoomView;
import com.obranor.teach.android.view.teacher.ITeacherManagerView;

import java.util.List;

/**
 * The context must be an IndexActivity for the casts on tap and in the empty branches, and a
 * BaseActivity for the other dismissLoading calls.
 */
public class HomeGridAdapter extends BaseAdapter implements IJoinableClassView, ISelectClassRoomView,ITeacherManagerView {

    private LayoutInflater inflater = null;

    /**
     * Holds the child views of one grid cell and the container's top and bottom margins as first
     * inflated, so getView can restore them on a recycled cell before it applies margins for the
     * new position.
     */
    public class ViewHolder {
        ImageView imageView;
        TextView textView;
        RelativeLayout itemContainer;
        int defaultTopMargin;
        int defaultBottomMargin;
    }

    /**
     * Parallel arrays indexed by grid position; getCount uses the length of textArray, so imgArray
     * must be at least as long or getView fails on the missing index.
     */
    private int[] imgArray;
    private String[] textArray;
    private Context context;
    /**
     * Selects both the margin rule and the table of tap targets in getView.
     */
    private boolean isTeacher;
    private String userName;
    /**
     * Sent to the course form and the class manager only in teacher mode.
     */
    private int teacherId;
    private JoinableClassPresenterImpl mClassPresenter;
    private SelectClassRoomPresenterImpl mClassRoomPresenter;
    private TeacherManagerPresenterImpl mTeacherPresenter;
    /**
     * Filled in order by onScheduleClassList, onClassRoomList and onTeacherListResult; the last
     * one reads element 0 of the other two.
     */
    private List<ClassBaseBean> classList;
    private List<ClassRoomListBean.DataBean> classRoomList;
    private List<TeacherBean> teacherList;

    public HomeGridAdapter(Context c, int[] imgArray, String[] textArray, boolean isTeacher, String userName, int teacherId) {
        inflater = LayoutInflater.from(c);
        context = c;
        this.imgArray = imgArray;
        this.textArray = textArray;
        this.isTeacher = isTeacher;
        this.userName = userName;
        this.teacherId = teacherId;
    }

    @Override
    public int getCount() {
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
        final ViewHolder holder;
        // A recycled cell is reused only if it carries a holder tag; otherwise a fresh cell is
        // inflated and its default margins are captured once.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_home_grid, null);
            holder = new ViewHolder();
            holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.home_item_container);
            // The cast holds only while the container's parent in item_home_grid is a
            // RelativeLayout, because the parent decides the LayoutParams type.
            RelativeLayout.LayoutParams defaultLp = (RelativeLayout.LayoutParams) holder.itemContainer.getLayoutParams();
            holder.defaultTopMargin = defaultLp.topMargin;
            holder.defaultBottomMargin = defaultLp.bottomMargin;
            holder.imageView = (ImageView) convertView.findViewById(R.id.home_item_img);
            holder.textView = (TextView) convertView.findViewById(R.id.home_item_txt);
            convertView.setTag(holder);
        }
        RelativeLayout itemContainer = holder.itemContainer;
        int margin = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_10dp);
        // Restoring the saved margins first stops a margin set for an earlier position from
        // staying on a recycled cell. For example, a cell that showed position 0 with the extra
        // top margin and is reused for position 4 would keep that margin.
        RelativeLayout.LayoutParams resetLp = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
        resetLp.topMargin = holder.defaultTopMargin;
        resetLp.bottomMargin = holder.defaultBottomMargin;
        itemContainer.setLayoutParams(resetLp);
        // Non-teacher rule: positions 0 to 2 get the extra top margin, positions 6 and up get the
        // extra bottom margin, and 3 to 5 keep their defaults.
        if (!isTeacher) {
            if (position >= 0 && position < 3) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
                lp.topMargin = margin;
                itemContainer.setLayoutParams(lp);
            } else if (position > 5) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
                lp.bottomMargin = margin;
                itemContainer.setLayoutParams(lp);
            }
        } else {
            // Teacher rule: the first three positions get the top margin and every later position
            // gets the bottom margin.
            if (position >= 0 && position < 3) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
                lp.topMargin = margin;
                itemContainer.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
                lp.bottomMargin = margin;
                itemContainer.setLayoutParams(lp);
            }
        }
        holder.imageView.setImageResource(imgArray[position]);
        holder.textView.setText(textArray[position]);

        // A new listener is set on each bind so that the captured position matches the item the
        // recycled cell now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isTeacher) {
                    Intent intent = new Intent();
                    switch (position) {
                        //作为机构管理员
                        case 0:
                            intent.setClass(context, AddClassActivity.class);
                            context.startActivity(intent);
                            break;
                        case 1:
                            ((IndexActivity) context).showLoading();
                            // Starts the three-step chain; the loading indicator is already
                            // showing, and onClassRoomList carries the chain on.
                            mClassRoomPresenter = new SelectClassRoomPresenterImpl(HomeGridAdapter.this);
                            mClassRoomPresenter.getClassRoomList(context, context, "");
                            break;
                        case 2:
                            intent.setClass(context, AddStudentActivity.class);
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(context, ClassManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(context, TeacherManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 5:
                            intent.setClass(context, ClassRoomManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 6:
                            intent.setClass(context, StudentManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 7:
                            intent.setClass(context, ManageCourseActivity.class);
                            context.startActivity(intent);
                            break;
                        default:
                            break;
                    }

                } else {
                    Intent intent = new Intent();
                    // Teacher taps on position 4 or higher do nothing, because no case matches
                    // them.
                    switch (position) {
                        //作为教师老师
                        case 0:
                            // Passes scheduleType 4, the teacher id, a login flag and the user
                            // name; the course form defines what these mean.
                            intent.setClass(context, CourseFormActivity.class);
                            intent.putExtra("scheduleType",4);
                            intent.putExtra("teacherId",teacherId);
                            intent.putExtra("isTeacherLogin",true);
                            intent.putExtra("name",userName);
                            context.startActivity(intent);
                            break;
                        case 1:
                            intent.setClass(context, AddStudentActivity.class);
                            context.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(context, StudentManagerActivity.class);
                            intent.putExtra("isTeacher",true);
                            // Status is sent as the string "0", not as an int, so the receiving
                            // screen must read it as a string.
                            intent.putExtra("status","0");
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(context, ClassManagerActivity.class);
                            intent.putExtra("isTeacher",true);
                            intent.putExtra("teacherId",teacherId);
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public void onHaveClassList(ClassBean resultBean) {

    }

    @Override
    public void onScheduleClassList(ClassBean classBean) {
        // Second step of the chain. Code 1 with no classes ends the chain with a dialog, and
        // choosing index 1 there dismisses it and opens the add-class screen; any other code only
        // clears the loading indicator.
        if(classBean.getResultCode() == 1){
            if(classBean.getData() == null || classBean.getData().size() == 0){
                ((IndexActivity)context).dismissLoading();
                ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(context,context.getResources().getString(R.string.schedule_no_enrolling_class)
                        , new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(Dialog dialog, int index) {
                        dialog.dismiss();
                        if (index == 1) {
                            context.startActivity(new Intent(context, AddClassActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            }else{
                // Saved for onTeacherListResult, which sends element 0 on to the scheduling
                // screen.
                classList = classBean.getData();
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                // Null or empty school info ends the chain with a toast, so the split below only
                // ever sees a non-empty string.
                if(schoolInfo == null || "".equals(schoolInfo)){
                    ((BaseActivity)context).dismissLoading();
                    ToastUtil.shortShow("获取本地机构ID出错");
                }else{
                    // The first comma-separated field is used as the school argument of the
                    // teacher query; for example, "12,x" gives "12".
                    String[] schools = schoolInfo.split(",");
                    mTeacherPresenter = new TeacherManagerPresenterImpl(this);
                    // Final request; its result comes back in onTeacherListResult.
                    mTeacherPresenter.onGetTeacherList(context,context,"",schools[0],"0","40",true);
                }
            }
        }else{
            ((BaseActivity)context).dismissLoading();
        }
    }

    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        // First step of the chain. Code 1 with no classrooms shows a dialog, and any other code
        // ends the chain after dismissing the loading indicator.
        if(classRoomListBean.getResultCode() == 1){
            if(classRoomListBean.getData() == null || classRoomListBean.getData().size() == 0){
                ((IndexActivity)context).dismissLoading();
                ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(context,context.getResources().getString(R.string.schedule_no_enrolling_classroom)
                        , new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(Dialog dialog, int index) {
                        dialog.dismiss();
                        if (index == 1) {
                            // The two screens start in order, so the add-classroom screen sits on
                            // top of the classroom manager and backing out of it returns there.
                            context.startActivity(new Intent(context,ClassRoomManagerActivity.class));
                            context.startActivity(new Intent(context, AddClassRoomActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            }else{
                // Saved for onTeacherListResult before the class request is sent.
                classRoomList = classRoomListBean.getData();
                mClassPresenter = new JoinableClassPresenterImpl(this);
                mClassPresenter.getScheduleClassList(context,context,"");
            }
        }else{
            ((BaseActivity)context).dismissLoading();
        }
    }

    @Override
    public void onTeacherListResult(TeacherListBean resultBean) {
        ((BaseActivity)context).dismissLoading();
        // Loading was dismissed above the switch, so every outcome clears it. Code 1 with no
        // teachers shows nothing further.
        switch (resultBean.getResultCode()) {
            case 1:
                if(resultBean.getData() == null || resultBean.getData().getSize() == 0){
                    //老师为空的话
                }else{
                    teacherList = resultBean.getData().getData();
                    Intent intent = new Intent();
                    intent.setClass(context, ScheduleCourseActivity.class);
                    // Needs classList and classRoomList already set non-empty by the two earlier
                    // callbacks of the same chain.
                    intent.putExtra("classBaseBean",classList.get(0));
                    intent.putExtra("classRoomBean",classRoomList.get(0));
                    intent.putExtra("teacherBean",teacherList.get(0));
                    context.startActivity(intent);
                }
                break;
            default:
                // Any code other than 1 is turned into user-facing text by TipsUtil and shown as a
                // toast.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onAllowTeacherJoinResult(ResultBean resultBean) {

    }

    @Override
    public void onRejectTeacherJoinResult(ResultBean resultBean) {

    }
}
