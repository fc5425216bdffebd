/*
 * Receives the result bean of a phone-or-email binding request.
 */
package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.bean.ResultBean;

public interface IBindPhoneOrEmailView {
    void onBindPhoneOrEmailResult(ResultBean resultBean);
}
