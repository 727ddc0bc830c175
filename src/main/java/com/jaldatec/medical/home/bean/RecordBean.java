package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of record_Me: the patrol record of a scanned point.
 */
public class RecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
