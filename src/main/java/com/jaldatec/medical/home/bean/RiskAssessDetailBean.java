/*
 * Carries one assessment. The outer object holds a DataBean, which holds one RiskAuditInfoBean, so
 * readers go through getData().getRiskAuditInfo(), and either step may be null when not set. The
 * info object mixes free-text fields (target, fault type, potential risk, technology, measures,
 * education, protection, disposal) with int values (risk value, check frequency, department id,
 * assess type) and two strings for the manager and the manager's phone. No type in this file
 * implements Serializable, unlike several row types elsewhere in this package.
 */
package com.jaldatec.medical.home.bean;

/**
 * Reply of riskinfo: one risk assessment.
 */
public class RiskAssessDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so getRiskAuditInfo on a fresh DataBean returns null.
         */
        private RiskAuditInfoBean riskAuditInfo;

        public RiskAuditInfoBean getRiskAuditInfo() {
            return riskAuditInfo;
        }

        public void setRiskAuditInfo(RiskAuditInfoBean riskAuditInfo) {
            this.riskAuditInfo = riskAuditInfo;
        }

        public static class RiskAuditInfoBean {
            private String inspectTarget;
            private String faultType;
            private String potentialRisk;
            /**
             * riskValue is an int and riskLevel a string, and nothing in this class derives one
             * from the other: setting riskValue to 320 leaves riskLevel as it was, so the two can
             * disagree if they are set separately.
             */
            private int riskValue;
            private String riskLevel;
            /**
             * An int whose unit is not stated in this class; unset it reads 0.
             */
            private int checkFrequency;
            /**
             * Only an int id is held for the department, with no name field beside it.
             */
            private int manageDepartmentId;
            private String manager;
            /**
             * Held as a String, so leading zeros and symbols are kept as given; no format check is
             * made.
             */
            private String managerPhone;
            private String technology;
            /**
             * Like the other text fields below, it is a single String with no length limit or
             * splitting into items here.
             */
            private String measures;
            private String education;
            private String protection;
            private String disposal;
            /**
             * An int code with no check, matching the int assessType on the task rows in this
             * package; unset it reads 0.
             */
            private int assessType;

            public String getInspectTarget() {
                return inspectTarget;
            }

            public void setInspectTarget(String inspectTarget) {
                this.inspectTarget = inspectTarget;
            }

            public String getFaultType() {
                return faultType;
            }

            public void setFaultType(String faultType) {
                this.faultType = faultType;
            }

            public String getPotentialRisk() {
                return potentialRisk;
            }

            public void setPotentialRisk(String potentialRisk) {
                this.potentialRisk = potentialRisk;
            }

            public int getRiskValue() {
                return riskValue;
            }

            public void setRiskValue(int riskValue) {
                this.riskValue = riskValue;
            }

            public String getRiskLevel() {
                return riskLevel;
            }

            public void setRiskLevel(String riskLevel) {
                this.riskLevel = riskLevel;
            }

            public int getCheckFrequency() {
                return checkFrequency;
            }

            public void setCheckFrequency(int checkFrequency) {
                this.checkFrequency = checkFrequency;
            }

            public int getManageDepartmentId() {
                return manageDepartmentId;
            }

            public void setManageDepartmentId(int manageDepartmentId) {
                this.manageDepartmentId = manageDepartmentId;
            }

            public String getManager() {
                return manager;
            }

            public void setManager(String manager) {
                this.manager = manager;
            }

            public String getManagerPhone() {
                return managerPhone;
            }

            public void setManagerPhone(String managerPhone) {
                this.managerPhone = managerPhone;
            }

            public String getTechnology() {
                return technology;
            }

            public void setTechnology(String technology) {
                this.technology = technology;
            }

            public String getMeasures() {
                return measures;
            }

            public void setMeasures(String measures) {
                this.measures = measures;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getProtection() {
                return protection;
            }

            public void setProtection(String protection) {
                this.protection = protection;
            }

            public String getDisposal() {
                return disposal;
            }

            public void setDisposal(String disposal) {
                this.disposal = disposal;
            }

            public int getAssessType() {
                return assessType;
            }

            public void setAssessType(int assessType) {
                this.assessType = assessType;
            }
        }
    }
}
