package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The course types. The list is kept in the stored preferences, so it is Serializable.
 */
public class CourseTypeListBean implements Serializable {
    private int resultCode;
    private List<DataBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int value;
        private String name;
        /**
         * Url of the type's icon; may be null or empty.
         */
        private String icon;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
