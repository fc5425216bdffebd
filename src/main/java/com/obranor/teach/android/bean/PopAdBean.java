package com.obranor.teach.android.bean;

/**
 * Reply to the pop-up ad request.
 */
public class PopAdBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 0 when the reply carries no ad.
         */
        private int id;
        /**
         * Page opened when the ad is tapped.
         */
        private String url;
        private ImageBean image;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public ImageBean getImage() {
            return image;
        }

        public static class ImageBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
