/*
 * Wraps a DataBean holding an int count and a list of message entries, each with an address, a
 * description, an int reporting time and two int values. count is stored apart from the list, so
 * nothing here keeps it equal to the list size.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of message: hidden-danger messages and the unread count.
 */
public class NewsAssistantBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int count;
        /**
         * Inside this class ListBean means the nested class below, which hides the ListBean of the
         * same package; code here that needs the other one must name it in full.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String hiddenAddress;
            private String noticeDescription;
            private int reportingTime;
            /**
             * isNew and hiddenDangerState are plain ints with no range checked, and they default
             * to 0 when absent.
             */
            private int isNew;
            private int hiddenDangerState;

            public String getHiddenAddress() {
                return hiddenAddress;
            }

            public void setHiddenAddress(String hiddenAddress) {
                this.hiddenAddress = hiddenAddress;
            }

            public String getNoticeDescription() {
                return noticeDescription;
            }

            public void setNoticeDescription(String noticeDescription) {
                this.noticeDescription = noticeDescription;
            }

            public int getReportingTime() {
                return reportingTime;
            }

            public void setReportingTime(int reportingTime) {
                this.reportingTime = reportingTime;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getHiddenDangerState() {
                return hiddenDangerState;
            }

            public void setHiddenDangerState(int hiddenDangerState) {
                this.hiddenDangerState = hiddenDangerState;
            }
        }
    }
}
