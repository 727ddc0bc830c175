/*
 * Carries a list of patrol entries, each with start and end time values, a user name and a site
 * string. The wrapper holds only the list, and every member is a plain get/set pair with no
 * validation.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of record_list: patrol records of a point or person.
 */
public class PatrolListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Start and end times are plain ints, so nothing here checks that the end is not before
         * the start. An unset time reads as 0, and the largest value either can hold is
         * 2147483647.
         */
        private int startPatrolTime;
        private int endPatrolTime;
        private String userName;
        private String regionalPatrolSite;

        public int getStartPatrolTime() {
            return startPatrolTime;
        }

        public void setStartPatrolTime(int startPatrolTime) {
            this.startPatrolTime = startPatrolTime;
        }

        public int getEndPatrolTime() {
            return endPatrolTime;
        }

        public void setEndPatrolTime(int endPatrolTime) {
            this.endPatrolTime = endPatrolTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRegionalPatrolSite() {
            return regionalPatrolSite;
        }

        public void setRegionalPatrolSite(String regionalPatrolSite) {
            this.regionalPatrolSite = regionalPatrolSite;
        }
    }
}
