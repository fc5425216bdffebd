package com.obranor.teach.android.moudle.school.presenter;

import android.content.Context;
import android.net.Uri;

/**
 * Presenter contract for editing a school's details and its logo.
 */
public interface IUpdateSchoolPresenter {
    void updateSchoolInfo(Context context, Object tag, String cache, String schoolId, String name, String province, String city, String region, String addressDetail, String type, String servicePhone);

    void updateSchoolLogo(Context context, Object tag, String cache, String schoolId, String objectKey, Uri uploadUri);
}
