/*
 * Callback that delivers the audition list result to a view.
 */
package com.obranor.teach.android.moudle.audition.view;

import com.obranor.teach.android.bean.AuditionListBean;

public interface IAuditionView {
    void onAuditionListResult(AuditionListBean bean);
}
