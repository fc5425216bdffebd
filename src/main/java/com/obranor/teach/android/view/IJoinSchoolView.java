/*
 * Receives the generic ResultBean produced by a request to join a school.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IJoinSchoolView extends BaseView{
    void onJoinResult(ResultBean resultBean);
}
