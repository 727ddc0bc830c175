/*
 * Models a reply nested two levels deep: data holds a list, and each list entry has an integer id,
 * a title, a user name, start and end times as ints, and an integer status. Callers reach the
 * entries through getData().getList(). Neither data nor list is initialised, so either step yields
 * null when it was never set.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of inspectionSchool: one page of special inspections.
 */
public class SpecialCheckBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null rather than empty until set, so an unfilled page has no list at all.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int specialInspectionId;
            private String title;
            private String userName;
            /**
             * startTime and endTime are plain ints with no check that start comes before end. Both
             * read 0 when unset.
             */
            private int startTime;
            private int endTime;
            /**
             * A bare int code with no named values in this class, and 0 when never set.
             */
            private int status;

            public int getSpecialInspectionId() {
                return specialInspectionId;
            }

            public void setSpecialInspectionId(int specialInspectionId) {
                this.specialInspectionId = specialInspectionId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
