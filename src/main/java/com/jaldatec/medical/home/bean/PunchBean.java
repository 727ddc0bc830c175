/*
 * Carries one attendance reply. The outer object holds a DataBean, which pairs a RuleInfoBean (id,
 * start and end times as strings, a place name) with a RecordInfoBean (id, in and out times as
 * ints, in and out place names). Because the rule times are strings and the record times are ints,
 * comparing a record against its rule needs a conversion this class does not do. Unlike ruleInfo
 * and recordInfo, which stay null until set, data starts out as a new DataBean.
 */
package com.jaldatec.medical.home.bean;

/**
 * Reply of recordInfo: the attendance rule and the day's record (null when none).
 */
public class PunchBean {
    /**
     * Because data is created eagerly, getData returns a non-null object until setData(null) is
     * called, so getData().getRuleInfo() needs no null check on its first step.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private RuleInfoBean ruleInfo;
        /**
         * Null until setRecordInfo is called; readers must check it before reading inTime or
         * outTime.
         */
        private RecordInfoBean recordInfo;

        public RuleInfoBean getRuleInfo() {
            return ruleInfo;
        }

        public void setRuleInfo(RuleInfoBean ruleInfo) {
            this.ruleInfo = ruleInfo;
        }

        public RecordInfoBean getRecordInfo() {
            return recordInfo;
        }

        public void setRecordInfo(RecordInfoBean recordInfo) {
            this.recordInfo = recordInfo;
        }

        public static class RuleInfoBean {
            private int id;
            /**
             * Held as strings with no format check, so any text is accepted and stored as given.
             */
            private String startTime;
            private String endTime;
            private String coordinateName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCoordinateName() {
                return coordinateName;
            }

            public void setCoordinateName(String coordinateName) {
                this.coordinateName = coordinateName;
            }
        }

        public static class RecordInfoBean {
            private int id;
            /**
             * inTime and outTime default to 0 when not set, so on a record with only one side
             * filled the other side reads 0.
             */
            private int inTime;
            private int outTime;
            private String inCoordinateName;
            private String outCoordinateName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getInTime() {
                return inTime;
            }

            public void setInTime(int inTime) {
                this.inTime = inTime;
            }

            public int getOutTime() {
                return outTime;
            }

            public void setOutTime(int outTime) {
                this.outTime = outTime;
            }

            public String getInCoordinateName() {
                return inCoordinateName;
            }

            public void setInCoordinateName(String inCoordinateName) {
                this.inCoordinateName = inCoordinateName;
            }

            public String getOutCoordinateName() {
                return outCoordinateName;
            }

            public void setOutCoordinateName(String outCoordinateName) {
                this.outCoordinateName = outCoordinateName;
            }
        }
    }
}
