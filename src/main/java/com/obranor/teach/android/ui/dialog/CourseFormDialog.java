/*
 * Builds a lesson timetable in a bottom dialog, either for a whole week or for one day. The week
 * constructor stores a schedule whose seven day buckets onCreate maps onto Monday-to-Sunday rows,
 * hiding days with nothing in them. The list constructor stores a single day's lessons, which go
 * into the Monday row alone while the other days' container is hidden. For every lesson,
 * initOneDayList inflates a row with its times, class, room and, for non-teacher users, the
 * teacher name; tapping the row opens LessonDetailActivity and closes the dialog. An empty-state
 * view appears when there is nothing to show.
 */
package com.obranor.teach.android.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.model.bean.ScheduleListBean;
import com.obranor.teach.android.ui.LessonDetailActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseFormDialog extends BaseBottomDialog implements View.OnClickListener {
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
    private View mEmptyDataView;
    private TextView mEmptyDataText;
    private LinearLayout mContentContainer;
    private LinearLayout unlessMondayContainer;
    /**
     * Seven day buckets in display order, filled only in week mode; viewHideOrDisplay indexes it
     * from 0 to 6.
     */
    private List<ScheduleListBean.DataBean.ScheduleBean> mWeekDatas;
    /**
     * Set in onCreate from the stored teacher id; decides the name truncation length, teacher-name
     * visibility and the flag passed to the lesson detail screen.
     */
    private boolean isTeacherLogin = false;
    private List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> lessonList;
    private Context context;
    private ScheduleListBean.DataBean scheduleBean;
    private int height;

    /**
     * Week mode: lessonList stays null and scheduleBean drives onCreate.
     */
    public CourseFormDialog(Context context, OnClickBottomItemListener listener, ScheduleListBean.DataBean dataBean, int height) {
        super(context, listener);
        this.context = context;
        this.scheduleBean = dataBean;
        this.height = height;
    }

    /**
     * Day mode: scheduleBean stays null, which is what onCreate tests to choose this path.
     */
    public CourseFormDialog(Context context, OnClickBottomItemListener listener, List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> valuesBeanList, int height) {
        super(context, listener);
        this.lessonList = valuesBeanList;
        this.height = height;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_course_form);
        mEmptyDataView = findViewById(R.id.empty_view);
        mEmptyDataText = (TextView) findViewById(R.id.content_text);
        mContentContainer = (LinearLayout) findViewById(R.id.dialog_content_container);
        mDateMonday = (TextView)findViewById(R.id.dialog_date_monday);
        mCourseMondayCourse = (LinearLayout)findViewById(R.id.dialog_course_monday_course);
        unlessMondayContainer = (LinearLayout)findViewById(R.id.dialog_course_unlessMondayContainer);
        mDateTuesday = (TextView)findViewById(R.id.dialog_date_tuesday);
        mCourseTuesdayCourse = (LinearLayout)findViewById(R.id.dialog_course_tuesday_course);
        mDateWednesday = (TextView)findViewById(R.id.dialog_date_wednesday);
        mCourseWednesdayCourse = (LinearLayout)findViewById(R.id.dialog_course_wednesday_course);
        mDateThursday = (TextView)findViewById(R.id.dialog_date_thursday);
        mCourseThursdayCourse = (LinearLayout)findViewById(R.id.dialog_course_thursday_course);
        mDateFriday = (TextView)findViewById(R.id.dialog_date_friday);
        mCourseFridayCourse = (LinearLayout)findViewById(R.id.dialog_course_friday_course);
        mDateSaturday = (TextView)findViewById(R.id.dialog_date_saturday);
        mCourseSaturdayCourse = (LinearLayout)findViewById(R.id.dialog_course_saturday_course);
        mDateSunday = (TextView)findViewById(R.id.dialog_date_sunday);
        mCourseSundayCourse = (LinearLayout)findViewById(R.id.dialog_course_sunday_course);

        // Any non-null, non-empty teacher id counts as a teacher login.
        String teacherId = SharedPreferenceUtil.getTeacherId();
        if (teacherId != null && !"".equals(teacherId)) {
            isTeacherLogin = true;
        }
        // Header date pattern with year, month and day each followed by its Chinese unit
        // character, using the default locale and time zone.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日");
        if (scheduleBean != null) {
            unlessMondayContainer.setVisibility(View.VISIBLE);
            mWeekDatas = new ArrayList<>();
            // Order matters: get_$1 through get_$6 then get_$0 fill indexes 0 to 5 and 6, which
            // the calls below bind to the Monday through Sunday rows.
            mWeekDatas.add(scheduleBean.get_$1());
            mWeekDatas.add(scheduleBean.get_$2());
            mWeekDatas.add(scheduleBean.get_$3());
            mWeekDatas.add(scheduleBean.get_$4());
            mWeekDatas.add(scheduleBean.get_$5());
            mWeekDatas.add(scheduleBean.get_$6());
            mWeekDatas.add(scheduleBean.get_$0());
            boolean hasSchedule = false;
            // The empty view shows only when every bucket is null or has an empty values list; one
            // non-empty bucket is enough to hide it.
            for (ScheduleListBean.DataBean.ScheduleBean scheduleBean : mWeekDatas) {
                if (scheduleBean != null && scheduleBean.getValues() != null && scheduleBean.getValues().size() != 0) {
                    hasSchedule = true;
                }
            }
            if (!hasSchedule) {
                mEmptyDataView.setVisibility(View.VISIBLE);
                mEmptyDataText.setText(context.getString(R.string.empty_lesson_this_week_text));
            } else {
                mEmptyDataView.setVisibility(View.GONE);
            }

            viewHideOrDisplay(mDateMonday, mCourseMondayCourse, 0, dayFormat);
            viewHideOrDisplay(mDateTuesday, mCourseTuesdayCourse, 1, dayFormat);
            viewHideOrDisplay(mDateWednesday, mCourseWednesdayCourse, 2, dayFormat);
            viewHideOrDisplay(mDateThursday, mCourseThursdayCourse, 3, dayFormat);
            viewHideOrDisplay(mDateFriday, mCourseFridayCourse, 4, dayFormat);
            viewHideOrDisplay(mDateSaturday, mCourseSaturdayCourse, 5, dayFormat);
            viewHideOrDisplay(mDateSunday, mCourseSundayCourse, 6, dayFormat);
        } else {
            unlessMondayContainer.setVisibility(View.GONE);
            // Day mode reuses the Monday date text and course container for the single list;
            // initOneDayList returns at once on a null or empty list, so the empty view below is
            // then shown instead.
            initOneDayList(dayFormat, lessonList,mDateMonday,mCourseMondayCourse);
            if (lessonList != null && lessonList.size() != 0) {
                mEmptyDataView.setVisibility(View.GONE);
            } else {
                mEmptyDataView.setVisibility(View.VISIBLE);
                mEmptyDataText.setText(context.getString(R.string.empty_lesson_this_week_text));
            }
        }
    }


    /**
     * The two views belong to the day selected by num, whatever their parameter names. A day with
     * a null bucket or no values has both its date and course views hidden; otherwise they are
     * shown and filled.
     */
    private void viewHideOrDisplay(TextView mDateMonday, LinearLayout mCourseMondayCourse, int num, SimpleDateFormat dayFormat) {
        ScheduleListBean.DataBean.ScheduleBean scheduleBean = mWeekDatas.get(num);
        if (scheduleBean == null || scheduleBean.getValues() == null || scheduleBean.getValues().size() == 0) {
            mCourseMondayCourse.setVisibility(View.GONE);
            mDateMonday.setVisibility(View.GONE);
        } else {
            mCourseMondayCourse.setVisibility(View.VISIBLE);
            mDateMonday.setVisibility(View.VISIBLE);
            traverseSchedule(dayFormat, mWeekDatas.get(num), mDateMonday, mCourseMondayCourse);
        }
    }


    /**
     * Calls initOneDayList once per values entry, so lessons from all entries are appended to the
     * same container. The date header is rewritten each time, ending with the first lesson of the
     * last non-empty entry.
     */
    private void traverseSchedule(SimpleDateFormat dayFormat, ScheduleListBean.DataBean.ScheduleBean scheduleBean, TextView mDateMonday, LinearLayout mCourseMondayCourse) {
        for (int i = 0; i < scheduleBean.getValues().size(); i++) {
            List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> lessonListBeanList = scheduleBean.getValues().get(i).getLessonList();
            initOneDayList(dayFormat, lessonListBeanList,mDateMonday, mCourseMondayCourse);
        }
    }

    /**
     * Returns without touching the views for a null or empty list. Otherwise the header takes the
     * first lesson's start time as the day, with a weekday name from StringUtil, and one inflated
     * row per lesson is appended to the container in list order.
     */
    private void initOneDayList(SimpleDateFormat dayFormat, List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> lessonListBeanList,TextView mDateMonday, LinearLayout mCourseMondayCourse) {
        final List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean> valuesBeanList = lessonListBeanList;
        long todayStartTime = 0L;
        if (valuesBeanList == null || valuesBeanList.size() == 0) {
            return;
        } else {
            todayStartTime = valuesBeanList.get(0).getStartTime();
            Date date = new Date(todayStartTime);
            String today = dayFormat.format(date);
            int i = StringUtil.getWeekOfDate(date);
            String weekOfDateString = StringUtil.getDayOfWeekName(i);
            mDateMonday.setText(today +" "+weekOfDateString);
        }
        for (int i = 0; i<  valuesBeanList.size();i++) {
            final ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean lessonListBean = valuesBeanList.get(i);
            // Lesson numbers are shown one higher than getNum, so num 0 is displayed as lesson 1
            // inside the 第…节课 wording.
            String clazzName = lessonListBean.getClazz().getName()+"第"+(lessonListBean.getNum()+1)+"节课";
            String classRoomName = lessonListBean.getClassroom().getName();
            long startTime = lessonListBean.getStartTime();
            long endTime = lessonListBean.getEndTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            // Class, classroom, teacher and the teacher's profile are read for every lesson, even
            // when the teacher name is not shown, so none of them may be null.
            String teacherName = lessonListBean.getTeacher().getUserProfile().getName();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.layout_course_lesson_item,null);
            TextView timeTxt = (TextView)view.findViewById(R.id.layout_lesson_item_time);
            TextView classNameTxt = (TextView)view.findViewById(R.id.layout_lesson_item_classname);
            TextView classNumTxt = (TextView)view.findViewById(R.id.layout_lesson_item_classNum);
            TextView teacherNameTxt = (TextView)view.findViewById(R.id.layout_lesson_item_teachname);
            // Times print as HH:mm start and end joined by a tilde, with both values taken as
            // epoch milliseconds.
            timeTxt.setText(dateFormat.format(new Date(startTime)) + "~"+dateFormat.format(new Date(endTime)));
            // Teachers get up to 10 characters of class name and other users 7; see
            // formatClassName.
            if (isTeacherLogin) {
                formatClassName(clazzName, classNameTxt,10);
            } else {
                formatClassName(clazzName, classNameTxt,7);
            }
            classNumTxt.setText(classRoomName);
            if (isTeacherLogin) {
                teacherNameTxt.setVisibility(View.GONE);
            } else {
                teacherNameTxt.setVisibility(View.VISIBLE);
                teacherNameTxt.setText(teacherName);
            }
            mCourseMondayCourse.addView(view);
            // The listener captures this lesson's bean and reads isTeacherLogin when tapped. The
            // lesson id goes in as a string extra under lessonId, then the dialog is dismissed
            // after the activity starts.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long id = lessonListBean.getId();
                    Intent intent = new Intent(context, LessonDetailActivity.class);
                    intent.putExtra("lessonId",lessonListBean.getId() + "");
                    intent.putExtra("isTeacherLogin", isTeacherLogin);
                    context.startActivity(intent);
                    dismiss();
                }
            });
        }
    }

    /**
     * Cuts names longer than length and adds an ellipsis: with length 10, a 12-character name
     * becomes its first 10 characters plus "...", while a name of exactly 10 is kept whole.
     */
    private void formatClassName(String clazzName, TextView classNameTxt,int length) {
        if (clazzName.length() > length) {
            classNameTxt.setText(clazzName.substring(0,length)+"...");
        } else {
            classNameTxt.setText(clazzName);
        }
    }

    /**
     * Lesson rows use their own listeners; this method does nothing.
     */
    @Override
    public void onClick(View view) {
    }
}
