/*
 * Receives the generic ResultBean returned after submitting user feedback.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.ResultBean;

public interface IFeedBackView {
    void onFeedback(ResultBean result);
}
