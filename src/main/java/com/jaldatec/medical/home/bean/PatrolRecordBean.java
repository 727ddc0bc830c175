/*
 * Carries a list of rows that each hold an int id, an info string and an int num count. The
 * wrapper holds only the list, and the setters store whatever they are given with no checks on ids
 * or counts.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of record_statistics: patrol counts per point or person.
 */
public class PatrolRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String info;
        /**
         * An unset count reads as 0, so a missing value and a true zero look the same.
         */
        private int num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
