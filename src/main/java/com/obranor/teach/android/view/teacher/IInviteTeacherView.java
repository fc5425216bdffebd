/*
 * Single callback that hands an implementer the ResultBean of an invite.
 */
package com.obranor.teach.android.view.teacher;

import com.obranor.teach.android.bean.ResultBean;

public interface IInviteTeacherView {
    void onInviteTeacherResult(ResultBean resultBean);
}
