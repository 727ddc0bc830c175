/*
 * Wraps a list of people entries, each a name, a phone string and an int user id; accessors store
 * and return the list reference without copying, and the list stays null until set.
 */
package com.jaldatec.medical.bean;

import java.util.List;

/**
 * Reply of interviewees: staff a visitor can see.
 */
public class DialogVisitorListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;
        private String userPhone;
        /**
         * 0 when never set, so a missing id reads the same as an id of 0.
         */
        private int userId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
