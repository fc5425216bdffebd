/*
 * Binds each ClassDetailBean to one row of a class list. filldata, called from convert, picks a
 * status label, a colour and a progress fraction from the class status, then fills the circular
 * percentage view, the names, the teaching mode, the lesson length and the lesson count. Tapping
 * the row container opens ClassDetailActivity with the bean and the isTeacher flag given to the
 * constructor.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.ui.classes.ClassDetailActivity;
import com.obranor.teach.android.widget.CirclePercentView;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class ClassManagerAdapter extends BaseQuickAdapter<ClassDetailBean, BaseViewHolder> {
    /**
     * Set once in the constructor and only forwarded to ClassDetailActivity as the "isTeacher"
     * extra when a row is tapped.
     */
    private boolean isTeacher;

    private IShowControlMenuDialog iShowControlMenuDialog;

    public ClassManagerAdapter(int layoutResId, List<ClassDetailBean> data, boolean isTeacher, IShowControlMenuDialog iShowControlMenuDialog) {
        super(layoutResId, data);
        this.isTeacher = isTeacher;
        this.iShowControlMenuDialog = iShowControlMenuDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailBean item) {
        filldata(helper, item);
    }

    private void filldata(BaseViewHolder helper, final ClassDetailBean item) {
        int enrollingCount = item.getEnrollingCount();//正在招生人数
        int maxStudentCount = item.getClazz().getMaxStudentCount();//总共招生人数
        int completeLessonCount = item.getCompleteLessonCount();//已完成课程数
        int lessonCount = item.getClazz().getCourse().getLessonCount();//总课程数
        // Fraction from 0 upward that becomes the whole-number percentage below. For a status
        // outside 1 to 4 it stays 0, the label stays empty and the colour keeps the font_green2
        // value read just below.
        double present = 0;
        String statusString = "";
        int status = item.getClazz().getStatus();//班级状态:1，招生中；2，开课；3，计划; 4，结束
        int color = mContext.getResources().getColor(R.color.font_green2);
        switch (status) {
            case 1:
                statusString = mContext.getString(R.string.class_manager_in_admission);
                // Recruiting and started classes measure enrollment against capacity, and a
                // capacity of 0 counts as full (100%). For example, 12 enrolled out of 20 gives
                // 0.6, which is shown as 60%.
                if (maxStudentCount == 0) {
                    present = 1;
                } else {
                    present = (double) enrollingCount / (double) maxStudentCount;
                }
                color = mContext.getResources().getColor(R.color.font_green2);
                break;
            case 2:
                statusString = mContext.getString(R.string.class_manager_in_admission_complete);
                if (maxStudentCount == 0) {
                    present = 1;
                } else {
                    present = (double) enrollingCount / (double) maxStudentCount;
                }
                color = mContext.getResources().getColor(R.color.main_color);
                break;
            case 3:
                statusString = mContext.getString(R.string.class_manager_plan_leasson);
                // Planned and ended classes measure lesson progress instead of enrollment. For
                // example, 3 of 8 lessons completed gives 0.375.
                present = (double) completeLessonCount / (double) lessonCount;
                color = mContext.getResources().getColor(R.color.orange);
                break;
            case 4:
                statusString = mContext.getString(R.string.class_manager_lesson_end);
                present = (double) completeLessonCount / (double) lessonCount;
                color = mContext.getResources().getColor(R.color.home_bg);
                break;
        }

        // Any mode other than 1 or 2 leaves the teaching-way text empty.
        int teachMode = item.getClazz().getTeachMode();//教学类型：1，1对1；2，1对多
        String teachModeString = "";
        if (teachMode == 1) {
            teachModeString = mContext.getString(R.string.class_manager_teaching_single);
        }

        if (teachMode == 2) {
            teachModeString = mContext.getString(R.string.class_manager_teaching_all);
        }
        // Rounds half up to a whole percent: 0.375 * 100 = 37.5 becomes 38. The same number drives
        // both the circle and the "%" text.
        long round = Math.round(present * 100);
        int progress = (int) round;
        CirclePercentView circlePercentView = helper.getView(R.id.circleView);
        circlePercentView.setSmallColor(color);
        circlePercentView.setPercent(progress);
        helper.setText(R.id.item_class_manager_status, statusString);
        helper.setTextColor(R.id.item_class_manager_status, color);
        helper.setText(R.id.item_class_manager_num_scale, progress + "%");
        helper.setTextColor(R.id.item_class_manager_num_scale, color);
        helper.setText(R.id.item_class_manager_class_name, item.getClazz().getName());
        helper.setText(R.id.item_class_manager_course_name, item.getClazz().getCourse().getName());
        helper.setText(R.id.item_class_manager_teaching_way, teachModeString);
        int lessonTime = item.getClazz().getCourse().getLessonTime();
        // lessonTime is treated as milliseconds, and the integer division truncates. For example,
        // 2,700,000 gives 45 and 100,000 gives 1.
        int lessonDuration = lessonTime / 60 / 1000;
        helper.setText(R.id.item_class_manager_class_time, lessonDuration + "分钟");
        helper.setText(R.id.item_class_manager_class_count, lessonCount + "节");

        RelativeLayout classNameContainer = (RelativeLayout) helper.getView(R.id.item_class_manager_container);
        classNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                // The bean is passed as an intent extra, so ClassDetailBean must be Serializable
                // or Parcelable for this putExtra overload to compile.
                intent.putExtra("classBean", item);
                intent.putExtra("isTeacher", isTeacher);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Callback contract that receives the ClassDetailBean a control menu is meant for. The
     * implementation is supplied through the constructor.
     */
    public interface IShowControlMenuDialog {
        void onShowMenu(ClassDetailBean classDetailBean);
    }
}
