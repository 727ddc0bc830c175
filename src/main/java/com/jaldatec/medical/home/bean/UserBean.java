/*
 * Holds a profile reply as a list of entries rather than one object, so a caller must index into
 * the list to reach the profile fields. Each entry carries a user name, an int sex code,
 * department and school names, an email, a landline number, a mobile number and a head portrait
 * string. Nothing is initialised, so data is null until set.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of getprofile: a user's profile.
 */
public class UserBean {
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
         * An int code whose meaning is not fixed in this class. It reads 0 when never set, so an
         * unset value looks the same as code 0.
         */
        private int sex;
        private String departmentName;
        private String schoolName;
        private String email;
        private String landlineNumber;
        private String userPhone;
        /**
         * Kept as a plain string; nothing here loads or checks it.
         */
        private String headPortrait;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getLandlineNumber() {
            return landlineNumber;
        }

        public void setLandlineNumber(String landlineNumber) {
            this.landlineNumber = landlineNumber;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }
    }
}
