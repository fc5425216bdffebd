/*
 * Binds student rows for a multi-student check-in list, showing the name, avatar, gender with age,
 * and a selection checkbox. Selection state is kept in a map from adapter position to checked
 * flag. The constructor seeds the map so every row starts checked, and setCheckBoxSelectMap can
 * swap in another map. Tapping a row flips both the map entry and the box. Every later change to
 * the box posts a MulSelectionEvent on the default EventBus, carrying the position, the student id
 * and the new state.
 */
package com.obranor.teach.android.moudle.checkin.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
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

public class MultiCheckInAdapter extends BaseQuickAdapter<StudentBean.DataBeanX.DataBean, BaseViewHolder> {


    /**
     * Keyed by adapter position, not student id, so the entries match rows only while the list
     * order matches the data the map was built for; a missing key renders unchecked.
     */
    private TreeMap<Integer, Boolean> checkBoxSelectMap = new TreeMap<>();


    public MultiCheckInAdapter(@LayoutRes int layoutResId, @Nullable List<StudentBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        // The list must be non-null because size() is called on it. Three students seed {0=true,
        // 1=true, 2=true}, and an empty list leaves the map empty.
        assert data != null;
        /*全选*/

        for (int i = 0; i < data.size(); i++) {
            checkBoxSelectMap.put(i, true);
        }
    }

    /**
     * Keeps the caller's map instance itself, so later row clicks write into that same map; the
     * full rebind shows the new state at once.
     */
    public void setCheckBoxSelectMap(TreeMap<Integer, Boolean> checkBoxSelectMap) {
        this.checkBoxSelectMap = checkBoxSelectMap;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, StudentBean.DataBeanX.DataBean item) {
        StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = item.getUserProfile();

        TextView nameTxt = helper.getView(R.id.item_multi_check_in_name);
        SimpleDraweeView imageView = helper.getView(R.id.item_multi_check_in_icon);
        TextView sexAgeTextView = helper.getView(R.id.item_multi_check_in_sex_age);
        String name = userProfile.getName();
        nameTxt.setText(name);

        // With no avatar the image URI is cleared, so a recycled view does not keep the previous
        // student's picture.
        if (userProfile.getAvatar() != null) {
            Uri uri = Uri.parse(userProfile.getAvatar().getUrl());
            imageView.setImageURI(uri);
        } else {
            imageView.setImageURI((Uri) null);
        }
        String birthString = userProfile.getBirthday();
        String birth = "";
        if (birthString != null && !"".equals(birthString)) {
            // The birthday's last character is dropped before the rest is parsed with the yyyyMMdd
            // pattern.
            String birthday = userProfile.getBirthday().substring(0, userProfile.getBirthday().length() - 1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            try {
                Date dateBirth = dateFormat.parse(birthday);
                Date currentDate = new Date();
                //当前日期-出生日期，计算出年龄的秒数
                long deltaSeconds = StringUtil.calDateDifferent(currentDate, dateBirth);
                // The difference is treated as seconds and cut to whole days; 631152000 seconds
                // gives 7305 days.
                int day = (int) (deltaSeconds / (24 * 3600));

                // Age uses 365-day years with integer division, so 7305 days gives 20. Under 365
                // days gives 0, which shows no age, and a ParseException also leaves the age text
                // empty.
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
        // Gender codes 1 and 2 pick the two sex labels and any other value shows the unknown
        // label; the age suffix is appended in every case.
        if (userProfile.getGender() == 1) {
            sexAgeTextView.setText(mContext.getResources().getString(R.string.sex_man) + birth);
        } else if (userProfile.getGender() == 2) {
            sexAgeTextView.setText(mContext.getResources().getString(R.string.sex_woman) + birth);
        } else {
            sexAgeTextView.setText(mContext.getResources().getString(R.string.degree_unknown) + birth);
        }

        CheckBox selectView = helper.getView(R.id.item_multi_check_in_checkbox);
        selectView.setVisibility(View.VISIBLE);
        // The old listener is detached before setChecked, so restoring state on a recycled holder
        // does not run the previous row's listener and post an event.
        selectView.setOnCheckedChangeListener(null);
        // A null or empty map renders the box unchecked.
        if (checkBoxSelectMap == null || checkBoxSelectMap.size() == 0) {
            selectView.setChecked(false);
        } else {
            boolean isExist = checkBoxSelectMap.containsKey(helper.getAdapterPosition());
            if (isExist) {
                Boolean isCheck = checkBoxSelectMap.get(helper.getAdapterPosition());
                selectView.setChecked(isCheck);
            } else {
                selectView.setChecked(false);
            }
        }
        RelativeLayout managerContainer = helper.getView(R.id.item_stu_container);
        managerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is decided from the checkbox, not the map. The opposite value is
                // written to the map, and setChecked then triggers the listener installed below,
                // which posts the event.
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
                MulSelectionEvent event;
                if (isChecked) {
                    // Setting the state the box already has does not raise another change
                    // callback, so this call does not recurse.
                    selectView.setChecked(true);
                    event = new MulSelectionEvent(helper.getAdapterPosition(), item.getId(), true);
                } else {
                    selectView.setChecked(false);
                    event = new MulSelectionEvent(helper.getAdapterPosition(), item.getId(), false);
                }
                EventBus.getDefault().post(event);
            }
        });

    }
}
