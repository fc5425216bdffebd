/*
 * Declares one hook that receives the ResultBean from binding a phone or email.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.bean.ResultBean;

public interface IBindPhoneOrEmailView {
    void onBindPhoneOrEmailResult(ResultBean resultBean);
}
