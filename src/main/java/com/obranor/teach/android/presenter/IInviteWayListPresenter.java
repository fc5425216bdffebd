/*
 * One call that requests an invite URL for a num and a roleId.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IInviteWayListPresenter {
    void getInviteUrl(Context mContext, Object obj, String num, String roleId);
}
