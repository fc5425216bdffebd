/*
 * Single callback that hands the screen the parsed result of requesting an invite URL.
 */
package com.obranor.teach.android.moudle.teacher.view;

import com.obranor.teach.android.bean.InviteUrlBean;

public interface IInviteWayListView {
    /**
     * 获取邀请url的结果
     *
     * @param bean
     */
    void onInviteUrlResult(InviteUrlBean bean);
}
