/*
 * Binds course rows for two screens chosen by isManagePage. On the management list each row shows
 * a next arrow and opens course details; on the picker the previously chosen course shows a check
 * mark and a tap returns the course to the caller. Audition status badges appear only when a
 * callback was supplied and the course is an audition course. Row taps go through the adapter's
 * mContext, which must be a SelectCourseActivity in picker mode.
 */
package com.obranor.teach.android.moudle.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.moudle.course.ui.CourseDetailActivity;
import com.obranor.teach.android.moudle.course.ui.SelectCourseActivity;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class CourseManagerAdapter extends BaseQuickAdapter<CourseBaseBean, BaseViewHolder> {

    /**
     * The same list the base adapter was given, used on tap to look up the row by adapter
     * position.
     */
    private List<CourseBaseBean> courseBeanList;
    private Context context;
    //默认是否显示管理界面
    private boolean isManagePage = false;
    /**
     * Optional; when null, status badges are hidden and tapping a row in management mode does
     * nothing.
     */
    private IManageCourse iManageCourse;
    //当且仅当是选课界面的时候,才会有选择课程对应的id
    private int currentSelectCourseId;

    /**
     * @param iManageCourse 可能为null
     */
    public CourseManagerAdapter(Context context, int layoutResId, List<CourseBaseBean> data, boolean isManagePage, IManageCourse iManageCourse) {
        super(layoutResId, data);
        this.context = context;
        this.isManagePage = isManagePage;
        this.iManageCourse = iManageCourse;
        this.courseBeanList = data;
    }

    /**
     * Picker constructor: courseId marks the row to check. The other constructor leaves it 0,
     * which means no row is checked.
     */
    public CourseManagerAdapter(Context context, int layoutResId, List<CourseBaseBean> data, boolean isManagePage, IManageCourse iManageCourse, int courseId) {
        super(layoutResId, data);
        this.context = context;
        this.isManagePage = isManagePage;
        this.iManageCourse = iManageCourse;
        this.courseBeanList = data;
        this.currentSelectCourseId = courseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseBaseBean item) {
        ImageView nextIcon = (ImageView) helper.getView(R.id.item_course_manager_icon);
        TextView mCourseStatusFlag = (TextView) helper.getView(R.id.item_course_manager_flag);
        if (isManagePage) {
            nextIcon.setImageResource(R.mipmap.icon_next);
            nextIcon.setVisibility(View.VISIBLE);
        } else {
            // An id of 0 means nothing is selected, so every row hides its icon but keeps its
            // space through INVISIBLE.
            if (currentSelectCourseId != 0) {
                if (currentSelectCourseId == item.getId()) {
                    //当前条目为用户已选择
                    nextIcon.setImageResource(R.mipmap.icon_select);
                    nextIcon.setVisibility(View.VISIBLE);
                } else {
                    nextIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                nextIcon.setVisibility(View.INVISIBLE);
            }
        }
        //1 待评审  2已通过  3未通过
        if (iManageCourse != null && item.isAudition()) {
            mCourseStatusFlag.setVisibility(View.VISIBLE);
            // For statuses 1 to 3, text, text colour and border are set together, so a recycled
            // badge shows one consistent state.
            int status = item.getStatus();
            if (status == 1) {
                mCourseStatusFlag.setText(mContext.getString(R.string.auditing));
                mCourseStatusFlag.setTextColor(mContext.getResources().getColor(R.color.orange));
                mCourseStatusFlag.setBackgroundResource(R.drawable.orange_border_background);
            } else if (status == 2) {
                mCourseStatusFlag.setText(mContext.getString(R.string.can_audition));
                mCourseStatusFlag.setTextColor(mContext.getResources().getColor(R.color.font_green2));
                mCourseStatusFlag.setBackgroundResource(R.drawable.green_border_bg);
            } else if (status == 3) {
                mCourseStatusFlag.setText(mContext.getString(R.string.audit_no_pass));
                mCourseStatusFlag.setTextColor(mContext.getResources().getColor(R.color.point_red));
                mCourseStatusFlag.setBackgroundResource(R.drawable.red_border_background);
            }
        } else {
            mCourseStatusFlag.setVisibility(View.GONE);
        }

        TextView nameText = (TextView) helper.getView(R.id.item_course_manager_or_class_name);
        String courseName = item.getName();
        nameText.setText(courseName);
        int lessonTime = item.getLessonTime();
        // Lesson length arrives in milliseconds, and integer division truncates to whole minutes:
        // 2,700,000 gives 45, shown as "45分钟/节", and 90,000 gives 1.
        int lessMinute = lessonTime / 1000 / 60;
        helper.setText(R.id.item_course_manager_desc, lessMinute + "分钟/节");
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.item_course_manager_container);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManagePage) {
                    //返回所选择的课程
                    Intent intent = new Intent();
                    // Picker mode returns the row's course as a Serializable extra named
                    // courseBean with RESULT_OK, then closes the picker.
                    intent.putExtra("courseBean", (Serializable) courseBeanList.get(helper.getAdapterPosition()));
                    ((SelectCourseActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((SelectCourseActivity) mContext).finish();
                } else if (iManageCourse != null) {
                    //跳转管理课程界面
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    // Management mode opens CourseDetailActivity with the course and isManager set
                    // to true.
                    intent.putExtra("courseBean", item);
                    intent.putExtra("isManager", true);
                    mContext.startActivity(intent);

                }

            }
        });
    }

    /**
     * Callback whose presence switches on badges and management taps; its method receives a single
     * course.
     */
    public interface IManageCourse {

        void showManageDialog(CourseBaseBean courseBaseBean);
    }
}
