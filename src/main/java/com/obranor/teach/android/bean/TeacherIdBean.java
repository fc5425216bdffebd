package com.obranor.teach.android.bean;

/**
 * Reply to the teacher id request. The reply is parsed into it but nothing reads it.
 */
public class TeacherIdBean {
}
