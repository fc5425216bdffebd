/*
 * Binds course type rows to an icon and a name. The icon is loaded from a URL by a Fresco
 * SimpleDraweeView, or a fallback image is used when no URL is given. Tapping a row returns the
 * type's name and value to the caller as an OK result and closes the hosting CourseTypeActivity.
 */
package com.obranor.teach.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.ui.course.CourseTypeActivity;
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
        // A null or empty icon string shows the load-error image rather than parsing an empty Uri.
        if (item.getIcon() != null && !"".equals(item.getIcon())) {
            typeIcon.setImageURI(Uri.parse(item.getIcon()));
        } else {
            typeIcon.setImageResource(R.mipmap.icon_load_error);
        }
        helper.setText(R.id.item_course_type_txt, item.getName());
        RippleRelativeLayout typeContainer = (RippleRelativeLayout) helper.getView(R.id.item_course_type_container);
        typeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller reads the result extras by the keys "typeName" and "typeValue". The
                // host context must be CourseTypeActivity, or the cast below throws.
                Intent intent = new Intent();
                intent.putExtra("typeName", item.getName());
                intent.putExtra("typeValue", item.getValue());
                ((CourseTypeActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((CourseTypeActivity) mContext).finish();
            }
        });
    }
}
