/*
 * Binds parent contact rows: each ParentBean's type code becomes a localized relationship label,
 * shown alone or followed by the name in parentheses, above the phone number. A tap on a row's
 * main view is reported to the supplied AdapterItemClickListener only as a position, so the caller
 * looks the parent up in its own list.
 */
package com.obranor.teach.android.moudle.parent.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class ParentContactAdapter extends BaseQuickAdapter<ParentBean, BaseViewHolder> {
    private List<ParentBean> parentList;
    private AdapterItemClickListener listener;

    /**
     * The listener is called on every tap without a null check, so a non-null one must be
     * supplied.
     */
    public ParentContactAdapter(@LayoutRes int layoutResId, @Nullable List<ParentBean> data, AdapterItemClickListener listener) {
        super(layoutResId, data);
        this.parentList = data;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ParentBean parentBean) {
        // Stays empty when the type code is empty, so a row with the name Li then shows just
        // "(Li)".
        String the_type = "";
        if (!StringUtil.isEmpty(parentBean.getType())) {
            String type = parentBean.getType();
            // Codes 3 and 4 map to grandmother and grandfather and codes 5 and 6 to grandma and
            // grandpa, the same as in ParentManagerAdapter; code 8, which that adapter shows as
            // myself, falls to unknown here.
            switch (type) {
                case  "1":
                    the_type = mContext.getResources().getString(R.string.father);
                    break;
                case "2":
                    the_type = mContext.getResources().getString(R.string.mother);
                    break;
                case "4":
                    the_type = mContext.getResources().getString(R.string.grandfather);
                    break;
                case "3":
                    the_type = mContext.getResources().getString(R.string.grandmother);
                    break;
                case "6":
                    the_type = mContext.getResources().getString(R.string.grandpa);
                    break;
                case "5":
                    the_type = mContext.getResources().getString(R.string.grandma);
                    break;
                case "7":
                    the_type = mContext.getResources().getString(R.string.other);
                    break;
                default:
                    the_type = mContext.getResources().getString(R.string.unknown);
                    break;
            }
        }
        // For type "1" and name Li the label reads the father string followed by "(Li)".
        if (!StringUtil.isEmpty(parentBean.getName())) {
            helper.setText(R.id.parent_contact_name, the_type + "(" + parentBean.getName() + ")");
        } else {
            helper.setText(R.id.parent_contact_name, the_type);
        }
        helper.setText(R.id.parent_contact_phone, parentBean.getPhone());
        View bottomLine = helper.getView(R.id.parent_contact_bottom_line);
        View mainView = helper.getView(R.id.parent_contact_main_view);
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // reflects where the row is at that moment.
                listener.clickItem(helper.getAdapterPosition());
            }
        });
    }

    public interface AdapterItemClickListener{
        void clickItem(int index);
    }
}
