/*
 * Holds a wrapper with code, messsage, timestamp and requestUrl around a list of DataBean entries.
 * Each entry carries its own list of SafetyKnowledgeListBean items, forming a two-level tree. All
 * three classes are plain mutable holders with no logic: setters store references and getters
 * return them unchanged. None of them implements Serializable, so passing this graph to
 * ObjectOutputStream throws NotSerializableException.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

public class SafetyKnowledgeBean {

    private int code;
    private String messsage;
    private int timestamp;
    private Object requestUrl;
    /**
     * A list rather than the single object used in PlanDetailBean. It is null until setData runs,
     * and getData returns the stored list itself, so the caller's changes reach this bean.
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
     * One entry of the outer list. resourceClassificationLists is typed Object, so it holds
     * whatever was assigned and must be type-checked before any iteration. safetyKnowledgeList is
     * null until set, which is distinct from an empty list.
     */
    public static class DataBean {

        private int id;
        /**
         * Stored as a String while id is an int; no link between the two is kept or checked here.
         */
        private String fatherNode;
        private Object type;
        private Object schoolId;
        private Object resourceClassificationLists;
        private List<SafetyKnowledgeListBean> safetyKnowledgeList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFatherNode() {
            return fatherNode;
        }

        public void setFatherNode(String fatherNode) {
            this.fatherNode = fatherNode;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Object schoolId) {
            this.schoolId = schoolId;
        }

        public Object getResourceClassificationLists() {
            return resourceClassificationLists;
        }

        public void setResourceClassificationLists(Object resourceClassificationLists) {
            this.resourceClassificationLists = resourceClassificationLists;
        }

        public List<SafetyKnowledgeListBean> getSafetyKnowledgeList() {
            return safetyKnowledgeList;
        }

        public void setSafetyKnowledgeList(List<SafetyKnowledgeListBean> safetyKnowledgeList) {
            this.safetyKnowledgeList = safetyKnowledgeList;
        }

        /**
         * Three ints (id, fileClassification, releaseTime) read 0 when unset. title,
         * taskContentDetails and coverPicture are Strings, and the remaining five fields are
         * Object and null by default.
         */
        public static class SafetyKnowledgeListBean {

            private int id;
            private String title;
            private Object knowledgeBaseClassification;
            private Object resourceClassification;
            private int fileClassification;
            private String taskContentDetails;
            private String coverPicture;
            private Object schoolId;
            private Object publisher;
            /**
             * An int caps this value at 2147483647, the same limit as timestamp on the outer
             * class.
             */
            private int releaseTime;
            private Object type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getKnowledgeBaseClassification() {
                return knowledgeBaseClassification;
            }

            public void setKnowledgeBaseClassification(Object knowledgeBaseClassification) {
                this.knowledgeBaseClassification = knowledgeBaseClassification;
            }

            public Object getResourceClassification() {
                return resourceClassification;
            }

            public void setResourceClassification(Object resourceClassification) {
                this.resourceClassification = resourceClassification;
            }

            public int getFileClassification() {
                return fileClassification;
            }

            public void setFileClassification(int fileClassification) {
                this.fileClassification = fileClassification;
            }

            public String getTaskContentDetails() {
                return taskContentDetails;
            }

            public void setTaskContentDetails(String taskContentDetails) {
                this.taskContentDetails = taskContentDetails;
            }

            public String getCoverPicture() {
                return coverPicture;
            }

            public void setCoverPicture(String coverPicture) {
                this.coverPicture = coverPicture;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getPublisher() {
                return publisher;
            }

            public void setPublisher(Object publisher) {
                this.publisher = publisher;
            }

            public int getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(int releaseTime) {
                this.releaseTime = releaseTime;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }
        }
    }
}
