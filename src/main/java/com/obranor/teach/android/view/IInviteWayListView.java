/*
 * Receives an InviteUrlBean as the single callback for invite options.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.InviteUrlBean;

public interface IInviteWayListView {
    void onInviteUrlResult(InviteUrlBean bean);
}
