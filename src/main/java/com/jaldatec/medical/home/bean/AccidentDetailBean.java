/*
 * Wraps one accident record: text fields for name, place and details plus one uploaded image
 * string, with the time and four classification values held as ints. Accessors keep and return
 * what they are given, and the DataBean stays null until set, so readers of getData() must check
 * it first.
 */
package com.jaldatec.medical.home.bean;

/**
 * Reply of reveal: one accident report.
 */
public class AccidentDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String accidentName;
        private String place;
        private String details;
        /**
         * A 32-bit int whose unit is not fixed here; 0 when never set.
         */
        private int happenTime;
        /**
         * type, nature, status and grade are plain int codes with no range checked in this class;
         * an absent value reads as 0.
         */
        private int type;
        private int nature;
        private int status;
        private int grade;
        /**
         * One String, not a list; how several images would be packed into it is not defined here.
         */
        private String uploadImg;

        public String getAccidentName() {
            return accidentName;
        }

        public void setAccidentName(String accidentName) {
            this.accidentName = accidentName;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public int getHappenTime() {
            return happenTime;
        }

        public void setHappenTime(int happenTime) {
            this.happenTime = happenTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getUploadImg() {
            return uploadImg;
        }

        public void setUploadImg(String uploadImg) {
            this.uploadImg = uploadImg;
        }
    }
}
