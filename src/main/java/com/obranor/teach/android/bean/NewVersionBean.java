package com.obranor.teach.android.bean;

/**
 * Reply to the update check: the newest version and where its package is.
 */
public class NewVersionBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionName;
        private String changeLog;
        private boolean forceUpdate;
        private PkgBean pkg;

        public String getVersionName() {
            return versionName;
        }

        public String getChangeLog() {
            return changeLog;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public PkgBean getPkg() {
            return pkg;
        }

        /**
         * The installation package.
         */
        public static class PkgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
