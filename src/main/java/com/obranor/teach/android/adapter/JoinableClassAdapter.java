/*
 * Lists classes a student can join, or that can be picked for scheduling, depending on isSchedule.
 * In join mode each row shows the formatted fee, and a tap posts a join request for the given
 * student and class. On success it posts two EventBus events so other screens can refresh. In
 * schedule mode the price is hidden, and a tap returns the chosen class to the hosting
 * JoinableClassActivity as its result and closes it. Every row shows the course name, the lesson
 * length in minutes and the lesson count when a course is attached.
 */
package com.obranor.teach.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.ui.classes.JoinableClassActivity;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The hosting context must be a JoinableClassActivity, because taps cast it to show loading, set
 * the result and finish.
 */
public class JoinableClassAdapter extends BaseQuickAdapter<ClassBaseBean, BaseViewHolder> {

    private int studentId;
    /**
     * Groups digits by thousands and keeps at most two fraction digits; for example, 1234.5 gives
     * "1,234.5" and 1234567 gives "1,234,567".
     */
    private NumberFormat nf = new DecimalFormat("###,###,###,###.##");
    /**
     * True hides prices and turns a tap into picking a class; false turns a tap into a join
     * request.
     */
    private boolean isSchedule;

    public JoinableClassAdapter(int layoutResId, List<ClassBaseBean> data,int studentId,boolean isSchedule) {
        super(layoutResId, data);
        this.studentId = studentId;
        this.isSchedule = isSchedule;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ClassBaseBean dataBean) {
        baseViewHolder.setText(R.id.item_parent_manager_or_class_name,dataBean.getName());

        TextView mPrice = baseViewHolder.getView(R.id.item_parent_manager_phone_or_class_price);
        if(isSchedule){
            // The visibility is set in both branches so that a recycled row never keeps the other
            // mode's state.
            mPrice.setVisibility(View.GONE);
        }else{
            mPrice.setVisibility(View.VISIBLE);
            mPrice.setTextColor(mContext.getResources().getColor(R.color.orange));
            String price = nf.format(dataBean.getFee());
            baseViewHolder.setText(R.id.item_parent_manager_phone_or_class_price,"￥"+price);
        }

        TextView mDesc = baseViewHolder.getView(R.id.item_parent_manager_type);
        mDesc.setVisibility(View.VISIBLE);
        CourseBean course = dataBean.getCourse();
        if(course != null){
            String lessonName = course.getName();
            int lessonCount = course.getLessonCount();
            int lessonTime = course.getLessonTime();
            // Lesson time is treated as milliseconds and truncated to whole minutes; for example,
            // 2700000 gives 45 and 90000 gives 1.
            int lessMaxTime = lessonTime/1000/60;
            mDesc.setText(lessonName+"，每节"+lessMaxTime+"分钟，共"+lessonCount+"节");
        }else{
            // Rows whose class has no course hide the description line; it is made visible again
            // above for the rows that have one.
            mDesc.setVisibility(View.GONE);
        }

        RelativeLayout itemContainer = baseViewHolder.getView(R.id.item_parent_or_class_container);
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator shown here is dismissed only inside the response callback,
                // after the result code has been handled.
                if(!isSchedule){
                    ((JoinableClassActivity)mContext).showLoading();
                    // The request map starts from OkgoUtils.initMap and adds the student and class
                    // ids as strings.
                    TreeMap treeMap = OkgoUtils.initMap(mContext);
                    treeMap.put("studentId",""+studentId);
                    treeMap.put("classId",""+dataBean.getId());
                    String CLASS_JOIN = "http://api.school-app.example/api/class/join";
                    OkgoUtils.downloadJson(CLASS_JOIN, (JoinableClassActivity)mContext, "", treeMap, new OkgoUtils.NetCallBack() {
                        @Override
                        public void onJsonResult(String json) {
                            ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                            // Code 1 posts a ClassEvent carrying the class id and name, then an
                            // UpdateClassListEvent. Code 53 shows the class name followed by the
                            // class_stu_count_is_max string, and any other code shows the server's
                            // result text.
                            switch(resultBean.getResultCode()){
                                case 1:
                                    ToastUtil.shortShow(mContext.getString(R.string.join_success));
                                    EventBus.getDefault().post(new ClassEvent(""+dataBean.getId(),dataBean.getName()));
                                    EventBus.getDefault().post(new UpdateClassListEvent());
                                    break;
                                case 53:
                                    ToastUtil.shortShow(dataBean.getName() + mContext.getString(R.string.class_stu_count_is_max));
                                    break;
                                default:
                                    ToastUtil.shortShow(resultBean.getResultText());
                                    break;
                            }

                            ((JoinableClassActivity)mContext).dismissLoading();
                        }
                    });
                }else{
                    Intent intent = new Intent();
                    // The caller reads the chosen class under the key classBean after RESULT_OK.
                    intent.putExtra("classBean",dataBean);
                    ((JoinableClassActivity)mContext).setResult(Activity.RESULT_OK,intent);
                    ((JoinableClassActivity)mContext).finish();
                }
            }
        });
    }
}
