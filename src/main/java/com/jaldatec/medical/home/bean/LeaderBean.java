/*
 * Wraps a list of people as name and int user id pairs; the list is null until set, and getData
 * returns the same reference that was stored.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of processorDanger / hazardDanger: people who may handle a hidden danger.
 */
public class LeaderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
