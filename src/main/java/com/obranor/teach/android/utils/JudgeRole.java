/*
 * Reads the stored teacher id: isTeacher is true only when the id is not empty, and getTeacherId
 * turns any value that StringUtil.isEmpty accepts into "".
 */
package com.obranor.teach.android.utils;

public class JudgeRole {

    public static boolean isTeacher() {
        String teacherId = SharedPreferenceUtil.getTeacherId();
        if (StringUtil.isEmpty(teacherId))
            return false;
        return true;
    }

    public static String getTeacherId() {
        String teacherId = SharedPreferenceUtil.getTeacherId();
        if (StringUtil.isEmpty(teacherId))
            teacherId = "";
        return teacherId;
    }

}
