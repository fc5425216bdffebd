/*
 * Lists the classes a student belongs to and lets the user remove the student from one after a
 * confirmation dialog. The adapter acts as its own presenter view. Confirming shows a loading
 * state on the hosting StudentClassActivity and asks StudentClassPresenterImpl to leave the class.
 * The presenter reports back through onLeaveClass, which on success lowers a running class count
 * and posts update events so other screens can refresh.
 */
package com.obranor.teach.android.moudle.student.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentClassPresenterImpl;
import com.obranor.teach.android.moudle.student.ui.StudentClassActivity;
import com.obranor.teach.android.moudle.student.view.IStudentClassView;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudentClassAdapter extends BaseQuickAdapter<ClassBaseBean, BaseViewHolder>implements IStudentClassView {

    /**
     * The student name appears in the confirmation text; the id is sent with the leave request.
     */
    private String mStuName, mStuId;
    /**
     * Groups thousands with commas and keeps at most two decimals, so 1234567.5 formats as
     * 1,234,567.5.
     */
    private NumberFormat nf = new DecimalFormat("###,###,###,###.##");
    /**
     * Holds the most recently opened confirmation dialog, which onLeaveClass dismisses.
     */
    private SweetAlertDialog dialog;
    private StudentClassPresenterImpl mPresenter;
    private List<ClassBaseBean> dataLists;
    /**
     * Starts at the initial list size and is decremented on each successful leave; the new value
     * is sent in UpdateStudentDetailEvent.
     */
    private int classCount;

    public StudentClassAdapter(int layoutResId, List<ClassBaseBean> data,String stuName, String studentId) {
        super(layoutResId, data);
        mStuName = stuName;
        mStuId = studentId;
        dataLists = data;
        classCount = data.size();
        // The presenter receives this adapter as its view, so results arrive in the callbacks
        // below.
        mPresenter = new StudentClassPresenterImpl(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassBaseBean item) {
        helper.setText(R.id.item_parent_manager_or_class_name, item.getName());
        TextView mDesc = helper.getView(R.id.item_parent_manager_type);
        mDesc.setVisibility(View.VISIBLE);

        final CourseBaseBean course = item.getCourse();
        String price = mContext.getString(R.string.rmb_unit) + nf.format(item.getFee());
        // Without a course, the description text is cleared.
        if (course != null) {
            String lessonName = course.getName();
            Integer lessonCount = item.getLessonCount();
            int lessonTime = course.getLessonTime();
            // Converts lesson length from milliseconds to minutes with truncating integer
            // division, so 2700000 gives 45.
            int lessMaxTime = lessonTime / 1000 / 60;
            // A null count and a zero count both show 0 lessons in the description.
            if (lessonCount == null || lessonCount == 0) {
                mDesc.setText(lessonName + "，每节" + lessMaxTime + "分钟，共0节，" + price);
            } else {
                mDesc.setText(lessonName + "，每节" + lessMaxTime + "分钟，共" + lessonCount + "节，" + price);
            }
        } else {
            mDesc.setText("");
        }

        helper.setVisible(R.id.item_parent_manager_icon, false);

        RelativeLayout relativeLayout = helper.getView(R.id.item_parent_or_class_container);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap and stored in the field so the result
                // callback can close it.
                dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                dialog.setTitleText(mContext.getString(R.string.cancel_choose_class))
                        .setContentText(mContext.getResources().getString(R.string.stu_class_confirm_leave_tips) + mStuName + mContext.getResources().getString(R.string.stu_class_leave) + item.getName())
                        .setConfirmText(mContext.getString(R.string.confirm)).setCancelText(mContext.getString(R.string.cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ((StudentClassActivity)mContext).showLoading();
                                // The cast above requires the adapter's context to be a
                                // StudentClassActivity; the matching dismissLoading happens in
                                // onLeaveClass.
                                mPresenter.leaveClass(mContext, mContext, "", item.getId()+"", mStuId);
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onClassListResult(ClassBean classBean) {

    }

    @Override
    public void onLeaveClass(ResultBean resultBean) {
        // Closes the dialog and the loading state before handling the result code, whatever that
        // code is.
        dialog.dismiss();
        ((StudentClassActivity) mContext).dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(mContext.getString(R.string.delete_success));
                // Success decrements classCount and posts four events for other screens to refresh
                // from, including UpdateStudentDetailEvent carrying the new count.
                classCount--;
                EventBus.getDefault().post(new UpdateStu(1));
                EventBus.getDefault().post(new UpdateStudentDetailEvent(classCount));
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new StuDetailUpdateClassEvent());
                break;
            // Code 2 shows the delete-failed toast; any other code gets its message from TipsUtil.
            case 2:
                ToastUtil.shortShow(mContext.getString(R.string.delete_fail));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
