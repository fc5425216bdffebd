/*
 * Binds each student record to a list row: name, avatar, a marker shown when the student has not
 * joined a class, and a gender line with an age suffix worked out from the birthday. Tapping a row
 * opens StudentDetailActivity with that record and the isClassStu flag given at construction, so
 * the detail screen gets the same mode as the list.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.ui.student.StudentDetailActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<StudentBean.DataBeanX.DataBean, BaseViewHolder>{

    /**
     * Fixed for the adapter's lifetime and forwarded unchanged to every detail screen opened from
     * a row.
     */
    private boolean isClassStu;

    public StudentAdapter(int layoutResId, List<StudentBean.DataBeanX.DataBean> data, boolean isClassStu) {
        super(layoutResId, data);
        this.isClassStu=isClassStu;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StudentBean.DataBeanX.DataBean dataBean) {
        StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = dataBean.getUserProfile();
        final StudentBean.DataBeanX.DataBean currentBean = dataBean;
        //获取名字，并显示在姓名栏
        final String name = userProfile.getName();
        final TextView nameTxt = (TextView)baseViewHolder.getView(R.id.item_stu_manager_name);
        nameTxt.setText(name);
        // Both branches set the marker explicitly because rows are recycled; setting it only when
        // unjoined would leave a stale marker on a reused row.
        if(!currentBean.getJoinedClass()){
            baseViewHolder.setVisible(R.id.item_stu_no_select_desc,true);
        }else{
            baseViewHolder.setVisible(R.id.item_stu_no_select_desc,false);
        }
        SimpleDraweeView imageView = (SimpleDraweeView)baseViewHolder.getView(R.id.item_stu_manager_icon);
        if(userProfile.getAvatar()!=null){
            imageView.setImageURI(Uri.parse(userProfile.getAvatar().getUrl()));
        }else{
            // Clears the image so a recycled row does not keep the previous student's avatar.
            imageView.setImageURI((Uri) null);
        }
        //统计年龄
        String birthString=userProfile.getBirthday();
        String birth="";
        if(birthString!=null&&!"".equals(birthString)){
            // Drops the last character of the stored birthday before parsing with yyyyMMdd; a
            // one-character value becomes empty, parsing throws, and the age suffix stays empty.
            String birthday=userProfile.getBirthday().substring(0,userProfile.getBirthday().length()-1);
            SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
            try {
                Date dateBirth = sdf.parse(birthday);
                Date currentDate=new Date();
                // The helper's result divided by 60*60*24 is taken as a day count, and age is
                // whole 365-day years, truncated: 10,000 days gives 27.
                int day = (int) (StringUtil.calDateDifferent(currentDate, dateBirth) / (60 * 60 * 24));
                int age=day/365;;
                // An age of zero, such as a birthday under 365 days ago, shows no suffix rather
                // than "0岁".
                if(age==0){
                    birth="";
                }else{
                    birth="，" + age + "岁";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Gender 1 and 2 pick the two sex strings; any other value falls back to the
        // degree_unknown string, and the age suffix is appended in all three cases.
        if(userProfile.getGender()==1){
            baseViewHolder.setText(R.id.item_stu_manager_sex_age,mContext.getResources().getString(R.string.sex_man) + birth);
        } else if(userProfile.getGender()==2){
            baseViewHolder.setText(R.id.item_stu_manager_sex_age,mContext.getResources().getString(R.string.sex_woman) + birth);
        }else {
            baseViewHolder.setText(R.id.item_stu_manager_sex_age,mContext.getResources().getString(R.string.degree_unknown) + birth);
        }

        RelativeLayout managerContainer=(RelativeLayout) baseViewHolder.getView(R.id.item_stu_manager_container);
        managerContainer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ClickUtil.clickEffect(managerContainer);
                Intent intent=new Intent(mContext,StudentDetailActivity.class);
                Bundle bundle=new Bundle();
                // currentBean is captured per bind, so each row's listener sends the record shown
                // in that row.
                bundle.putSerializable("stuDetail",currentBean);
                bundle.putBoolean("isClassStu",isClassStu);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
