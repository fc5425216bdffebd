/*
 * Shows a bottom dialog that lists lessons as clickable rows grouped under date labels. Which
 * constructor is used picks the mode: a week bean fills up to seven day sections, while a plain
 * lesson list fills only the first section and hides the container for the other days. onCreate
 * binds the views, reads whether a teacher id is stored, then builds every row through
 * initOneDayList. Tapping a row opens UpClassDetailActivity with that lesson's id and the login
 * flag, then closes the dialog.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.logic.classes.ClassesLogic;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseFormDialog extends BaseBottomDialog implements View.OnClickListener {


    private LinearLayout mContentContainer;
    private TextView mDateMonday;
    private LinearLayout mCourseMondayCourse;
    private TextView mDateTuesday;
    private LinearLayout mCourseTuesdayCourse;
    private TextView mDateWednesday;
    private LinearLayout mCourseWednesdayCourse;
    private TextView mDateThursday;
    private LinearLayout mCourseThursdayCourse;
    private TextView mDateFriday;
    private LinearLayout mCourseFridayCourse;
    private TextView mDateSaturday;
    private LinearLayout mCourseSaturdayCourse;
    private TextView mDateSunday;
    private LinearLayout mCourseSundayCourse;
    private TextView mEmptyDataText;
    private View mEmptyDataView;
    /**
     * The week's days in display order, built in onCreate only in week mode; viewHideOrDisplay
     * reads it by index 0 to 6, so it must hold exactly seven entries, though an entry may be
     * null.
     */
    private List<ScheduleListBean.DataBean.ScheduleBean> mWeekDatas;
    /**
     * True when a non-empty teacher id is stored; it hides the teacher name on every row and is
     * passed to the detail screen.
     */
    private boolean isTeacherLogin = false;
    private Context context;
    /**
     * Lessons for single-day mode; set only by the first constructor and null in week mode.
     */
    private List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> lessonList;
    /**
     * Made visible in week mode and hidden in single-day mode, where only the Monday date label
     * and row container get filled.
     */
    private LinearLayout unlessMondayContainer;

    /**
     * Single-day mode: scheduleBean stays null, so onCreate renders lessonList into the first
     * section only.
     */
    public CourseFormDialog(Context context, OnClickBottomItemListener listener, List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> valuesBeanList, int height) {
        super(context, listener);
        this.lessonList = valuesBeanList;
        this.height = height;
        this.context = context;
    }

    /**
     * When non-null, onCreate takes the week path; when null, it takes the single-day path.
     */
    private ScheduleListBean.DataBean scheduleBean;
    private int height;

    /**
     * Week mode: lessonList stays null, and the day lists come from the bean's per-day getters.
     */
    public CourseFormDialog(Context context, OnClickBottomItemListener listener, ScheduleListBean.DataBean datas, int height) {
        super(context, listener);
        this.context = context;
        this.scheduleBean = datas;
        this.height = height;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_course_form);
        mEmptyDataView = findViewById(R.id.empty_view);
        mEmptyDataText = findViewById(R.id.content_text);
        mContentContainer = findViewById(R.id.dialog_content_container);
        mDateMonday = findViewById(R.id.dialog_date_monday);
        mCourseMondayCourse = findViewById(R.id.dialog_course_monday_course);
        unlessMondayContainer = findViewById(R.id.dialog_course_unlessMondayContainer);
        mDateTuesday = findViewById(R.id.dialog_date_tuesday);
        mCourseTuesdayCourse = findViewById(R.id.dialog_course_tuesday_course);
        mDateWednesday = findViewById(R.id.dialog_date_wednesday);
        mCourseWednesdayCourse = findViewById(R.id.dialog_course_wednesday_course);
        mDateThursday = findViewById(R.id.dialog_date_thursday);
        mCourseThursdayCourse = findViewById(R.id.dialog_course_thursday_course);
        mDateFriday = findViewById(R.id.dialog_date_friday);
        mCourseFridayCourse = findViewById(R.id.dialog_course_friday_course);
        mDateSaturday = findViewById(R.id.dialog_date_saturday);
        mCourseSaturdayCourse = findViewById(R.id.dialog_course_saturday_course);
        mDateSunday = findViewById(R.id.dialog_date_sunday);
        mCourseSundayCourse = findViewById(R.id.dialog_course_sunday_course);
        // A null or empty id leaves isTeacherLogin false. The flag must be set before any rows are
        // built, because initOneDayList reads it for every row.
        String teacherId = SharedPreferenceUtil.getTeacherId();
        if (teacherId != null && !"".equals(teacherId)) {
            isTeacherLogin = true;
        }


        // One formatter is shared by all day sections; it turns each section's first lesson start
        // time into the date label text.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日");
        if (scheduleBean != null) {
            unlessMondayContainer.setVisibility(View.VISIBLE);
            // Monday first, Sunday (key 0) last
            mWeekDatas = new ArrayList<>();
            mWeekDatas.add(scheduleBean.get_$1());
            mWeekDatas.add(scheduleBean.get_$2());
            mWeekDatas.add(scheduleBean.get_$3());
            mWeekDatas.add(scheduleBean.get_$4());
            mWeekDatas.add(scheduleBean.get_$5());
            mWeekDatas.add(scheduleBean.get_$6());
            mWeekDatas.add(scheduleBean.get_$0());

            // True if at least one day has a non-empty values list; null days and days with no
            // values leave it false.
            boolean hasSchedule = false;
            for (ScheduleListBean.DataBean.ScheduleBean scheduleBean : mWeekDatas) {
                if (scheduleBean != null) {
                    if (scheduleBean.getValues() == null || scheduleBean.getValues().size() == 0) {
                    } else {
                        hasSchedule = true;
                    }

                }
            }

            if (!hasSchedule) {
                mEmptyDataView.setVisibility(View.VISIBLE);
                mEmptyDataText.setText(context.getString(R.string.empty_lesson_this_week_text));
            } else {
                mEmptyDataView.setVisibility(View.GONE);
            }
            // Indexes 0 to 6 follow the order mWeekDatas was filled in, so each index pairs one
            // day's data with that day's label and row container.
            viewHideOrDisplay(mDateMonday, mCourseMondayCourse, 0, dayFormat);
            viewHideOrDisplay(mDateTuesday, mCourseTuesdayCourse, 1, dayFormat);
            viewHideOrDisplay(mDateWednesday, mCourseWednesdayCourse, 2, dayFormat);
            viewHideOrDisplay(mDateThursday, mCourseThursdayCourse, 3, dayFormat);
            viewHideOrDisplay(mDateFriday, mCourseFridayCourse, 4, dayFormat);
            viewHideOrDisplay(mDateSaturday, mCourseSaturdayCourse, 5, dayFormat);
            viewHideOrDisplay(mDateSunday, mCourseSundayCourse, 6, dayFormat);
        } else {
            unlessMondayContainer.setVisibility(View.GONE);
            // Rows and the date label go into the Monday views. For a null or empty list,
            // initOneDayList returns at once and the empty view below is shown instead.
            initOneDayList(dayFormat, lessonList, mDateMonday, mCourseMondayCourse);
            if (lessonList == null || lessonList.size() == 0) {
                mEmptyDataView.setVisibility(View.VISIBLE);
                mEmptyDataText.setText(context.getString(R.string.empty_lesson_this_week_text));
            } else {
                mEmptyDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Days that are null or have no values have both their label and row container hidden;
     * otherwise both are shown and filled.
     */
    private void viewHideOrDisplay(TextView mDateText, LinearLayout mCourseLinear, int i, SimpleDateFormat dayFormat) {
        ScheduleListBean.DataBean.ScheduleBean scheduleBean = mWeekDatas.get(i);
        if (scheduleBean == null || scheduleBean.getValues() == null || scheduleBean.getValues().size() == 0) {
            mCourseLinear.setVisibility(View.GONE);
            mDateText.setVisibility(View.GONE);
        } else {
            mCourseLinear.setVisibility(View.VISIBLE);
            mDateText.setVisibility(View.VISIBLE);
            traverseSchedule(dayFormat, mWeekDatas.get(i), mDateText, mCourseLinear);
        }
    }

    /**
     * Every values entry adds its lessons to the same container. The date label is rewritten for
     * each non-empty entry, so the last one decides its text.
     */
    private void traverseSchedule(SimpleDateFormat dayFormat, ScheduleListBean.DataBean.ScheduleBean sheduleBean, TextView mDateText, LinearLayout mCourseLinear) {
        for (int k = 0; k < sheduleBean.getValues().size(); k++) {
            initOneDayList(dayFormat, sheduleBean.getValues().get(k).getLessonList(), mDateText, mCourseLinear);
        }
    }

    /**
     * Fills one section. The label comes from the first lesson's start time, and one inflated row
     * is added per lesson in list order. A null or empty list changes nothing, and the label keeps
     * its old text.
     */
    private void initOneDayList(SimpleDateFormat dayFormat, List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> lessonList, TextView mDateText, LinearLayout mCourseMondayCourse) {
        if (lessonList == null || lessonList.size() == 0) {
            return;
        }
        // Start times are epoch milliseconds passed to Date, so the label shows the date and
        // weekday name of the first lesson only.
        long todayStartTime = lessonList.get(0).getStartTime();
        Date date = new Date(todayStartTime);
        String today = dayFormat.format(date);
        int week = StringUtil.getWeekOfDate(date);
        String weekOfDateString = StringUtil.getDayOfWeekName(week);
        mDateText.setText(today + " " + weekOfDateString);


        for (int j = 0; j < lessonList.size(); j++) {
            final ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean lessonListBean = lessonList.get(j);

            String clazzName = lessonListBean.getClazz().getName();
            // getNum is zero-based, so a num of 0 is passed to the row as lesson 1.
            int whichLesson = lessonListBean.getNum() + 1;
            String classRoomName = lessonListBean.getClassroom().getName();

            long startTime = lessonListBean.getStartTime();
            long endTime = lessonListBean.getEndTime();

            String teacherName = lessonListBean.getTeacher().getUserProfile().getName();
            // A missing count is shown as 0 rather than failing the string concatenation into the
            // count text.
            Integer studentCount = lessonListBean.getAllStudentCount();
            if(studentCount==null){
                studentCount = 0;
            }
            // The row is inflated with no parent and is attached by addView below, so it is not
            // added twice.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_index_recyclerview, null);
            TextView timeTxt = itemView.findViewById(R.id.item_time);
            TextView classNameTxt = itemView.findViewById(R.id.item_title);
            TextView classroomTxt = itemView.findViewById(R.id.item_classroom);
            TextView teacherNameTxt = itemView.findViewById(R.id.item_teacher);
            TextView studentCountTxt = itemView.findViewById(R.id.item_student_count);

            ClassesLogic.initClassListView(context, clazzName, whichLesson, classRoomName, teacherName, studentCount + "", startTime, endTime, classNameTxt, classroomTxt, teacherNameTxt, studentCountTxt, timeTxt, false);
            // The teacher name is set by initClassListView first, and only its visibility is
            // decided here.
            if (isTeacherLogin) {
                teacherNameTxt.setVisibility(View.GONE);
            } else {
                teacherNameTxt.setVisibility(View.VISIBLE);
            }

            // Rows are appended and the container is never cleared in this class, so every call
            // adds to what is already there.
            mCourseMondayCourse.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read when the row is tapped and sent as a string extra. The dialog
                    // is dismissed after the activity is started.
                    final int id = lessonListBean.getId();
                    Intent intent = new Intent(context, UpClassDetailActivity.class);
                    intent.putExtra("lessonId", id + "");
                    intent.putExtra("isTeacherLogin", isTeacherLogin);
                    context.startActivity(intent);
                    dismiss();
                }
            });

        }
    }

    /**
     * Rows use their own listeners set in initOneDayList, so this interface method has no work to
     * do.
     */
    @Override
    public void onClick(View v) {
    }

}
