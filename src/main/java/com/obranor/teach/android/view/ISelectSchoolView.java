/*
 * Receives a RoleResultBean of roles for the school selection screen.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.RoleResultBean;

public interface ISelectSchoolView {
    void onRoleListResult(RoleResultBean bean);
}
