/*
 * Binds class rows in one of two modes chosen by isSchedule. In selection mode, built with a map
 * from adapter position to joined flag, each row shows a joined or not-joined badge. A tap there
 * posts a MulSelectionEvent asking to flip that state and leaves the map to the event's receiver,
 * which can push a new map through setSelectMap. In schedule mode, built with a class id, the
 * matching row gets a check icon, and a tap returns the class bean as the result of
 * JoinableClassActivity and closes it. Rows also show the course name, lesson length and lesson
 * count, plus the fee in selection mode.
 */
package com.obranor.teach.android.moudle.classes.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.event.MulSelectionEvent;
import com.obranor.teach.android.moudle.classes.ui.JoinableClassActivity;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class JoinableClassAdapter extends BaseQuickAdapter<ClassDetailBean, BaseViewHolder> {

    private int studentId;
    private boolean isSchedule;
    /**
     * Id of the class picked in schedule mode; 0 means none, so no row shows the check icon.
     */
    private int currentSelectClassId;//单选公开课，本次选中的ID,
    private TreeMap<Integer, Boolean> selectMap;
    /**
     * Groups thousands with commas and keeps up to two decimals, so 1234567.891 becomes
     * 1,234,567.89 and 80.0 becomes 80.
     */
    private NumberFormat nf = new DecimalFormat("###,###,###,###.##");//金额显示格式

    public JoinableClassAdapter(int layoutResId, List<ClassDetailBean> data, int studentId, boolean isSchedule, int classId) {
        super(layoutResId, data);
        this.studentId = studentId;
        this.isSchedule = isSchedule;
        this.currentSelectClassId = classId;
    }


    public JoinableClassAdapter(int layoutResId, List<ClassDetailBean> data, int studentId, boolean isSchedule, TreeMap<Integer, Boolean> selectMap) {
        super(layoutResId, data);
        this.studentId = studentId;
        this.isSchedule = isSchedule;
        this.selectMap = selectMap;
    }

    /**
     * Takes the caller's own map and rebinds every row, which is how the badges change after a
     * selection event has been handled.
     */
    public void setSelectMap(TreeMap<Integer, Boolean> selectMap) {
        this.selectMap = selectMap;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ClassDetailBean dataBean) {
        final ClassBaseBean clazz = dataBean.getClazz();
        baseViewHolder.setText(R.id.item_parent_manager_or_class_name, clazz.getName());
        final ImageView nextIcon = baseViewHolder.getView(R.id.item_parent_manager_icon);
        final TextView selectView = baseViewHolder.getView(R.id.item_select_icon);
        if (!isSchedule) {
            nextIcon.setVisibility(View.GONE);
            selectView.setVisibility(View.VISIBLE);
            // A null or empty map, a position with no entry, or a false entry all show the
            // not-joined badge; only a true entry shows joined.
            if (selectMap == null) {
                selectView.setText(mContext.getString(R.string.no_joined_flag));
                selectView.setBackgroundResource(R.drawable.blue_flag_round_bg);
            } else if (selectMap.size() == 0) {
                selectView.setText(mContext.getString(R.string.no_joined_flag));
                selectView.setBackgroundResource(R.drawable.blue_flag_round_bg);
            } else {
                boolean isExist = selectMap.containsKey(baseViewHolder.getAdapterPosition());
                if (isExist) {
                    Boolean isJoin = selectMap.get(baseViewHolder.getAdapterPosition());
                    if (isJoin) {
                        selectView.setText(mContext.getString(R.string.joined_flag));
                        selectView.setBackgroundResource(R.drawable.gray_black_round_bg);
                    } else {
                        selectView.setText(mContext.getString(R.string.no_joined_flag));
                        selectView.setBackgroundResource(R.drawable.blue_flag_round_bg);
                    }
                } else {
                    selectView.setText(mContext.getString(R.string.no_joined_flag));
                    selectView.setBackgroundResource(R.drawable.blue_flag_round_bg);
                }

            }
        } else {
            // Only the row whose class id equals the current selection shows the check icon. Every
            // other row hides it, so a recycled view does not keep a stale icon.
            if (currentSelectClassId == 0 || currentSelectClassId != clazz.getId()) {
                nextIcon.setVisibility(View.GONE);
            } else {
                nextIcon.setImageResource(R.mipmap.icon_select);
                nextIcon.setVisibility(View.VISIBLE);
            }
        }

        TextView mDesc = baseViewHolder.getView(R.id.item_parent_manager_type);
        mDesc.setVisibility(View.VISIBLE);
        CourseBaseBean course = clazz.getCourse();
        // Without a course the description line is hidden. A null lesson count shows as 0, and
        // lesson time is divided by 60000 into whole minutes.
        if (course != null) {
            String lessonName = course.getName();
            int lessonCount = 0;
            Integer lessonCount2 = clazz.getLessonCount();
            if (lessonCount2 != null) {
                lessonCount = lessonCount2;
            }
            int lessonTime = course.getLessonTime();
            int lessMaxTime = lessonTime / 1000 / 60;//时间
            if (isSchedule) {
                mDesc.setText(lessonName + "，每节" + lessMaxTime + "分钟，共" + lessonCount + "节");
            } else {
                String price = mContext.getString(R.string.rmb_unit) + nf.format(clazz.getFee());
                mDesc.setText(lessonName + "，每节" + +lessMaxTime + "分钟，共" + lessonCount + "节，" + price);
            }
        } else {
            mDesc.setVisibility(View.GONE);
        }
        RelativeLayout itemContainer = baseViewHolder.getView(R.id.item_parent_or_class_container);
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSchedule) {
                    MulSelectionEvent event;
                    // The current state is read back from the badge text, and the event carries
                    // the opposite. A joined row asks to leave (false) and any other row asks to
                    // join (true), each with the position, class id and class name.
                    if (selectView.getText().toString().equals(mContext.getString(R.string.joined_flag))) {
                        event = new MulSelectionEvent(baseViewHolder.getAdapterPosition(), clazz.getId(), clazz.getName(), false);
                    } else {
                        event = new MulSelectionEvent(baseViewHolder.getAdapterPosition(), clazz.getId(), clazz.getName(), true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    // The context must be a JoinableClassActivity, or the casts below throw
                    // ClassCastException. The chosen bean goes back with RESULT_OK before the
                    // screen finishes.
                    Intent intent = new Intent();
                    intent.putExtra("classBean", dataBean);
                    ((JoinableClassActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((JoinableClassActivity) mContext).finish();
                }
            }
        });


    }
}
