/*
 * Receives the result bean once a feedback submission completes.
 */
package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.bean.ResultBean;

public interface IFeedBackView {
    void onFeedback(ResultBean resultBean);
}
