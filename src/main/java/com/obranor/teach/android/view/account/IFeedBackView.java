/*
 * Declares one hook that receives a ResultBean for feedback.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.bean.ResultBean;

public interface IFeedBackView {
    void onFeedback(ResultBean resultBean);
}
