/*
 * Holds a list of visitor appointment entries. Each entry carries an integer id, the visitor's
 * name and mobile number, a user name, an appointment voucher string, an int visiting time and an
 * int visiting status. Fields are filled through setters and read through getters. The list is
 * null until set.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of visitorRecords: visitor appointments.
 */
public class VisitorBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 when never set, so an unset id cannot be told apart from id 0.
         */
        private int id;
        private String visitorName;
        private String userName;
        private String visitorMobileNumber;
        private String appointmentVoucher;
        /**
         * Stored as an int, so it holds 32-bit values only.
         */
        private int visitingTime;
        /**
         * A bare int code with no named constants here; 0 is also what it reads when never set.
         */
        private int visitingStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVisitorMobileNumber() {
            return visitorMobileNumber;
        }

        public void setVisitorMobileNumber(String visitorMobileNumber) {
            this.visitorMobileNumber = visitorMobileNumber;
        }

        public String getAppointmentVoucher() {
            return appointmentVoucher;
        }

        public void setAppointmentVoucher(String appointmentVoucher) {
            this.appointmentVoucher = appointmentVoucher;
        }

        public int getVisitingTime() {
            return visitingTime;
        }

        public void setVisitingTime(int visitingTime) {
            this.visitingTime = visitingTime;
        }

        public int getVisitingStatus() {
            return visitingStatus;
        }

        public void setVisitingStatus(int visitingStatus) {
            this.visitingStatus = visitingStatus;
        }
    }
}
