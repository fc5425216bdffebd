/*
 * Single callback delivering an InviteUrlBean to whichever class implements it.
 */
package com.obranor.teach.android.view.teacher;

import com.obranor.teach.android.bean.InviteUrlBean;

public interface IInviteWayListView {
    void onInviteUrlResult(InviteUrlBean inviteUrlBean);
}
