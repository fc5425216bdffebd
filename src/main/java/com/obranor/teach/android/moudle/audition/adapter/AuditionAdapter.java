/*
 * Fills each list row from one audition course item with its name, a period label, an
 * unread-message badge and a status flag. The base adapter calls convert once per row it binds,
 * passing that row's holder and item. The row container is given a click listener on every bind.
 */
package com.obranor.teach.android.moudle.audition.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.AuditionListBean;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class AuditionAdapter extends BaseQuickAdapter<AuditionListBean.DataBeanX.DataBean, BaseViewHolder> {

    public AuditionAdapter(@LayoutRes int layoutResId, @Nullable List<AuditionListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditionListBean.DataBeanX.DataBean item) {

        helper.setText(R.id.item_audition_course_name, item.getName());
        // The periods value is wrapped in a fixed prefix and suffix, so periods 3 gives 第3期.
        helper.setText(R.id.item_audition_course_num, "第" + item.getPeriods() + "期");

        TextView mUnReadCount = helper.getView(R.id.item_audition_unread_count);
        // Null is tested first so that comparing the boxed count with 0 cannot throw on unboxing;
        // a null or zero count hides the badge.
        if (item.getMessageCount() == null || item.getMessageCount() == 0) {
            mUnReadCount.setVisibility(View.GONE);
        } else {
            mUnReadCount.setVisibility(View.VISIBLE);
            // String.valueOf turns the count into text, so the CharSequence overload of setText is
            // used rather than the one that takes an int resource id.
            mUnReadCount.setText(String.valueOf(item.getMessageCount().intValue()));
        }

        TextView flagTxt = helper.getView(R.id.item_audition_flag);
        // Status 1 and 3 show the flag with different strings and 2 hides it; any other value
        // leaves whatever visibility and text the recycled row view already had.
        switch (item.getStatus()) {
            case 1:
                flagTxt.setVisibility(View.VISIBLE);
                flagTxt.setText(mContext.getString(R.string.auditing));
                break;
            case 2:
                flagTxt.setVisibility(View.GONE);
                break;
            case 3:
                flagTxt.setVisibility(View.VISIBLE);
                flagTxt.setText(mContext.getString(R.string.audit_no_pass));
                break;
        }

        helper.getView(R.id.item_audition_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


}
