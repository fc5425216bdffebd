package com.obranor.teach.android.bean;

/**
 * Reply of a check-in or leave request: the student and the class of the lesson.
 */
public class CheckInBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String className;
        private UserProfileBean userProfile;

        public UserProfileBean getUserProfile() {
            return userProfile;
        }

        public String getClassName() {
            return className;
        }
    }
}
