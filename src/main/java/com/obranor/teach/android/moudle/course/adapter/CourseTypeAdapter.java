/*
 * Binds course category rows in a picker: each row shows the category icon and name, and a tap
 * hands the chosen category back to CourseTypeActivity as its result and closes it.
 */
package com.obranor.teach.android.moudle.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.moudle.course.ui.CourseTypeActivity;
import com.obranor.teach.android.widget.RippleRelativeLayout;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class CourseTypeAdapter extends BaseQuickAdapter<CourseTypeListBean.DataBean, BaseViewHolder> {
    public CourseTypeAdapter(int layoutResId, List<CourseTypeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseTypeListBean.DataBean item) {
        SimpleDraweeView typeIcon = (SimpleDraweeView) helper.getView(R.id.item_course_type_icon);
        // A null or empty icon URL shows the load-error image instead of attempting a load.
        if (null == item.getIcon() || "".equals(item.getIcon())) {
            typeIcon.setImageResource(R.mipmap.icon_load_error);
        } else {
            typeIcon.setImageURI(Uri.parse(item.getIcon()));
        }
        helper.setText(R.id.item_course_type_txt, item.getName());
        RippleRelativeLayout typeContainer = (RippleRelativeLayout) helper.getView(R.id.item_course_type_container);
        typeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries typeName and typeValue extras with RESULT_OK. mContext must
                // be a CourseTypeActivity, otherwise the cast throws.
                Intent intent = new Intent();
                intent.putExtra("typeName", item.getName());
                intent.putExtra("typeValue", item.getValue());
                ((CourseTypeActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((CourseTypeActivity) mContext).finish();
            }
        });
    }
}
