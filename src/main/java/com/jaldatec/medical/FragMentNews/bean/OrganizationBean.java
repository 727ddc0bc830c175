/*
 * Plain getter and setter data holder. The outer object wraps a list of departments, each with a
 * name, a staff list and a local expanded flag. Each staff entry holds an int id, a name and a
 * phone.
 */
package com.jaldatec.medical.FragMentNews.bean;

import java.util.List;

/**
 * Reply of display: the departments of the school with their staff.
 */
public class OrganizationBean {
    /**
     * Stays null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * depart is the local expanded flag of the row.
     */
    public static class DataBean {
        private String departmentName;
        /**
         * May be null, and OrganizationAdapter.convert then leaves the staff area empty but still
         * sets its visibility.
         */
        private List<UserListBean> userList;
        /**
         * Defaults to false, so each department starts collapsed until PersonnelAdapter's or_arr
         * handler flips it and refreshes the list.
         */
        private boolean depart;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public boolean isDepart() {
            return depart;
        }

        public void setDepart(boolean depart) {
            this.depart = depart;
        }

        public static class UserListBean {
            /**
             * Kept as an int. OrganizationAdapter turns it into a string for the "ids" extra,
             * while PersonnelAdapter hands it unchanged to getPoint.Names.
             */
            private int userId;
            private String userName;
            private String userPhone;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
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
        }
    }
}
