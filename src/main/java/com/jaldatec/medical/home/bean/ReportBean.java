/*
 * Carries one page of accident reports. A single DataBean holds the list of ListBean rows and an
 * int total, and each row holds an id, a name, a happen time and three int codes for grade, type
 * and status. Nothing ties total to the list, so it holds whatever was set: a page of 10 rows can
 * sit beside a total of 37.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of accident: one page of accident reports.
 */
public class ReportBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Unset, total reads 0 even when the list has rows.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {
            private int id;
            private String accidentName;
            /**
             * A plain int with no unit stated in the code; unset it reads 0.
             */
            private int happenTime;
            /**
             * grade, type and status are plain ints with no range checks, and any left unset read
             * as 0.
             */
            private int grade;
            private int type;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAccidentName() {
                return accidentName;
            }

            public void setAccidentName(String accidentName) {
                this.accidentName = accidentName;
            }

            public int getHappenTime() {
                return happenTime;
            }

            public void setHappenTime(int happenTime) {
                this.happenTime = happenTime;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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
