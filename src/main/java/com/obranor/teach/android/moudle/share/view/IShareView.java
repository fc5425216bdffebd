package com.obranor.teach.android.moudle.share.view;

import com.obranor.teach.android.bean.ShareBean;

/**
 * Receives the page to share. urlType and shareType are the values the screen asked with, handed
 * back so it knows where to share the page.
 */
public interface IShareView {

    void onGetShareUrlResult(ShareBean resultBean, String urlType, int shareType);
}
