/*
 * Callback through which a view receives the fetched pop-up ad result.
 */
package com.obranor.teach.android.moudle.index.view;

import com.obranor.teach.android.bean.PopAdBean;

public interface IAdView {

    //获取弹出图片
    public void onPopAdResult(PopAdBean result);
}
