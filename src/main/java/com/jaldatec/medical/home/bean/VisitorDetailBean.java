/*
 * Holds a list of visitor appointment entries. Each entry has twelve fields: the visitor's name,
 * photos, ID number, mobile number, unit, purpose and party size, a licence plate, and the name
 * and phone of a user. There are also an int visiting time and an int status. Even when one
 * appointment is wanted, callers take it from the list, so they must handle null or empty data
 * before reading an element.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of visitorDetails: one visitor appointment.
 */
public class VisitorDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String visitorName;
        /**
         * A single String even though the name is plural; any splitting into several pictures
         * would be up to the caller.
         */
        private String visitorPhotos;
        /**
         * An int, so it reads 0 when never set and holds 32-bit values only.
         */
        private int visitingTime;
        /**
         * Kept as a String, so leading zeros and non-digit characters survive where a numeric type
         * would drop them.
         */
        private String identificationNumber;
        private String visitorMobileNumber;
        private String visitorUnit;
        private String purposeVisit;
        /**
         * A String, unlike the int time and status fields, so a caller that needs a count must
         * parse it and handle text that is not a number.
         */
        private String numberVisitors;
        /**
         * Free text; nothing here validates its format.
         */
        private String licensePlateRegistration;
        private String userName;
        private String userPhone;
        /**
         * An int code with no named values here; 0 when never set.
         */
        private int visitingStatus;

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getVisitorPhotos() {
            return visitorPhotos;
        }

        public void setVisitorPhotos(String visitorPhotos) {
            this.visitorPhotos = visitorPhotos;
        }

        public int getVisitingTime() {
            return visitingTime;
        }

        public void setVisitingTime(int visitingTime) {
            this.visitingTime = visitingTime;
        }

        public String getIdentificationNumber() {
            return identificationNumber;
        }

        public void setIdentificationNumber(String identificationNumber) {
            this.identificationNumber = identificationNumber;
        }

        public String getVisitorMobileNumber() {
            return visitorMobileNumber;
        }

        public void setVisitorMobileNumber(String visitorMobileNumber) {
            this.visitorMobileNumber = visitorMobileNumber;
        }

        public String getVisitorUnit() {
            return visitorUnit;
        }

        public void setVisitorUnit(String visitorUnit) {
            this.visitorUnit = visitorUnit;
        }

        public String getPurposeVisit() {
            return purposeVisit;
        }

        public void setPurposeVisit(String purposeVisit) {
            this.purposeVisit = purposeVisit;
        }

        public String getNumberVisitors() {
            return numberVisitors;
        }

        public void setNumberVisitors(String numberVisitors) {
            this.numberVisitors = numberVisitors;
        }

        public String getLicensePlateRegistration() {
            return licensePlateRegistration;
        }

        public void setLicensePlateRegistration(String licensePlateRegistration) {
            this.licensePlateRegistration = licensePlateRegistration;
        }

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

        public int getVisitingStatus() {
            return visitingStatus;
        }

        public void setVisitingStatus(int visitingStatus) {
            this.visitingStatus = visitingStatus;
        }
    }
}
