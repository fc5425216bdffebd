/*
 * Binds students who have not joined a class into selectable list rows, showing name, avatar and a
 * gender-plus-age line. Each selection change is reported over the default EventBus. Selection
 * state lives in a map from adapter position to checked flag, which the owner may replace through
 * setCheckBoxSelectMap, and convert reads it to restore each row's checkbox. Tapping the row
 * container flips both the map entry and the checkbox. The checkbox listener then posts a
 * MulSelectionEvent with the position, student id and new state.
 */
package com.obranor.teach.android.moudle.student.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.event.MulSelectionEvent;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class NoJoinClassStudentAdapter extends BaseQuickAdapter<StudentBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Keyed by adapter position, not student id, so entries describe rows; a missing key means
     * unchecked.
     */
    private TreeMap<Integer, Boolean> checkBoxSelectMap = new TreeMap<>();

    public NoJoinClassStudentAdapter(int layoutResId, List<StudentBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces the shared selection map and rebinds every row so the checkboxes match it; a null
     * or empty map leaves all rows unchecked.
     */
    public void setCheckBoxSelectMap(TreeMap<Integer, Boolean> checkBoxSelectMap) {
        this.checkBoxSelectMap = checkBoxSelectMap;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentBean.DataBeanX.DataBean item) {
        final StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = item.getUserProfile();
        final StudentBean.DataBeanX.DataBean currentBean = item;
        TextView nameTxt = helper.getView(R.id.item_stu_manager_name);
        final SimpleDraweeView imageView = helper.getView(R.id.item_stu_manager_icon);
        TextView sexAgeTextView = helper.getView(R.id.item_stu_manager_sex_age);

        final CheckBox selectView = helper.getView(R.id.item_stu_manager_checkbox);
        selectView.setVisibility(View.VISIBLE);
        // Detaching the previous listener first stops the setChecked calls below, which restore
        // state on a recycled view, from posting a MulSelectionEvent for the row that view showed
        // before.
        selectView.setOnCheckedChangeListener(null);

        if (checkBoxSelectMap != null && checkBoxSelectMap.size() != 0) {
            boolean isExist = checkBoxSelectMap.containsKey(helper.getAdapterPosition());
            if (isExist) {
                Boolean isCheck = checkBoxSelectMap.get(helper.getAdapterPosition());
                selectView.setChecked(isCheck);
            } else {
                selectView.setChecked(false);
            }
        } else {
            selectView.setChecked(false);
        }

        String name = userProfile.getName();
        nameTxt.setText(name);
        // With no avatar the image is cleared, so a recycled view does not keep another student's
        // picture.
        if (userProfile.getAvatar() != null) {
            imageView.setImageURI(Uri.parse(userProfile.getAvatar().getUrl()));
        } else {
            imageView.setImageURI((Uri) null);
        }

        String birthday;
        String birth = "";
        String birthString = userProfile.getBirthday();
        if (birthString != null && !"".equals(birthString)) {
            // Drops the last character and parses the rest as yyyyMMdd; for example, a
            // nine-character value starting 20100315 yields 15 March 2010. A parse failure is only
            // printed, and the age suffix stays empty.
            birthday = userProfile.getBirthday().substring(0, userProfile.getBirthday().length() - 1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date dateBirth;
            try {
                dateBirth = dateFormat.parse(birthday);
                Date currentDate = new Date();
                // Treats the difference as seconds: dividing by 86400 gives whole days, and day /
                // 365 truncates to whole years, so 3000 days gives 8. Under one year the suffix is
                // omitted.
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

        // Gender 1 and 2 select the two sex labels, and any other value falls back to the unknown
        // label; the age suffix is appended in every case.
        if (userProfile.getGender() == 1) {
            sexAgeTextView.setText(mContext.getResources().getString(R.string.sex_man) + birth);
        } else if (userProfile.getGender() == 2) {
            sexAgeTextView.setText(mContext.getResources().getString(R.string.sex_woman) + birth);
        } else {
            sexAgeTextView.setText(mContext.getResources().getString(R.string.degree_unknown) + birth);
        }

        RelativeLayout managerContainer = helper.getView(R.id.item_stu_manager_container);

        managerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the checkbox's current state and records the new state in the map
                // first; the setChecked call then fires the listener below, which posts the event.
                if (selectView.isChecked()) {
                    checkBoxSelectMap.put(helper.getAdapterPosition(), false);
                    selectView.setChecked(false);
                } else {
                    checkBoxSelectMap.put(helper.getAdapterPosition(), true);
                    selectView.setChecked(true);
                }
            }
        });

        selectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs both for taps on the checkbox itself and for toggles from the container;
                // the position is read when the event fires, through getAdapterPosition.
                MulSelectionEvent event;
                if (isChecked) {
                    selectView.setChecked(true);
                    event = new MulSelectionEvent(helper.getAdapterPosition(), currentBean.getId(), true);
                } else {
                    selectView.setChecked(false);
                    event = new MulSelectionEvent(helper.getAdapterPosition(), currentBean.getId(), false);
                }
                EventBus.getDefault().post(event);
            }
        });
    }
}
