/*
 * Declares one hook that receives the role list as a RoleResultBean.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.bean.RoleResultBean;

/**
 * 获取已加入的学校接口回调
 */

public interface ISelectSchoolView {
    void onRoleListResult(RoleResultBean roleResultBean);
}
