/*
 * Holds a parsed task-list response: an envelope of code, messsage, timestamp and requestUrl
 * wrapping a list of DataBean tasks, and each task carries its own list of
 * TaskIssuanceContentListBean entries. All three classes are plain getter and setter holders with
 * no logic beyond DataBean.toString, so a JSON binder such as fastjson's parseObject fills them by
 * matching property names. Every level implements Serializable, so a whole TaskBean or a single
 * DataBean can go through Java serialization, which also walks the nested lists.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope fields follow the shape the fragments in this package check on their responses:
 * code is compared with 200, and on other codes the text under messsage is read.
 */
public class TaskBean implements Serializable{

    private int code;
    /**
     * Spelled with three s so its property name matches the response key messsage, which
     * HotNewsFragment reads by that exact spelling; renaming the field or its accessors would
     * leave it null after parsing.
     */
    private String messsage;
    private int timestamp;
    /**
     * Typed as Object, so the parser keeps whatever JSON value arrives, whether null, a string or
     * a nested object, without a type conversion.
     */
    private Object requestUrl;
    /**
     * Stays null when the response has no data key, so callers need to check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public Object getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(Object requestUrl) {
        this.requestUrl = requestUrl;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One task. The int times and flags are primitives, so a missing key leaves them 0 rather than
     * null, while the Object-typed fields stay null; any value put into an Object field must
     * itself be Serializable, or Java serialization of this bean fails.
     */
    public static class DataBean implements Serializable{

        private int id;
        private String taskTitle;
        private int startingTime;
        private int endTime;
        private int whetherSuperiorTask;
        private String missionDetails;
        private Object whetherTheTaskOverdue;
        private Object schoolId;
        private String annex;
        private int creationTime;
        private Object publisherId;
        private Object publisherName;
        private int haveYouFilledIn;
        private int issuanceReceiverId;
        /**
         * Serializing a DataBean also serializes every element of this list, which is why the
         * element class implements Serializable as well.
         */
        private List<TaskIssuanceContentListBean> taskIssuanceContentList;

        /**
         * Prints every field in declaration order; the content list prints through List.toString,
         * and since TaskIssuanceContentListBean has no toString of its own, each element shows as
         * its class name followed by @ and a hash code.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", taskTitle='" + taskTitle + '\'' +
                    ", startingTime=" + startingTime +
                    ", endTime=" + endTime +
                    ", whetherSuperiorTask=" + whetherSuperiorTask +
                    ", missionDetails='" + missionDetails + '\'' +
                    ", whetherTheTaskOverdue=" + whetherTheTaskOverdue +
                    ", schoolId=" + schoolId +
                    ", annex='" + annex + '\'' +
                    ", creationTime=" + creationTime +
                    ", publisherId=" + publisherId +
                    ", publisherName=" + publisherName +
                    ", haveYouFilledIn=" + haveYouFilledIn +
                    ", issuanceReceiverId=" + issuanceReceiverId +
                    ", taskIssuanceContentList=" + taskIssuanceContentList +
                    '}';
        }




        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public int getStartingTime() {
            return startingTime;
        }

        public void setStartingTime(int startingTime) {
            this.startingTime = startingTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getWhetherSuperiorTask() {
            return whetherSuperiorTask;
        }

        public void setWhetherSuperiorTask(int whetherSuperiorTask) {
            this.whetherSuperiorTask = whetherSuperiorTask;
        }

        public String getMissionDetails() {
            return missionDetails;
        }

        public void setMissionDetails(String missionDetails) {
            this.missionDetails = missionDetails;
        }

        public Object getWhetherTheTaskOverdue() {
            return whetherTheTaskOverdue;
        }

        public void setWhetherTheTaskOverdue(Object whetherTheTaskOverdue) {
            this.whetherTheTaskOverdue = whetherTheTaskOverdue;
        }

        public Object getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Object schoolId) {
            this.schoolId = schoolId;
        }

        public String getAnnex() {
            return annex;
        }

        public void setAnnex(String annex) {
            this.annex = annex;
        }

        public int getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(int creationTime) {
            this.creationTime = creationTime;
        }

        public Object getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(Object publisherId) {
            this.publisherId = publisherId;
        }

        public Object getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(Object publisherName) {
            this.publisherName = publisherName;
        }

        public int getHaveYouFilledIn() {
            return haveYouFilledIn;
        }

        public void setHaveYouFilledIn(int haveYouFilledIn) {
            this.haveYouFilledIn = haveYouFilledIn;
        }

        public int getIssuanceReceiverId() {
            return issuanceReceiverId;
        }

        public void setIssuanceReceiverId(int issuanceReceiverId) {
            this.issuanceReceiverId = issuanceReceiverId;
        }

        public List<TaskIssuanceContentListBean> getTaskIssuanceContentList() {
            return taskIssuanceContentList;
        }

        public void setTaskIssuanceContentList(List<TaskIssuanceContentListBean> taskIssuanceContentList) {
            this.taskIssuanceContentList = taskIssuanceContentList;
        }

        /**
         * One content entry under a task; its fields are declared in a different order from its
         * accessors, which JSON binding ignores because it matches names, not positions.
         */
        public static class TaskIssuanceContentListBean implements Serializable{

            /**
             * Object-typed like taskIssuanceId, so the raw JSON value is kept exactly as parsed.
             */
            private Object addTime;
            private int id;
            private Object taskIssuanceId;
            private String taskTitle;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getTaskIssuanceId() {
                return taskIssuanceId;
            }

            public void setTaskIssuanceId(Object taskIssuanceId) {
                this.taskIssuanceId = taskIssuanceId;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            public Object getAddTime() {
                return addTime;
            }

            public void setAddTime(Object addTime) {
                this.addTime = addTime;
            }
        }
    }
}
