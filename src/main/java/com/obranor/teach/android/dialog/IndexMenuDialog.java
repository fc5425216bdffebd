/*
 * Shows a bottom menu of scheduling shortcuts and turns each tap into either an activity launch or
 * an event on the default EventBus. onCreate sets the layout and binds the annotated fields
 * through ButterKnife. Every click lands in onViewClicked, which acts on the view id and then
 * dismisses. dismiss unbinds, so the bound fields become null once the menu closes.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.event.IndexMenuClickEvent;
import com.obranor.teach.android.moudle.classes.ui.AddClassActivity;
import com.obranor.teach.android.moudle.classroom.ui.AddClassRoomActivity;
import com.obranor.teach.android.moudle.course.ui.AddCourseActivity;
import com.obranor.teach.android.moudle.student.ui.AddStudentActivity;

import org.greenrobot.eventbus.EventBus;

public class IndexMenuDialog extends BaseBottomDialog {


    @Bind(R.id.schedule_tips_add_class_container)
    RelativeLayout mAddClassContainer;
    @Bind(R.id.schedule_tips_add_course_container)
    RelativeLayout mAddCourseContainer;
    @Bind(R.id.schedule_tips_add_student_container)
    RelativeLayout mAddStudentContainer;
    @Bind(R.id.schedule_tips_schedule_byweek_container)
    RelativeLayout mScheduleByweekContainer;
    @Bind(R.id.schedule_tips_schedule_random_container)
    RelativeLayout mScheduleRandomContainer;
    @Bind(R.id.schedule_tips_add_classroom_container)
    RelativeLayout mAddClassroomContainer;
    @Bind(R.id.schedule_tips_scanner_container)
    RelativeLayout mScannerContainer;
    @Bind(R.id.tips_btn_close)
    ImageView tipsBtnClose;
    /**
     * Kept so that onViewClicked can build intents from it and start activities with it.
     */
    private Context context;

    public IndexMenuDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schedule);
        // Binding has to follow setContentView, because it looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding nulls the eight view fields, so any code that reads them after dismissal sees
        // null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.schedule_tips_add_class_container, R.id.schedule_tips_add_course_container, R.id.schedule_tips_add_student_container, R.id.schedule_tips_schedule_byweek_container, R.id.schedule_tips_schedule_random_container, R.id.schedule_tips_add_classroom_container,R.id.schedule_tips_scanner_container, R.id.tips_btn_close})
    public void onViewClicked(View view) {
        // Views without a case, such as the close icon, skip the switch and only reach the dismiss
        // below.
        switch (view.getId()) {
            case R.id.schedule_tips_add_class_container:
                context.startActivity(new Intent(context, AddClassActivity.class));
                break;
            case R.id.schedule_tips_add_course_container:
                context.startActivity(new Intent(context, AddCourseActivity.class));
                break;
            case R.id.schedule_tips_add_student_container:
                context.startActivity(new Intent(context, AddStudentActivity.class));
                break;
            case R.id.schedule_tips_schedule_byweek_container:
                // The event carries a code that tells subscribers which entry was tapped: 1 here,
                // 2 for the random entry and 0 for the scanner entry.
                EventBus.getDefault().post(new IndexMenuClickEvent(1));
                break;
            case R.id.schedule_tips_schedule_random_container:
                EventBus.getDefault().post(new IndexMenuClickEvent(2));
                break;
            case R.id.schedule_tips_add_classroom_container:
                context.startActivity(new Intent(context, AddClassRoomActivity.class));
                break;
            case R.id.schedule_tips_scanner_container:
                EventBus.getDefault().post(new IndexMenuClickEvent(0));
                break;
        }
        // Runs for every id, so each tap closes the menu, including a tap that starts an activity.
        dismiss();
    }
}
