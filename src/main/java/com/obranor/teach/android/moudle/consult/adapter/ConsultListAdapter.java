package com.obranor.teach.android.moudle.consult.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ConsultAllListBean;
import com.obranor.teach.android.moudle.consult.ui.ConsultationActivity;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

/**
 * Lists the consultation conversations of one class. Tapping a row opens ConsultationActivity for
 * that class and user.
 */
public class ConsultListAdapter extends BaseQuickAdapter<ConsultAllListBean.DataBeanX.DataBean, BaseViewHolder> {

    private ClassBaseBean classBaseBean;

    public ConsultListAdapter(@LayoutRes int layoutResId, @Nullable List<ConsultAllListBean.DataBeanX.DataBean> data, ClassBaseBean classBaseBean) {
        super(layoutResId, data);
        this.classBaseBean = classBaseBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConsultAllListBean.DataBeanX.DataBean item) {
        TextView contentView = helper.getView(R.id.item_consult_content);
        TextView nameView = helper.getView(R.id.item_consult_name);
        TextView unReadView = helper.getView(R.id.item_consult_unread_count);
        SimpleDraweeView mUserIcon = helper.getView(R.id.item_consult_user_icon);
        TextView timeView = helper.getView(R.id.item_consult_time);

        setViewText(item.getUserProfileName(), nameView);
        setViewText(item.getContent(), contentView);
        int unReadCount = item.getUnReadCount();
        // The unread badge is hidden when the count is zero.
        if (unReadCount != 0) {
            unReadView.setVisibility(View.VISIBLE);
            unReadView.setText(unReadCount + "");
        } else {
            unReadView.setVisibility(View.GONE);
        }
        String userProfileAvatar = item.getUserProfileAvatar();
        // The image is set only when an avatar URL is present.
        if (!StringUtil.isEmpty(userProfileAvatar)) {
            mUserIcon.setImageURI(userProfileAvatar);
        }

        long createTime = item.getCreateTime();
        // The two parts are joined with element 1 first, then element 0.
        String[] formatString = TimeZoneUtil.getNewChatTime3(createTime);
        String timeString = formatString[1] + formatString[0];
        setViewText(timeString, timeView);
        helper.getView(R.id.item_consult_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConsultationActivity.class);
                // Both ids are passed as strings. classBaseBean is read when the row is tapped, so
                // it must be non-null by then.
                intent.putExtra("classBean", classBaseBean);
                intent.putExtra("classId", classBaseBean.getId() + "");
                intent.putExtra("userId", item.getUserProfileId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Null or empty content clears the view, so a reused row never keeps old text.
     */
    public void setViewText(String content, TextView textView) {
        if (!StringUtil.isEmpty(content)) {
            textView.setText(content);
        } else {
            textView.setText("");
        }
    }


}
