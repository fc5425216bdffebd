/*
 * Binds each check-in record to a list row showing a selected mark, an optional class name, and
 * the attendee's name and avatar. Each row's name and icon are first reset to a blank name and the
 * default icon, and only then filled from the record's profile. Recycled rows therefore never keep
 * the previous attendee's data when a field is missing.
 */
package com.obranor.teach.android.moudle.scanner.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.AvatarBean;
import com.obranor.teach.android.bean.CheckInBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class AttenderAdapter extends BaseQuickAdapter<CheckInBean.DataBean,BaseViewHolder> {
    private List<CheckInBean.DataBean> attendList;


    public AttenderAdapter(@LayoutRes int layoutResId, @Nullable List<CheckInBean.DataBean> data) {
        super(layoutResId, data);
        this.attendList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckInBean.DataBean item) {
        // The profile may be null; that case is handled below by keeping the reset values.
        UserProfileBean bean = item.getUserProfile();
        ImageView img = helper.getView(R.id.item_scan_attend_checked_flag);
        TextView className = helper.getView(R.id.item_scan_attend_class_name);
        SimpleDraweeView userIcon =  helper.getView(R.id.item_scan_attend_checked_user_icon);
        img.setImageResource(R.mipmap.icon_selected);
        String classNameStr = item.getClassName();
        // With an empty class name the label is set to GONE, so the row takes no space for it.
        if (!StringUtil.isEmpty(classNameStr)){
            className.setVisibility(View.VISIBLE);
            className.setText(classNameStr);
        }else {
            className.setVisibility(View.GONE);
        }

        // The name and icon are reset before the null checks, so every path leaves the row in a
        // defined state.
        helper.setText(R.id.item_scan_attend_name, "");
        // The default icon is given as a resource-scheme URI built from the drawable id, because
        // SimpleDraweeView loads images by URI rather than by resource id.
        userIcon.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.mipmap.icon_user_default))
                .build());
        if (bean!=null){
            helper.setText(R.id.item_scan_attend_name,bean.getName());
            AvatarBean avatarBean = bean.getAvatar();
            // A null avatar keeps the default icon already set above. An empty URL sets the
            // default again explicitly.
            if (avatarBean!=null){
                String url = avatarBean.getUrl();
                if (!StringUtil.isEmpty(url)) {
                    userIcon.setImageURI(Uri.parse(url));
                }else {
                    userIcon.setImageURI(new Uri.Builder()
                            .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                            .path(String.valueOf(R.mipmap.icon_user_default))
                            .build());
                }
            }
        }
    }
}
