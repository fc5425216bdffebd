package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * One lesson's detail.
 */
public class LessonDetailBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The lesson. It goes through Intents, so it is Serializable.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * Index of the lesson in its class, from 0.
         */
        private Integer num;
        private long startTime;
        private long endTime;
        private int studentCount;
        private ClassBaseBean clazz;
        private ClassRoomListBean.DataBean classroom;
        private TeacherBean teacher;

        public int getId() {
            return id;
        }

        public Integer getNum() {
            return num;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public ClassBaseBean getClazz() {
            return clazz;
        }

        public ClassRoomListBean.DataBean getClassroom() {
            return classroom;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }
    }
}
