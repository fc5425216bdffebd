package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of students.
 */
public class StudentBean {

    private int resultCode;
    private DataBeanX data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Number of students over all pages.
         */
        private int total;
        /**
         * Number of pages.
         */
        private int count;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One student. It is put into Intents, so it and its inner types are Serializable.
         */
        public static class DataBean implements Serializable {
            private int id;
            private UserProfileBean userProfile;
            private boolean joinedClass;
            /**
             * Roll-call state in a lesson's student list: null not called, 1 on leave, 2 present.
             */
            private Integer status;
            /**
             * Leave note in a lesson's student list.
             */
            private String remark;
            private int createUserProfileId;

            public int getId() {
                return id;
            }

            public UserProfileBean getUserProfile() {
                return userProfile;
            }

            public boolean getJoinedClass() {
                return joinedClass;
            }

            public Integer getStatus() {
                return status;
            }

            public String getRemark() {
                return remark;
            }

            public int getCreateUserProfileId() {
                return createUserProfileId;
            }

            public static class UserProfileBean implements Serializable {
                private String name;
                /**
                 * 1 male, 2 female.
                 */
                private int gender;
                /**
                 * "yyyyMMdd" followed by one more character, which the callers cut off.
                 */
                private String birthday;
                private AvatarBean avatar;

                public String getName() {
                    return name;
                }

                public int getGender() {
                    return gender;
                }

                public String getBirthday() {
                    return birthday;
                }

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public static class AvatarBean implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
