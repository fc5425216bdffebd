package com.obranor.teach.android.bean;

import java.util.List;

/**
 * The uploaded phone contacts with their state as teachers of the school.
 */
public class ContactsListBean {
    private int resultCode;
    private DataBeanX data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            /**
             * A type 1 value is shown as it is; a type 2 value is "zone-phone".
             */
            private int type;
            private String value;
            private AvatarBean avatar;
            /**
             * 0 not invited, 1 to activate, 2 joined, 4 to approve.
             */
            private int teacherStatus;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public int getTeacherStatus() {
                return teacherStatus;
            }
        }
    }
}
