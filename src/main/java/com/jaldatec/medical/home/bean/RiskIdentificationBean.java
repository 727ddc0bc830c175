/*
 * Carries one page of entries. A single DataBean holds the list of ListBean rows and an int total,
 * and each row holds an int id plus a subject name, a potential risk and a fault type as strings.
 * None of these types implements Serializable, unlike the row types of the task and model holders
 * in this package.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of riskmodel: one page of risk assessment entries.
 */
public class RiskIdentificationBean {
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
         * Stored as given and not checked against the list size; unset it reads 0.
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
            /**
             * A plain String with no check; it stays null until set, as do the other text fields
             * of the row.
             */
            private String subjectName;
            private String potentialRisk;
            private String faultType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getPotentialRisk() {
                return potentialRisk;
            }

            public void setPotentialRisk(String potentialRisk) {
                this.potentialRisk = potentialRisk;
            }

            public String getFaultType() {
                return faultType;
            }

            public void setFaultType(String faultType) {
                this.faultType = faultType;
            }
        }
    }
}
