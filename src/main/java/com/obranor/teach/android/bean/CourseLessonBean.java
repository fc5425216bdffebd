package com.obranor.teach.android.bean;

/**
 * Today's summary: enrolling classes, classes with a lesson today and students in them.
 */
public class CourseLessonBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int classCount;
        private int lessonClassCount;
        private int lessonStudentCount;

        public int getClassCount() {
            return classCount;
        }

        public int getLessonClassCount() {
            return lessonClassCount;
        }

        public int getLessonStudentCount() {
            return lessonStudentCount;
        }
    }
}
