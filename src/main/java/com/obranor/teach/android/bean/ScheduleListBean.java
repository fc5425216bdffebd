package com.obranor.teach.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One week of lessons, grouped by day of the week and then by busy block. The week data is kept
 * in CourseZoneBean, which is Serializable, so every inner type is too.
 */
public class ScheduleListBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The JSON keys are the day numbers "0" (Sunday) to "6" (Saturday).
     */
    public static class DataBean implements Serializable {
        @SerializedName("0")
        private ScheduleBean _$0;
        @SerializedName("1")
        private ScheduleBean _$1;
        @SerializedName("2")
        private ScheduleBean _$2;
        @SerializedName("3")
        private ScheduleBean _$3;
        @SerializedName("4")
        private ScheduleBean _$4;
        @SerializedName("5")
        private ScheduleBean _$5;
        @SerializedName("6")
        private ScheduleBean _$6;

        public ScheduleBean get_$0() {
            return _$0;
        }

        public ScheduleBean get_$1() {
            return _$1;
        }

        public ScheduleBean get_$2() {
            return _$2;
        }

        public ScheduleBean get_$3() {
            return _$3;
        }

        public ScheduleBean get_$4() {
            return _$4;
        }

        public ScheduleBean get_$5() {
            return _$5;
        }

        public ScheduleBean get_$6() {
            return _$6;
        }

        /**
         * One day: its busy blocks.
         */
        public static class ScheduleBean implements Serializable {
            private List<ValuesBean> values;

            public List<ValuesBean> getValues() {
                return values;
            }

            /**
             * A busy block: start and end in milliseconds from the start of the day, and the
             * lessons inside it.
             */
            public static class ValuesBean implements Serializable {
                private int start;
                private int end;
                private List<LessonListBean> lessonList;

                public int getStart() {
                    return start;
                }

                public int getEnd() {
                    return end;
                }

                public List<LessonListBean> getLessonList() {
                    return lessonList;
                }

                public static class LessonListBean implements Serializable {
                    private int id;
                    /**
                     * Zero-based number of the lesson in its class.
                     */
                    private int num;
                    private long startTime;
                    private long endTime;
                    private ClassBaseBean clazz;
                    private ClassRoomListBean.DataBean classroom;
                    private TeacherBean teacher;
                    /**
                     * Boxed: null when the reply has no count.
                     */
                    private Integer allStudentCount;

                    public int getId() {
                        return id;
                    }

                    public int getNum() {
                        return num;
                    }

                    public long getStartTime() {
                        return startTime;
                    }

                    public long getEndTime() {
                        return endTime;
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

                    public Integer getAllStudentCount() {
                        return allStudentCount;
                    }
                }
            }
        }
    }
}
