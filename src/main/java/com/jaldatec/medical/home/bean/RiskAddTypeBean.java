/*
 * Carries a list of type entries, each pairing an int id with a typeName string. The wrapper holds
 * only the list, and every member is a plain get/set pair with no checks on ids or names.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of riskType: the risk types.
 */
public class RiskAddTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
