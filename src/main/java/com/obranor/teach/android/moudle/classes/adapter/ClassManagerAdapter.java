/*
 * Binds rows of a class management list: a ring chart with a progress percentage, a status label
 * and color, the class and course names, the teaching mode, the lesson length and the lesson
 * count. Progress means enrollment fill for open or full classes and lesson completion for classes
 * in progress or finished. A tap opens ClassDetailActivity with the class bean and the isTeacher
 * flag. A long press hands the bean to the IShowControlMenuDialog supplied by the owner.
 */
package com.obranor.teach.android.moudle.classes.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.moudle.classes.ui.ClassDetailActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.widget.CirclePercentView;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class ClassManagerAdapter extends BaseQuickAdapter<ClassDetailBean, BaseViewHolder> {
    private IShowControlMenuDialog iShowControlMenuDialog;
    private boolean isTeacher;

    public ClassManagerAdapter(int layoutResId, List<ClassDetailBean> data, boolean isTeacher, IShowControlMenuDialog iShowControlMenuDialog) {
        super(layoutResId, data);
        this.isTeacher = isTeacher;
        this.iShowControlMenuDialog = iShowControlMenuDialog;
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassDetailBean item) {
        filldata(helper, item);

    }

    private void filldata(BaseViewHolder helper, ClassDetailBean item) {
        int enrollingCount = item.getEnrollingCount();
        int maxStudentCount = item.getClazz().getMaxStudentCount();
        int completeLessonCount = item.getCompleteLessonCount();

        Integer lessonCount = item.getClazz().getLessonCount();
        // A null lesson count is both shown and used as 0.
        if (lessonCount == null) {
            lessonCount = 0;
        }
        double present = 0d;
        int status = item.getClazz().getStatus();
        String statusString = "";
        int color = mContext.getResources().getColor(R.color.font_green2);
        // Statuses 1 and 2 measure enrollment against the class maximum, so 12 of 20 gives 0.6,
        // shown as 60. A maximum of 0 counts as full for status 2 always, and for status 1 when
        // anyone has enrolled. Statuses 3 and 4 measure completed lessons, so 9 of 12 gives 0.75.
        // Any other status keeps progress 0, an empty label and the default green.
        switch (status) {
            case 1://招生中,即开班
                statusString = mContext.getString(R.string.class_manager_in_admission);
                if (maxStudentCount == 0 && enrollingCount > 0) {
                    present = 1;
                } else {
                    present = (enrollingCount / (double) maxStudentCount);
                }
                color = mContext.getResources().getColor(R.color.font_green2);
                break;
            case 2://已招满
                statusString = mContext.getString(R.string.class_manager_in_admission_complete);
                if (maxStudentCount == 0) {
                    present = 1;
                } else {
                    present = (enrollingCount / (double) maxStudentCount);
                }
                color = mContext.getResources().getColor(R.color.main_color);
                break;
            case 3://已在修
                statusString = mContext.getString(R.string.class_manager_plan_leasson);
                present = (completeLessonCount / (double) lessonCount);
                color = mContext.getResources().getColor(R.color.orange);
                break;
            case 4://已修完
                statusString = mContext.getString(R.string.class_manager_lesson_end);
                present = (completeLessonCount / (double) lessonCount);
                color = mContext.getResources().getColor(R.color.home_bg);
                break;
            default:
                break;
        }
        int teachMode = item.getClazz().getTeachMode();
        String teachModeString = "";
        // Teach modes 1 and 2 select their labels; any other value leaves the mode text empty.
        if (teachMode == 1) {
            teachModeString = mContext.getString(R.string.class_manager_teaching_single);
        }
        if (teachMode == 2) {
            teachModeString = mContext.getString(R.string.class_manager_teaching_all);
        }
        // Rounds to a whole percent and caps it at 100, so an over-enrolled class shows 100. A 0/0
        // ratio is NaN, which Math.round maps to 0. A positive count over 0 is Infinity, which
        // becomes Long.MAX_VALUE and is capped to 100.
        int progress = (int) Math.min(Math.round(present * 100), 100L);

        CirclePercentView circlePercentView = helper.getView(R.id.circleView);
        circlePercentView.setSmallColor(color);
        circlePercentView.setPercent(progress);

        helper.setText(R.id.item_class_manager_status, statusString);

        helper.setTextColor(R.id.item_class_manager_status, color);

        TextView numScale = helper.getView(R.id.item_class_manager_num_scale);
        // In-progress and finished classes show the percentage with a percent unit; the others
        // show the enrolled head count with a people unit.
        if (status == 3 || status == 4) {
            numScale.setText(progress + "");
        } else {
            numScale.setText(enrollingCount + "");
        }
        numScale.setTextColor(color);

        TextView unitView = helper.getView(R.id.item_class_manager_unit);
        if (status == 3 || status == 4) {
            unitView.setText(mContext.getString(R.string.percent_unit));
        } else {
            unitView.setText(mContext.getString(R.string.people_unit));
        }
        unitView.setTextColor(color);


        TextView classNameView = helper.getView(R.id.item_class_manager_class_name);

        Integer type = item.getClazz().getType();
        boolean isAuditionClass = false;
        // Only type 2 marks an audition class and adds the flag icon before the name. Null, 1 or
        // any other value shows the plain name.
        if (type == null || type == 1) {
            isAuditionClass = false;
        } else if (type == 2) {
            isAuditionClass = true;
        }

        ObranorUtil.setImageText(mContext, classNameView, R.mipmap.icon_audition_flag, item.getClazz().getName(), isAuditionClass);

        helper.setText(R.id.item_class_manager_course_name, item.getClazz().getCourse().getName());

        helper.setText(R.id.item_class_manager_teaching_way, teachModeString);
        int lessonTime = item.getClazz().getCourse().getLessonTime();
        // Lesson time is divided by 60000, that is, treated as milliseconds: 2700000 gives 45
        // minutes, and integer division drops leftover seconds.
        int lessonDuration = (lessonTime / 60 / 1000);
        helper.setText(R.id.item_class_manager_class_time, lessonDuration + "分钟");
        helper.setText(R.id.item_class_manager_class_count, lessonCount + "节");
        RelativeLayout classNameContainer = helper.getView(R.id.item_class_manager_container);
        classNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                intent.putExtra("classBean", item);
                // The detail screen receives the full bean and the caller's role flag.
                intent.putExtra("isTeacher", isTeacher);
                mContext.startActivity(intent);
            }
        });
        // A long press opens the row's menu (edit, delete, schedule or re-plan).
        classNameContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                iShowControlMenuDialog.onShowMenu(item);
                return true;
            }
        });
    }

    /**
     * Implemented by the list's owner to show the action menu for one class.
     */
    public interface IShowControlMenuDialog {
        void onShowMenu(ClassDetailBean classBean);
    }
}
