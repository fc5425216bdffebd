/*
 * Declares one call that requests an invite link of a given type.
 */
package com.obranor.teach.android.presenter.teacher;

import android.content.Context;

public interface IInviteWayListPresenter {
    void getInviteUrl(Context context, Object object, String cache, String type);
}
