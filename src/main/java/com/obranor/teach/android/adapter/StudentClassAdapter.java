/*
 * Lists the classes one student is enrolled in and lets the user remove the student from a class.
 * Each row shows the class name, a course summary and the fee; a tap opens a confirmation dialog
 * whose confirm button shows the host's loading state and asks the presenter to leave the class.
 * The presenter reports back through onLeaveClass, which closes the dialog and loading state,
 * shows a toast and, on success, posts four EventBus events, one carrying the decremented class
 * count. The host context must be a StudentClassActivity, since both paths cast it.
 */
package com.obranor.teach.android.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.StuDetailUpdateClassEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.presenter.student.impl.StudentClassPresenterImpl;
import com.obranor.teach.android.ui.student.StudentClassActivity;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.student.IStudentClassView;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudentClassAdapter extends BaseQuickAdapter<ClassBaseBean,BaseViewHolder> implements IStudentClassView{

    /**
     * Groups integer digits by thousands and keeps up to two decimals, dropping trailing zeros:
     * 12345.6 formats as "12,345.6", 1000 as "1,000".
     */
    private NumberFormat nf = new DecimalFormat( "###,###,###,###.##");
    private List<ClassBaseBean> dataLists;
    /**
     * Holds only the most recently opened dialog; onLeaveClass dismisses whichever one this field
     * points at.
     */
    private SweetAlertDialog dialog;
    private String mStuName;
    private String mStuId;
    /**
     * Starts at the size of the list passed in and is only decremented on a successful leave; the
     * list itself is not changed here.
     */
    private int classCount;
    private StudentClassPresenterImpl mPresenter;

    public StudentClassAdapter(int layoutResId, List<ClassBaseBean> data, String stuName,String studentId) {
        super(layoutResId, data);
        mStuName=stuName;
        mStuId=studentId;
        dataLists=data;
        classCount=data.size();
        // The adapter passes itself as the view, so leave results arrive on onLeaveClass.
        mPresenter=new StudentClassPresenterImpl(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassBaseBean item) {
        helper.setText(R.id.item_parent_manager_or_class_name,item.getName());
        TextView mDesc=(TextView)helper.getView(R.id.item_parent_manager_type);
        mDesc.setVisibility(View.VISIBLE);
        //描述：课程名，每节时长，一共多少节
        CourseBean course=item.getCourse();
        if(course!=null){
            String lessonName=course.getName();
            int lessonCount=course.getLessonCount();
            int lessonTime=course.getLessonTime();
            // Treats the lesson length as milliseconds and converts to whole minutes, truncating:
            // 2,700,000 gives 45, and 2,759,999 also gives 45.
            int lessMaxTime=lessonTime/1000/60;
            mDesc.setText(lessonName+"，"+"每节"+lessMaxTime+"分钟，"+"共"+lessonCount+"节");
        }else{
            // Cleared explicitly so a recycled row without a course does not keep another class's
            // description.
            mDesc.setText("");
        }
        helper.setVisible(R.id.item_parent_manager_icon,false);
        String price = nf.format(item.getFee());
        helper.setText(R.id.item_parent_manager_phone_or_class_price,"￥"+price);
        helper.setTextColor(R.id.item_parent_manager_phone_or_class_price,mContext.getResources().getColor(R.color.orange));

        RelativeLayout relativeLayout=(RelativeLayout)helper.getView(R.id.item_parent_or_class_container);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                dialog.setTitleText("取消选班").setContentText(mContext.getResources().getString(R.string.stu_class_confirm_leave_tips)+mStuName
                        +mContext.getResources().getString(R.string.stu_class_leave)+item.getName()).setConfirmText(mContext.getString(R.string.confirm))
                        .setCancelText(mContext.getString(R.string.cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ((StudentClassActivity)mContext).showLoading();
                                // The class id is turned into a string by concatenation; the
                                // student id is the one given at construction.
                                mPresenter.leaveClass(mContext,mContext,"",item.getId()+"",mStuId);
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
        dialog.dismiss();
        ((StudentClassActivity)mContext).dismissLoading();
        // Code 1 is treated as success, 2 as a failed delete, and any other code is turned into a
        // message by TipsUtil.
        switch (resultBean.getResultCode()){
            case 1:
                ToastUtil.shortShow(mContext.getString(R.string.delete_success));
                classCount--;
                EventBus.getDefault().post(new UpdateStu(1));
                // Carries the count after the decrement, e.g. a student listed in 3 classes
                // reports 2 after one leave.
                EventBus.getDefault().post(new UpdateStudentDetailEvent(classCount));
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new StuDetailUpdateClassEvent());
                break;
            case 2:
                ToastUtil.shortShow(mContext.getString(R.string.delete_fail));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
        }
    }
}
