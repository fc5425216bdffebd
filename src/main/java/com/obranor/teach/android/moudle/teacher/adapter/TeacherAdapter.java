/*
 * Binds teacher rows in one of two modes, fixed at construction. In management mode a row shows
 * the avatar, the name, a status label or a gender and degree line, and a next arrow. Tapping it
 * opens the apply-handling screen for teachers awaiting review, or the detail screen otherwise. In
 * schedule mode the row only marks the teacher whose id matches the preselected one. Tapping
 * returns that teacher to TeacherManagerActivity as its result and closes it.
 */
package com.obranor.teach.android.moudle.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.moudle.teacher.ui.DealTeacherApplyActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherDetailActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherManagerActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

/**
 * 教师列表Adapter
 */

public class TeacherAdapter extends BaseQuickAdapter<TeacherBean,BaseViewHolder> {
    /**
     * True when picking a teacher for a schedule, false for the management list; both convert and
     * the click handler read it.
     */
    private boolean isSchedule;
    /**
     * Id of the teacher to mark as chosen in schedule mode; 0 marks no row.
     */
    private int currentSelectTeacherId;

    public TeacherAdapter(int layoutResId, List<TeacherBean> data,boolean isSchedule,int teacherId) {
        super(layoutResId, data);
        this.isSchedule=isSchedule;
        this.currentSelectTeacherId=teacherId;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, TeacherBean dataBean) {
        // Every item must carry a user profile, because its avatar and name are read without a
        // check.
        final UserProfileBean userProfile = dataBean.getUserProfile();
        final TeacherBean currentBean=dataBean;
        SimpleDraweeView imageView = (SimpleDraweeView) baseViewHolder.getView(R.id.item_teacher_manager_icon);
        // With no avatar the image is explicitly set to a null Uri rather than left unchanged; the
        // cast selects the Uri overload of setImageURI.
        if (userProfile.getAvatar() != null)
            imageView.setImageURI(Uri.parse(userProfile.getAvatar().getUrl()));
        else
            imageView.setImageURI((Uri) null);
        String name = userProfile.getName();
        TextView nameTxt = (TextView) baseViewHolder.getView(R.id.item_teacher_manager_name);
        nameTxt.setText(name);
        ImageView nextIcon = (ImageView) baseViewHolder.getView(R.id.item_teacher_manager_nexticon);
        if(!isSchedule){
            initNormalUI(baseViewHolder, dataBean, userProfile, nextIcon);
        }else{
            // Example: with teacherId 7, only the row whose bean id is 7 shows the select icon.
            // With 0, no row does, even one whose id is 0.
            if(currentSelectTeacherId!=0&&currentBean.getId()==currentSelectTeacherId){
                nextIcon.setImageResource(R.mipmap.icon_select);
                nextIcon.setVisibility(View.VISIBLE);
            }else{
                nextIcon.setVisibility(View.GONE);
            }
            // Schedule rows hide the gender and degree line that management rows show.
            baseViewHolder.setVisible(R.id.item_teacher_manager_sex_age,false);
        }
        final RelativeLayout managerContainer=baseViewHolder.getView(R.id.item_teacher_manager_container);
        managerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil.clickEffect(managerContainer);
                if(!isSchedule){
                    // A teacher awaiting approval opens the apply screen with the id as a string,
                    // e.g. 15 becomes "15". Any other status opens the detail screen with the
                    // whole bean.
                    if (currentBean.getStatus() == TeacherBean.STATUS_WAIT_ALLOW) {
                        Intent intent = new Intent(mContext, DealTeacherApplyActivity.class);
                        intent.putExtra("teacherId", "" + currentBean.getId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("teacher", currentBean);
                        // The position is read from the holder at click time rather than captured
                        // during binding, so it reflects where the row sits when tapped.
                        bundle.putInt("position",baseViewHolder.getAdapterPosition());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }else{
                    // Requires the context to be TeacherManagerActivity. The chosen bean is
                    // returned under "teacherBean" with RESULT_OK, and then that activity
                    // finishes.
                    Intent intent=new Intent();
                    intent.putExtra("teacherBean",currentBean);
                    ((TeacherManagerActivity)mContext).setResult(Activity.RESULT_OK,intent);
                    ((TeacherManagerActivity)mContext).finish();
                }
            }
        });
    }

    /**
     * Fills the management-mode parts of a row: the next arrow, one of four status treatments and
     * the gender and degree text. A working teacher shows the gender and degree text and hides the
     * cutoff line. The other three listed statuses hide that text and show their label with the
     * cutoff line instead.
     */
    private void initNormalUI(BaseViewHolder baseViewHolder, TeacherBean dataBean, UserProfileBean userProfile, ImageView nextIcon) {
        nextIcon.setVisibility(View.VISIBLE);
        nextIcon.setImageResource(R.mipmap.icon_next);
        baseViewHolder.setVisible(R.id.item_teacher_manager_sex_age,true);
        TextView mSexTxt = (TextView) baseViewHolder.getView(R.id.item_teacher_manager_sex_age);
        TextView mTips = (TextView) baseViewHolder.getView(R.id.item_teacher_manager_wait_activation);
        if (dataBean.getStatus() == TeacherBean.STATUS_NOT_ACTIVE) {
            //待激活
            mSexTxt.setVisibility(View.GONE);
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(mContext.getString(R.string.wait_activation));
            baseViewHolder.setVisible(R.id.item_teacher_manager_cutoff_rule,true);
        } else if (dataBean.getStatus() == TeacherBean.STATUS_WORKING) {
            //正常显示
            baseViewHolder.setVisible(R.id.item_teacher_manager_cutoff_rule,false);
            mSexTxt.setVisibility(View.VISIBLE);
            mTips.setVisibility(View.GONE);
        } else if (dataBean.getStatus() == TeacherBean.STATUS_LEAVE) {
            //已离职
            mSexTxt.setVisibility(View.GONE);
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(mContext.getString(R.string.teacher_quit_text));
            baseViewHolder.setVisible(R.id.item_teacher_manager_cutoff_rule,true);
        } else if (dataBean.getStatus() == TeacherBean.STATUS_WAIT_ALLOW) {
            //待审核
            mSexTxt.setVisibility(View.GONE);
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(mContext.getString(R.string.teacher_audit_text));
            baseViewHolder.setVisible(R.id.item_teacher_manager_cutoff_rule,true);
        }
        // Degree codes 1 to 5 map to string resources; 0 and any other code leave the degree
        // empty.
        String degree = "";
        switch (dataBean.getUserProfile().getDegree()) {
            case 0:
                degree = "";
                break;
            case 1:
                degree = mContext.getString(R.string.degree_senior_high_school);
                break;
            case 2:
                degree = mContext.getString(R.string.degree_junior_college);
                break;
            case 3:
                //本科
                degree = mContext.getString(R.string.degree_regular_college);
                break;
            case 4:
                //硕士
                degree = mContext.getString(R.string.degree_graduate_student);
                break;
            case 5:
                //博士
                degree = mContext.getString(R.string.degree_doctor);
                break;
        }
        // Gender 1 or 2 gives the gender word, followed by a full-width comma and the degree when
        // there is one. For example, gender 2 with degree 3 gives the woman string, the comma,
        // then the regular-college string. With any other gender the text is the degree alone, or
        // a single placeholder character when the degree is empty.
        StringBuffer binfo = new StringBuffer();
        if (userProfile.getGender() == 1) {
            binfo.append(mContext.getResources().getString(R.string.sex_man));
            if (!StringUtil.isEmpty(degree))
                binfo.append("，").append(degree);
        } else if (userProfile.getGender() == 2) {
            binfo.append(mContext.getResources().getString(R.string.sex_woman));
            if (!StringUtil.isEmpty(degree))
                binfo.append("，").append(degree);
        } else {
            if (!StringUtil.isEmpty(degree))
                binfo.append(degree);
            else
                binfo.append("一");
        }
        // The text is set even when the status branch above has hidden this view.
        mSexTxt.setText(binfo);
    }
}
