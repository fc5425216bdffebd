/*
 * Declares one hook that receives the ResultBean of a logout.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.bean.ResultBean;

public interface ILogoutView {
    void onLogoutResult(ResultBean resultBean);
}
