/*
 * Declares a presenter contract for fetching an invite URL of a given type.
 */
package com.obranor.teach.android.moudle.teacher.presenter;

import android.content.Context;

public interface IInviteWayListPresenter {
    void getInviteUrl(Context mContext,Object tag,String cacheTime,String inviteType);
}
