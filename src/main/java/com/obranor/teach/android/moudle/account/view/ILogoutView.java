/*
 * Receives the result bean returned by a logout request.
 */
package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.bean.ResultBean;

public interface ILogoutView {
    void onLogoutResult(ResultBean resultBean);
}
