package com.obranor.teach.android.bean;

/**
 * A role of the signed-in user. The code only names the type (for a list field that stays
 * unused); roles are read through TeacherRoleBean.
 */
public class RoleListBean {
}
