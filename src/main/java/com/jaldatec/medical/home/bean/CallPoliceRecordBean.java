/*
 * Wraps a list of alarm entries, each holding the caller's name and a start time as an int; the
 * list is null until set and is shared, not copied, through its accessors.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of alarmRecords: the alarm calls of the school.
 */
public class CallPoliceRecordBean {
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
         * Defaults to 0 when never set; no unit is fixed here.
         */
        private int alarmStartTime;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getAlarmStartTime() {
            return alarmStartTime;
        }

        public void setAlarmStartTime(int alarmStartTime) {
            this.alarmStartTime = alarmStartTime;
        }
    }
}
