/*
 * Holds a result envelope (code, messsage, timestamp, requestUrl) around a list of category
 * entries, each with an id, classify name, add time, classify operation and school id. The class
 * is plain storage: setters keep exactly what they are given, with no checks, and unset fields
 * stay at 0 or null.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

public class CategoryBean {

    private int code;
    private String messsage;
    private int timestamp;
    /**
     * Typed as Object, so any value can be stored, and callers must cast whatever getRequestUrl
     * returns.
     */
    private Object requestUrl;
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

    /**
     * Returns the stored list itself, which is null until setData runs; changes made through it
     * change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested so it can be created without an outer instance; unlike NewReportBean, neither
     * class here implements Serializable.
     */
    public static class DataBean {

        private int hiddenDangerId;
        private String hiddenDangerClassifyName;
        /**
         * An int, so it holds at most 2147483647.
         */
        private int hiddenDangerAddtime;
        private String hiddenDangerClassifyOperation;
        private int schoolId;

        public int getHiddenDangerId() {
            return hiddenDangerId;
        }

        public void setHiddenDangerId(int hiddenDangerId) {
            this.hiddenDangerId = hiddenDangerId;
        }

        public String getHiddenDangerClassifyName() {
            return hiddenDangerClassifyName;
        }

        public void setHiddenDangerClassifyName(String hiddenDangerClassifyName) {
            this.hiddenDangerClassifyName = hiddenDangerClassifyName;
        }

        public int getHiddenDangerAddtime() {
            return hiddenDangerAddtime;
        }

        public void setHiddenDangerAddtime(int hiddenDangerAddtime) {
            this.hiddenDangerAddtime = hiddenDangerAddtime;
        }

        public String getHiddenDangerClassifyOperation() {
            return hiddenDangerClassifyOperation;
        }

        public void setHiddenDangerClassifyOperation(String hiddenDangerClassifyOperation) {
            this.hiddenDangerClassifyOperation = hiddenDangerClassifyOperation;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }
    }
}
