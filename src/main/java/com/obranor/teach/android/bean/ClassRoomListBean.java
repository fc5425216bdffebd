package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The school's classrooms.
 */
public class ClassRoomListBean {
    private int resultCode;
    private List<DataBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One classroom. It goes through Intents, so it is Serializable.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int maxStudentCount;
        private String remark;
        /**
         * True when the classroom is free.
         */
        private boolean idle;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMaxStudentCount() {
            return maxStudentCount;
        }

        public String getRemark() {
            return remark;
        }

        public boolean getIdle() {
            return idle;
        }
    }
}
