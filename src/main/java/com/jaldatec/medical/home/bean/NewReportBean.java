/*
 * Holds a result envelope (code, messsage, timestamp, requestUrl) around a list of report entries.
 * Each entry carries ids, image and video paths, descriptions, three user id and name pairs,
 * several int time and state fields, and a nested list of flow records. Every class is plain
 * storage whose getters and setters keep what they are given and check nothing; unset ints are 0
 * and unset references are null. All three classes implement Serializable, so a whole envelope can
 * be written as one object graph, provided every object it reaches is serializable too.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
 * class shape; adding, removing or retyping a field changes it, and earlier serialized forms then
 * fail to load.
 */
public class NewReportBean implements Serializable{

    private int code;
    private String messsage;
    private int timestamp;
    /**
     * Typed as Object; serializing the envelope throws NotSerializableException if the object
     * stored here is not Serializable, while null is written without trouble.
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

    /**
     * Returns the stored object uncast; callers must cast it to whatever type was put in.
     */
    public Object getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(Object requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Returns the stored list itself, which is null until setData runs, so callers must check for
     * null before iterating; any change made through the list changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as given, without copying, so later changes to the caller's list show
     * up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested so instances can exist without an envelope; its own Serializable marker
     * matters because a list of these is written whenever the envelope is.
     */
    public static class DataBean implements Serializable{

        /**
         * Lists every field except onClictime. The nested list prints through List.toString, which
         * calls each element's toString; ThiddenDangerListBean does not override it, so its
         * elements appear as a class name and hash code.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", hiddenDangerNumber='" + hiddenDangerNumber + '\'' +
                    ", hiddenDangerImgUrl='" + hiddenDangerImgUrl + '\'' +
                    ", hiddenDangerImgAfterurl='" + hiddenDangerImgAfterurl + '\'' +
                    ", hiddenDangerClass=" + hiddenDangerClass +
                    ", hiddenDangerFrom=" + hiddenDangerFrom +
                    ", hiddenDangerDescribe='" + hiddenDangerDescribe + '\'' +
                    ", hiddenDangerId=" + hiddenDangerId +
                    ", hiddenDangerClassifyName='" + hiddenDangerClassifyName + '\'' +
                    ", p1UserId='" + p1UserId + '\'' +
                    ", p1UserName='" + p1UserName + '\'' +
                    ", sex=" + sex +
                    ", headPortrait='" + headPortrait + '\'' +
                    ", p2UserId='" + p2UserId + '\'' +
                    ", p2UserName='" + p2UserName + '\'' +
                    ", lastOperatingTime=" + lastOperatingTime +
                    ", hiddenDangerStatus=" + hiddenDangerStatus +
                    ", hiddenDangerPosition='" + hiddenDangerPosition + '\'' +
                    ", completionTime=" + completionTime +
                    ", reportTheTime=" + reportTheTime +
                    ", treatmentState=" + treatmentState +
                    ", videoPath='" + videoPath + '\'' +
                    ", p3UserId='" + p3UserId + '\'' +
                    ", p3UserName='" + p3UserName + '\'' +
                    ", causeForRevocation='" + causeForRevocation + '\'' +
                    ", schoolId=" + schoolId +
                    ", addtime=" + addtime +
                    ", redeployStatus=" + redeployStatus +
                    ", thiddenDangerList=" + thiddenDangerList +
                    '}';
        }

        /**
         * Has a getter and setter like the other fields but is left out of toString, so it never
         * shows in this class's printed form.
         */
        private int onClictime;
        /**
         * id and hiddenDangerId are separate int fields; nothing in this class ties one to the
         * other.
         */
        private int id;
        private String hiddenDangerNumber;
        /**
         * Image and video paths are stored as plain Strings; nothing here checks their form, so an
         * empty string and null both pass through.
         */
        private String hiddenDangerImgUrl;
        private String hiddenDangerImgAfterurl;
        /**
         * hiddenDangerClass and hiddenDangerFrom are plain ints with no range checks; any int,
         * including a negative one, is stored as given.
         */
        private int hiddenDangerClass;
        private int hiddenDangerFrom;
        private String hiddenDangerDescribe;
        private int hiddenDangerId;
        private String hiddenDangerClassifyName;
        /**
         * The three user pairs p1, p2 and p3 each keep an id and a name as Strings, unlike the int
         * id fields, and each part is set on its own, so an id can be present while its name is
         * null.
         */
        private String p1UserId;
        private String p1UserName;
        private int sex;
        private String headPortrait;
        private String p2UserId;
        private String p2UserName;
        /**
         * The time fields here (lastOperatingTime, completionTime, reportTheTime, addtime) are
         * ints, so each holds at most 2147483647 and reads 0 when never set.
         */
        private int lastOperatingTime;
        /**
         * hiddenDangerStatus, treatmentState and redeployStatus are three independent ints;
         * setting one never changes another.
         */
        private int hiddenDangerStatus;
        private String hiddenDangerPosition;
        private int completionTime;
        private int reportTheTime;
        private int treatmentState;
        private String videoPath;
        private String p3UserId;
        private String p3UserName;
        private String causeForRevocation;
        private int schoolId;
        private int addtime;
        private int redeployStatus;
        /**
         * Null until setThiddenDangerList runs; toString then prints null for it rather than an
         * empty list.
         */
        private List<ThiddenDangerListBean> thiddenDangerList;

        public int getOnClictime() {
            return onClictime;
        }

        public void setOnClictime(int onClictime) {
            this.onClictime = onClictime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHiddenDangerNumber() {
            return hiddenDangerNumber;
        }

        public void setHiddenDangerNumber(String hiddenDangerNumber) {
            this.hiddenDangerNumber = hiddenDangerNumber;
        }

        public String getHiddenDangerImgUrl() {
            return hiddenDangerImgUrl;
        }

        public void setHiddenDangerImgUrl(String hiddenDangerImgUrl) {
            this.hiddenDangerImgUrl = hiddenDangerImgUrl;
        }

        public String getHiddenDangerImgAfterurl() {
            return hiddenDangerImgAfterurl;
        }

        public void setHiddenDangerImgAfterurl(String hiddenDangerImgAfterurl) {
            this.hiddenDangerImgAfterurl = hiddenDangerImgAfterurl;
        }

        public int getHiddenDangerClass() {
            return hiddenDangerClass;
        }

        public void setHiddenDangerClass(int hiddenDangerClass) {
            this.hiddenDangerClass = hiddenDangerClass;
        }

        public int getHiddenDangerFrom() {
            return hiddenDangerFrom;
        }

        public void setHiddenDangerFrom(int hiddenDangerFrom) {
            this.hiddenDangerFrom = hiddenDangerFrom;
        }

        public String getHiddenDangerDescribe() {
            return hiddenDangerDescribe;
        }

        public void setHiddenDangerDescribe(String hiddenDangerDescribe) {
            this.hiddenDangerDescribe = hiddenDangerDescribe;
        }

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

        public String getP1UserId() {
            return p1UserId;
        }

        public void setP1UserId(String p1UserId) {
            this.p1UserId = p1UserId;
        }

        public String getP1UserName() {
            return p1UserName;
        }

        public void setP1UserName(String p1UserName) {
            this.p1UserName = p1UserName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getP2UserId() {
            return p2UserId;
        }

        public void setP2UserId(String p2UserId) {
            this.p2UserId = p2UserId;
        }

        public String getP2UserName() {
            return p2UserName;
        }

        public void setP2UserName(String p2UserName) {
            this.p2UserName = p2UserName;
        }

        public int getLastOperatingTime() {
            return lastOperatingTime;
        }

        public void setLastOperatingTime(int lastOperatingTime) {
            this.lastOperatingTime = lastOperatingTime;
        }

        public int getHiddenDangerStatus() {
            return hiddenDangerStatus;
        }

        public void setHiddenDangerStatus(int hiddenDangerStatus) {
            this.hiddenDangerStatus = hiddenDangerStatus;
        }

        public String getHiddenDangerPosition() {
            return hiddenDangerPosition;
        }

        public void setHiddenDangerPosition(String hiddenDangerPosition) {
            this.hiddenDangerPosition = hiddenDangerPosition;
        }

        public int getCompletionTime() {
            return completionTime;
        }

        public void setCompletionTime(int completionTime) {
            this.completionTime = completionTime;
        }

        public int getReportTheTime() {
            return reportTheTime;
        }

        public void setReportTheTime(int reportTheTime) {
            this.reportTheTime = reportTheTime;
        }

        public int getTreatmentState() {
            return treatmentState;
        }

        public void setTreatmentState(int treatmentState) {
            this.treatmentState = treatmentState;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getP3UserId() {
            return p3UserId;
        }

        public void setP3UserId(String p3UserId) {
            this.p3UserId = p3UserId;
        }

        public String getP3UserName() {
            return p3UserName;
        }

        public void setP3UserName(String p3UserName) {
            this.p3UserName = p3UserName;
        }

        public String getCauseForRevocation() {
            return causeForRevocation;
        }

        public void setCauseForRevocation(String causeForRevocation) {
            this.causeForRevocation = causeForRevocation;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getRedeployStatus() {
            return redeployStatus;
        }

        public void setRedeployStatus(int redeployStatus) {
            this.redeployStatus = redeployStatus;
        }

        /**
         * Returns the live list, or null if none was set; each element is a ThiddenDangerListBean.
         */
        public List<ThiddenDangerListBean> getThiddenDangerList() {
            return thiddenDangerList;
        }

        /**
         * Keeps the given list reference without copying, so later edits by the caller appear here
         * and in toString.
         */
        public void setThiddenDangerList(List<ThiddenDangerListBean> thiddenDangerList) {
            this.thiddenDangerList = thiddenDangerList;
        }

        /**
         * Holds one flow record with an int id and time, object and destination names, the
         * hiddenDangerId it carries, a remark and two separate status ints. It does not override
         * toString, equals or hashCode, so two records with equal fields still compare unequal.
         */
        public static class ThiddenDangerListBean implements Serializable{

            private int runningWaterId;
            /**
             * An int like the outer time fields, with the same 2147483647 ceiling.
             */
            private int runningWaterTime;
            private String runningWaterObjectName;
            private String runningWaterDestName;
            /**
             * Shares its name with DataBean's hiddenDangerId, but the two fields are independent;
             * nothing in this code copies or checks one against the other.
             */
            private int hiddenDangerId;
            /**
             * runningWaterStatus and waterStatus are separate ints, each 0 by default and set only
             * through its own setter.
             */
            private int runningWaterStatus;
            private String runningWaterRemark;
            private int waterStatus;

            /**
             * The getters and setters in this class pass values straight through with no checks,
             * so a negative id or a null name is stored as given.
             */
            public int getRunningWaterId() {
                return runningWaterId;
            }

            public void setRunningWaterId(int runningWaterId) {
                this.runningWaterId = runningWaterId;
            }

            public int getRunningWaterTime() {
                return runningWaterTime;
            }

            public void setRunningWaterTime(int runningWaterTime) {
                this.runningWaterTime = runningWaterTime;
            }

            public String getRunningWaterObjectName() {
                return runningWaterObjectName;
            }

            public void setRunningWaterObjectName(String runningWaterObjectName) {
                this.runningWaterObjectName = runningWaterObjectName;
            }

            public String getRunningWaterDestName() {
                return runningWaterDestName;
            }

            public void setRunningWaterDestName(String runningWaterDestName) {
                this.runningWaterDestName = runningWaterDestName;
            }

            public int getHiddenDangerId() {
                return hiddenDangerId;
            }

            public void setHiddenDangerId(int hiddenDangerId) {
                this.hiddenDangerId = hiddenDangerId;
            }

            public int getRunningWaterStatus() {
                return runningWaterStatus;
            }

            public void setRunningWaterStatus(int runningWaterStatus) {
                this.runningWaterStatus = runningWaterStatus;
            }

            public String getRunningWaterRemark() {
                return runningWaterRemark;
            }

            public void setRunningWaterRemark(String runningWaterRemark) {
                this.runningWaterRemark = runningWaterRemark;
            }

            public int getWaterStatus() {
                return waterStatus;
            }

            public void setWaterStatus(int waterStatus) {
                this.waterStatus = waterStatus;
            }
        }
    }
}
