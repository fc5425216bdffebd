package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * Reply of a login: the session token and the account. data is kept in the stored preferences, so
 * it and its parts are Serializable.
 */
public class LoginSucessBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private AccountBean account;

        public String getToken() {
            return token;
        }

        public AccountBean getAccount() {
            return account;
        }

        public static class AccountBean implements Serializable {
            private int id;
            private UserProfileBean userProfile;

            public int getId() {
                return id;
            }

            public UserProfileBean getUserProfile() {
                return userProfile;
            }

            public void setUserProfile(UserProfileBean userProfile) {
                this.userProfile = userProfile;
            }
        }
    }
}
