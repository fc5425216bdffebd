/*
 * Receives the ResultBean of binding a phone number or email.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.ResultBean;

public interface IBindPhoneOrEmailView {
    void onBindPhoneOrEmailResult(ResultBean result);
}
