/*
 * Binds teacher records to list rows in one of two modes chosen at construction. In the normal
 * mode a row shows name, avatar, and either a wait/quit tip or a line combining gender, age and
 * degree, and a tap opens TeacherDetailActivity with the record and the row position. In schedule
 * mode the detail line and arrow are hidden, and a tap returns the teacher's name and id to the
 * calling screen as RESULT_OK and finishes it, so the host must then be a TeacherManagerActivity.
 */
package com.obranor.teach.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.ui.teacher.TeacherDetailActivity;
import com.obranor.teach.android.ui.teacher.TeacherManagerActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder>{

    /**
     * Read on every bind and on every click, so it decides both the row layout and what a tap
     * does.
     */
    private boolean isSchedule;
    public TeacherAdapter(int layoutResId, List<TeacherBean> data,boolean isSchedule) {
        super(layoutResId, data);
        this.isSchedule=isSchedule;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TeacherBean dataBean) {
        UserProfileBean userProfile = dataBean.getUserProfile();
        final   TeacherBean currentBean = dataBean;

        SimpleDraweeView imageView = (SimpleDraweeView)baseViewHolder.getView(R.id.item_teacher_manager_icon);
        if(userProfile.getAvatar()!=null){
            imageView.setImageURI(Uri.parse(userProfile.getAvatar().getUrl()));
        }
        final String name = userProfile.getName();
        TextView nameTxt = (TextView)baseViewHolder.getView(R.id.item_teacher_manager_name);
        nameTxt.setText(name);

        // The arrow and detail line are set visible here and hidden in the else branch, so each
        // recycled row gets the state of the current mode.
        if(!isSchedule){
            baseViewHolder.setVisible(R.id.item_teacher_manager_nexticon,true);
            baseViewHolder.setVisible(R.id.item_teacher_manager_sex_age,true);
            //计算年龄
            String birthString=userProfile.getBirthday();
            int age=0;
            if(birthString!=null&&!"".equals(birthString)){
                // Same parsing as the student list: the last character is dropped before yyyyMMdd
                // parsing, and on a ParseException age stays 0 so no age is shown.
                String birthday=userProfile.getBirthday().substring(0,userProfile.getBirthday().length()-1);
                SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
                try {
                    Date dateBirth = sdf.parse(birthday);
                    Date currentDate=new Date();
                    int day = (int) (StringUtil.calDateDifferent(currentDate, dateBirth) / (60 * 60 * 24));
                    // Whole 365-day years, truncated: a day count of 12,000 gives 32.
                    age = day / 365;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            TextView mSexTxt=(TextView)baseViewHolder.getView(R.id.item_teacher_manager_sex_age);
            TextView mTips=(TextView)baseViewHolder.getView(R.id.item_teacher_manager_wait_activation);
            // Status 1 and 3 replace the sex line with the tip text: the wait text for 1, the quit
            // text for 3. Other status values leave visibility as it was.
            if(dataBean.getStatus()==1){
                mSexTxt.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(mContext.getString(R.string.wait_activation));
                // The cutoff rule is shown together with the tip, and hidden again for status 2.
                baseViewHolder.setVisible(R.id.item_teacher_manager_cutoff_rule,true);
            }else if(dataBean.getStatus()==2){
                baseViewHolder.setVisible(R.id.item_teacher_manager_cutoff_rule,false);
                mSexTxt.setVisibility(View.VISIBLE);
                mTips.setVisibility(View.GONE);
            }else if(dataBean.getStatus()==3){
                mSexTxt.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(mContext.getString(R.string.teacher_quit_text));
                baseViewHolder.setVisible(R.id.item_teacher_manager_cutoff_rule,true);
            }
            //老师列表的描述：性别，年龄，学历
            String degree="";
            // Values 1 to 5 map to degree strings; 0 and any other value leave degree empty, so it
            // is skipped below.
            switch (dataBean.getUserProfile().getDegree()){
                case 0:
                    degree="";
                    break;
                case 1:
                    degree= mContext.getString(R.string.degree_senior_high_school);
                    break;
                case 2:
                    degree= mContext.getString(R.string.degree_junior_college);
                    break;
                case 3:
                    degree= mContext.getString(R.string.degree_regular_college);
                    break;
                case 4:
                    degree= mContext.getString(R.string.degree_graduate_student);
                    break;
                case 5:
                    degree= mContext.getString(R.string.degree_doctor);
                    break;
            }
            // Parts join with the full-width comma; the gender word leads when gender is 1 or 2,
            // and age and degree are each added only when present. Example: gender 2, age 30,
            // degree 3 gives the woman string, then "，30岁", then "，" and the regular-college
            // string.
            StringBuffer binfo = new StringBuffer();
            if(userProfile.getGender()==1){
                binfo.append(mContext.getResources().getString(R.string.sex_man));
                if(age>0){
                    binfo.append("，" + age + "岁");
                }
                if(!StringUtil.isEmpty(degree)){
                    binfo.append("，" + degree);
                }
                mSexTxt.setText(binfo.toString());
            } else if(userProfile.getGender()==2){
                binfo.append(mContext.getResources().getString(R.string.sex_woman));
                if(age>0){
                    binfo.append("，" + age + "岁");
                }
                if(!StringUtil.isEmpty(degree)){
                    binfo.append("，" + degree);
                }
                mSexTxt.setText(binfo.toString());
            }else {
                // With an unknown gender nothing precedes the age, so the first part carries no
                // leading comma: age 0 and degree 5 give just the doctor string.
                if(age>0){
                    binfo.append(age + "岁");
                    if(!StringUtil.isEmpty(degree)){
                        binfo.append("，" + degree);
                    }
                }else{
                    if(!StringUtil.isEmpty(degree)){
                        binfo.append(degree);
                    }
                }
                // When age is 0 and degree is empty, binfo is empty and the line is cleared.
                mSexTxt.setText(binfo);
            }
        }else{
            baseViewHolder.setVisible(R.id.item_teacher_manager_nexticon,false);
            baseViewHolder.setVisible(R.id.item_teacher_manager_sex_age,false);
        }

        RelativeLayout managerContainer=(RelativeLayout) baseViewHolder.getView(R.id.item_teacher_manager_container);
        managerContainer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ClickUtil.clickEffect(managerContainer);
                if(!isSchedule){
                    Intent intent=new Intent(mContext,TeacherDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("teacher",currentBean);
                    // The position is read when the row is tapped, not when it was bound, so it
                    // reflects the row's current place in the adapter.
                    bundle.putInt("position",baseViewHolder.getAdapterPosition());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    // The result uses the keys teacherName and teacherId; the calling screen must
                    // read these same keys from the returned intent.
                    intent.putExtra("teacherName", currentBean.getUserProfile().getName());
                    intent.putExtra("teacherId", currentBean.getId());
                    ((TeacherManagerActivity)mContext).setResult(Activity.RESULT_OK, intent);
                    ((TeacherManagerActivity)mContext).finish();
                }
            }
        });
    }
}
