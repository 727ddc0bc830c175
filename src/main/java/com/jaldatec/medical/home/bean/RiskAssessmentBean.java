/*
 * Carries one page of identification tasks. A single DataBean holds the list of ListBean rows and
 * an int total, and each row holds ids, a title, remarks, a start time and three int codes for
 * project type, assess type and task state. Only ListBean implements Serializable, so a single
 * task row can pass through Java serialization while the page and the outer wrapper cannot.
 * riskTypeId on each row is a plain int, and nothing here resolves it to a type name.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of riskIdentify: one page of risk identification tasks.
 */
public class RiskAssessmentBean {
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
         * total is kept apart from the list: a list of 10 rows can carry a total of 25, and
         * nothing checks the two against each other.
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

        /**
         * Declares no serialVersionUID, so the JVM computes one from the class shape; adding,
         * removing or retyping fields changes it, and earlier serialized rows then fail to read
         * back.
         */
        public static class ListBean implements Serializable {
            private int id;
            private int riskTypeId;
            private String taskTitle;
            /**
             * Null until set; nothing here turns a missing remark into an empty string.
             */
            private String remarks;
            /**
             * A plain int start time with no unit stated; unset it reads 0.
             */
            private int startTime;
            private int projectType;
            private int assessType;
            /**
             * taskState is an int code with no checks or named constants here; unset it reads 0.
             */
            private int taskState;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRiskTypeId() {
                return riskTypeId;
            }

            public void setRiskTypeId(int riskTypeId) {
                this.riskTypeId = riskTypeId;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getProjectType() {
                return projectType;
            }

            public void setProjectType(int projectType) {
                this.projectType = projectType;
            }

            public int getAssessType() {
                return assessType;
            }

            public void setAssessType(int assessType) {
                this.assessType = assessType;
            }

            public int getTaskState() {
                return taskState;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }
        }
    }
}
