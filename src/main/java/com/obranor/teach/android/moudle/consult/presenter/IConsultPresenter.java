/*
 * Declares the consult actions a view can start: loading one page of a class's consults and
 * marking consults read.
 */
package com.obranor.teach.android.moudle.consult.presenter;

import android.content.Context;

public interface IConsultPresenter {
    void getAllConsultList(Context context, Object tag, String cacheKey, String classId, String page, String size);

    void readConsults(Context context, Object tag, String cacheKey, String targetId, String targetType, String userProfileId);
}
