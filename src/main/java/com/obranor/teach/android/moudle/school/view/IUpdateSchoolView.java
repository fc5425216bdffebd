/*
 * Declares two result hooks for editing a school, one for the info update and one for the logo
 * update.
 */
package com.obranor.teach.android.moudle.school.view;

import android.net.Uri;

import com.obranor.teach.android.bean.UpdateSchoolInfoBean;
import com.obranor.teach.android.bean.UpdateSchoolLogoBean;

public interface IUpdateSchoolView {

    //修改名称
    void updateInfoResult(UpdateSchoolInfoBean updateSchoolInfoBean);

    //修改Logo
    void updateLogoResult(UpdateSchoolLogoBean updateSchoolLogoBean, Uri uri);

}
