/*
 * Builds the placeholder view for a list with no rows. It picks an empty-data look or a
 * disconnected look from SystemUtil.isNetworkConnected(). makeEmptyView inflates the layout and
 * stores its refresh button in a static weak reference. getmFreshBtn reads that reference back, so
 * it returns the button of the most recently built empty view. Once that view has been collected,
 * or if none was built yet, it returns a detached TextView instead.
 */
package com.obranor.teach.android.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;

import java.lang.ref.WeakReference;

/**
 * Function: list空数据及网络断开根据条件类型显示不同的提示文字 ..
 */
public class AdapterEmptyViewUtil {
    /**
     * Holds only the latest button: each makeEmptyView call replaces it, so buttons of earlier
     * empty views can no longer be reached here.
     */
    private static WeakReference<TextView> mFreshBtnRef;

    public static View makeEmptyView(Context mContext, String mContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        final ImageView mImage = (ImageView) view.findViewById(R.id.image);
        TextView mContentText = (TextView) view.findViewById(R.id.content_text);
        TextView mFreshBtn = (TextView) view.findViewById(R.id.refresh_btn);
        mFreshBtnRef = new WeakReference<TextView>(mFreshBtn);
        if (SystemUtil.isNetworkConnected()) {
            mFreshBtn.setVisibility(View.GONE);
            mContentText.setText(mContent);
            mImage.setImageResource(R.mipmap.icon_list_empty);
        } else {
            mFreshBtn.setVisibility(View.VISIBLE);
            mImage.setImageResource(R.mipmap.disconn_image);
            mContentText.setText(mContext.getString(R.string.dis_conn_text));
        }
        return view;
    }

    public static TextView getmFreshBtn() {
        TextView mFreshBtn = mFreshBtnRef != null ? mFreshBtnRef.get() : null;
        // The empty view may already be freed; a detached button keeps callers from crashing.
        if (mFreshBtn == null) {
            mFreshBtn = new TextView(App.getInstance());
        }
        mFreshBtn.setVisibility(View.VISIBLE);
        return mFreshBtn;
    }
}
