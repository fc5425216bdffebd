/*
 * Callbacks through which a view receives the result of uploading phone contacts and the result of
 * saving the successfully imported entries.
 */
package com.obranor.teach.android.moudle.index.view;

import com.obranor.teach.android.bean.SuccessImportBean;
import com.obranor.teach.android.bean.UploadStudentBean;

public interface IContactsView {

    //上传手机通讯录
    public void onUploadResult(UploadStudentBean result);

    //保存成功的数据
    public void onSaveResult(SuccessImportBean result);
}
