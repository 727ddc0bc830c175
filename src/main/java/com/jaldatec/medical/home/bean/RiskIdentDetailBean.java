/*
 * Carries the entries of one task. The outer object holds a DataBean with a list of ListBean rows
 * and a total, and each row wraps a RiskModelBean (id, inspect target, potential risk, fault type)
 * together with an int isCheckTarget flag. DataBean, ListBean and RiskModelBean all implement
 * Serializable, so the page object can be serialized whole as long as its list implementation is
 * serializable. The outer wrapper does not implement it.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of riskIdenmodel: the risk models of an identification task.
 */
public class RiskIdentDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        /**
         * Stored as given and not checked against the list size.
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

        public static class ListBean implements Serializable {
            /**
             * Null until set, so row.getRiskModel().getId() throws NullPointerException on a row
             * that has no model.
             */
            private RiskModelBean riskModel;
            /**
             * An int rather than a boolean, stored on the row rather than on the model, so the
             * same model can carry different values in different rows; unset it reads 0.
             */
            private int isCheckTarget;

            public RiskModelBean getRiskModel() {
                return riskModel;
            }

            public void setRiskModel(RiskModelBean riskModel) {
                this.riskModel = riskModel;
            }

            public int getIsCheckTarget() {
                return isCheckTarget;
            }

            public void setIsCheckTarget(int isCheckTarget) {
                this.isCheckTarget = isCheckTarget;
            }

            /**
             * Must stay Serializable because ListBean holds it in a field, and default
             * serialization of a ListBean fails with NotSerializableException if a
             * non-serializable object sits there.
             */
            public static class RiskModelBean implements Serializable {
                private int id;
                private String inspectTarget;
                private String potentialRisk;
                private String faultType;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getInspectTarget() {
                    return inspectTarget;
                }

                public void setInspectTarget(String inspectTarget) {
                    this.inspectTarget = inspectTarget;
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
}
