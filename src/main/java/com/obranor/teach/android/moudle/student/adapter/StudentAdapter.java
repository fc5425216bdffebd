/*
 * Binds students into list rows showing name, avatar, gender with age, a not-joined marker and, in
 * lesson-detail mode, a check-in status. Two construction flags pick the mode. When
 * isUpClassDetail is set, the status label is shown, and a tap opens a StudentDetailDialog built
 * with the lesson name and id from setUpClassMsg. Otherwise the dialog gets isClassStu and the
 * ClassBaseBean. The age text is derived from the profile birthday the same way for every row.
 */
package com.obranor.teach.android.moudle.student.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.dialog.StudentDetailDialog;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<StudentBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * isClassStu is only forwarded to the detail dialog; isUpClassDetail switches both the status
     * label and which dialog constructor is used.
     */
    private boolean isClassStu, isUpClassDetail;
    private ClassBaseBean classBaseBean;
    /**
     * Set only through setUpClassMsg and read when a row is tapped in lesson-detail mode; until
     * then they are null.
     */
    private String upClassName, upClassId;

    public StudentAdapter(int layoutResId, List<StudentBean.DataBeanX.DataBean> data, boolean isClassStu, boolean isUpClassDetail, ClassBaseBean classBaseBean) {
        super(layoutResId, data);
        this.isClassStu = isClassStu;
        this.classBaseBean = classBaseBean;
        this.isUpClassDetail = isUpClassDetail;
    }

    public void setUpClassMsg(String upClassName, String upClassId) {
        this.upClassName = upClassName;
        this.upClassId = upClassId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StudentBean.DataBeanX.DataBean dataBean) {
        final StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = dataBean.getUserProfile();
        final StudentBean.DataBeanX.DataBean currentBean = dataBean;
        TextView nameTxt = baseViewHolder.getView(R.id.item_stu_manager_name);
        TextView noSelectDesc = baseViewHolder.getView(R.id.item_stu_no_select_desc);
        final SimpleDraweeView imageView = baseViewHolder.getView(R.id.item_stu_manager_icon);
        TextView sexagetextview = baseViewHolder.getView(R.id.item_stu_manager_sex_age);
        TextView checkinFlag = baseViewHolder.getView(R.id.item_stu__check_in_flag);

        // Status 1 shows the leave label in red, 2 shows the checked-in label in the main color,
        // and null shows the not-checked-in label; outside detail mode the label is hidden.
        if (isUpClassDetail) {
            checkinFlag.setVisibility(View.VISIBLE);
            Integer status = dataBean.getStatus();
            if (status != null) {
                if (status == 1) {
                    checkinFlag.setText(mContext.getString(R.string.is_ask_for_leave));
                    checkinFlag.setTextColor(mContext.getResources().getColor(R.color.font_red));
                } else if (status == 2) {
                    checkinFlag.setText(mContext.getString(R.string.is_checkd_in));
                    checkinFlag.setTextColor(mContext.getResources().getColor(R.color.main_color));
                }
            } else {
                checkinFlag.setText(mContext.getString(R.string.no_check_in));
                checkinFlag.setTextColor(mContext.getResources().getColor(R.color.btn_select_bg));
            }
        } else {
            checkinFlag.setVisibility(View.GONE);
        }

        String name = userProfile.getName();
        nameTxt.setText(name);
        // The description appears only when the student has not joined a class.
        if (!currentBean.getJoinedClass()) {
            noSelectDesc.setVisibility(View.VISIBLE);
        }else{
            noSelectDesc.setVisibility(View.GONE);
        }

        if (userProfile.getAvatar() != null) {
            imageView.setImageURI(Uri.parse(userProfile.getAvatar().getUrl()));
        } else {
            // A res-scheme Uri whose path is the drawable id lets the image view load the bundled
            // default avatar when the profile has none.
            imageView.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_user_default)).build());
        }

        String birthday;
        String birth = "";
        String birthString = userProfile.getBirthday();
        if (birthString != null && !"".equals(birthString)) {
            // Removes the final character and parses the remainder as yyyyMMdd; if parsing fails,
            // the exception is printed and no age is shown.
            birthday = userProfile.getBirthday().substring(0, userProfile.getBirthday().length() - 1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date dateBirth;
            try {
                dateBirth = dateFormat.parse(birthday);
                Date currentDate = new Date();
                // The difference is divided by 86400 into days and by 365 into truncated years, so
                // 400 days gives 1 and 200 days gives 0, which hides the age suffix.
                int day = (int) (StringUtil.calDateDifferent(currentDate, dateBirth) / 24L / 60L / 60L);
                int age = day / 365;
                if (age == 0) {
                    birth = "";
                } else {
                    birth = "，" + age + "岁";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Codes 1 and 2 choose the male and female labels; every other code shows the unknown
        // label.
        if (userProfile.getGender() == 1) {
            sexagetextview.setText(mContext.getResources().getString(R.string.sex_man) + birth);
        } else if (userProfile.getGender() == 2) {
            sexagetextview.setText(mContext.getResources().getString(R.string.sex_woman) + birth);
        } else {
            sexagetextview.setText(mContext.getResources().getString(R.string.degree_unknown) + birth);
        }

        final RelativeLayout managerContainer = baseViewHolder.getView(R.id.item_stu_manager_container);
        managerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click effect before building the dialog; a new dialog is created on
                // each tap.
                ClickUtil.clickEffect(managerContainer);
                StudentDetailDialog studentDetailDialog;
                // Detail mode passes false and true plus the lesson name and id; the other path
                // passes true, isClassStu and the class bean.
                if (isUpClassDetail) {
                    studentDetailDialog = new StudentDetailDialog(mContext, R.style.DialogTranslent, false, true, currentBean, upClassName, upClassId);
                } else {
                    studentDetailDialog = new StudentDetailDialog(mContext, R.style.DialogTranslent, true, isClassStu, currentBean, classBaseBean);
                }
                studentDetailDialog.show();
            }
        });
    }
}
