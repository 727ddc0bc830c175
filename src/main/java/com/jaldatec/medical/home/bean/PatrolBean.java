/*
 * Carries a list of per-status counts, where each DataBean pairs an int num with a
 * supervisorsStatus string and the wrapper holds only that list. The members are plain get/set
 * pairs with no checks, so a count never set reads as 0 and an unset status reads as null.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of statistics: patrol counts by status for a day.
 */
public class PatrolBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int num;
        private String supervisorsStatus;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSupervisorsStatus() {
            return supervisorsStatus;
        }

        public void setSupervisorsStatus(String supervisorsStatus) {
            this.supervisorsStatus = supervisorsStatus;
        }
    }
}
