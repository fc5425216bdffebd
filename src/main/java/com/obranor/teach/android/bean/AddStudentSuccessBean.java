package com.obranor.teach.android.bean;

/**
 * Reply of /api/student/add: the new student in data. AddStudentActivity turns data into a
 * StudentBean.DataBeanX.DataBean through Gson, so the fields keep the student's JSON names.
 */
public class AddStudentSuccessBean {
    private int resultCode;
    private String resultText;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private StudentBean.DataBeanX.DataBean.UserProfileBean userProfile;
        private boolean joinedClass;
        private Integer status;
        private String remark;
        private int createUserProfileId;

        public int getId() {
            return id;
        }
    }
}
