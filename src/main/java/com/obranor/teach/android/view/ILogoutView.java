/*
 * Receives the ResultBean produced when the user logs out.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.ResultBean;

public interface ILogoutView {
    void onLogoutResult(ResultBean result);
}
