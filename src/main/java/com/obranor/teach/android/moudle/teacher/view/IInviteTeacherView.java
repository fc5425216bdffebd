/*
 * Single callback that delivers the parsed result of inviting a teacher to join.
 */
package com.obranor.teach.android.moudle.teacher.view;

import com.obranor.teach.android.bean.ResultBean;

public interface IInviteTeacherView {
    /**
     * 邀请教师加入的回调
     *
     * @param resultBean
     */
    void onInviteTeacherResult(ResultBean resultBean);
}
