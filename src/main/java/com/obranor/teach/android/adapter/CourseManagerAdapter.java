/*
 * Binds CourseBean rows to show the course name and a line giving minutes per lesson and the
 * lesson count. Tapping a row does one of two things depending on the mode set at construction. In
 * selection mode it puts the clicked course into a result Intent and closes the hosting
 * CourseManagerActivity. In manage mode it passes the course to the IManageCourse callback.
 */
package com.obranor.teach.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.ui.course.CourseManagerActivity;
import com.obranor.teach.android.widget.RippleRelativeLayout;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class CourseManagerAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    private boolean isManagePage = false;
    private Context context;
    /**
     * Same list object given to the base adapter, so positions in it match adapter positions.
     */
    private List<CourseBean> courseBeanList;


    private IManageCourse iManageCourse;

    public CourseManagerAdapter(Context context, int layoutResId, List<CourseBean> data, boolean isManagePage, IManageCourse iManageCourse) {
        super(layoutResId, data);
        this.context = context;
        this.isManagePage = isManagePage;
        this.iManageCourse = iManageCourse;
        this.courseBeanList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseBean item) {
        helper.setText(R.id.item_course_manager_or_class_name, item.getName());
        int lessonTime = item.getLessonTime();
        // lessonTime is divided as milliseconds into whole minutes with truncation: 2,700,000
        // gives 45, and 2,759,999 also gives 45.
        int lessMinute = ( lessonTime / 1000 / 60 );
        helper.setText(R.id.item_course_manager_desc, lessMinute + "分钟/节，" + mContext.getString(R.string.all) + item.getLessonCount() + "节" );
        RippleRelativeLayout relativeLayout = (RippleRelativeLayout) helper.getView(R.id.item_course_manager_container);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isManagePage) {
                    // 选择模式：返回所选课程
                    Intent intent = new Intent();
                    // The position is read at click time, so rows inserted or removed since
                    // binding still map to the right course. CourseBean must be Serializable and
                    // the host context must be CourseManagerActivity, or the casts throw.
                    intent.putExtra("courseBean", (Serializable) courseBeanList.get(helper.getAdapterPosition()));
                    ((CourseManagerActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((CourseManagerActivity) mContext).finish();
                } else {
                    // With no callback, a click in manage mode does nothing.
                    if (iManageCourse != null) {
                        iManageCourse.showManageDialog(item);
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host to act on the course tapped in manage mode.
     */
    public interface IManageCourse {
        void showManageDialog(CourseBean courseBean);
    }
}
